/*
 * Hosts an editing form for a cardio activity's duration, distance, speed and calories, inflated
 * from a layout and wired to a Listener passed to setup. Tapping a field's background, or calling
 * one of the suspend select functions, records the chosen inputFieldType and posts a request that
 * focuses the text, selects it and shows the soft keyboard. Values are read back when a text field
 * loses focus. Valid numbers go to the listener; bad text is dropped, or reset to 0 for the
 * duration parts. The three duration parts live in hours, minutes and seconds, which
 * updateDuration normalises before reporting one Duration.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.cardio_editor_view.view.*
import kotlinx.coroutines.delay

/**
 * Takes an AttributeSet as well as a Context, the two-argument form used when the view is inflated
 * from XML.
 */
class CardioEditorView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Marked injectable, but init assigns all three of these fields by hand from the view
     * component.
     */
    @Inject lateinit var softKeyboardController: SoftKeyboardController
    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardScrollViewHelper
    @Inject lateinit var lifecycle: Lifecycle

    /**
     * lateinit: setup must run before any field loses focus or the rest row is tapped, or reading
     * this throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener
    private var editableData: ActivityEditableData? = null
    /**
     * Holds the kind of field last chosen by a tap or a select call; nothing in this class reads
     * it back.
     */
    var inputFieldType: ActivityEditorPresenter.InputFieldType? = null

    /**
     * How long, in milliseconds, each select function waits before moving focus.
     */
    private val focusDelayMillis = 200L
    /**
     * These mirror the three duration text fields; setup and the focus listeners write them, then
     * updateDuration normalises them.
     */
    private var hours = 0
    private var minutes = 0
    private var seconds = 0

    interface Listener {
        fun onDistanceChanged(distance: Float)
        fun onSpeedChanged(speed: Float)
        fun onCaloriesChanged(calories: Int)
        fun onRestChanged(rest: Int)
        fun onDurationChanged(duration: Duration)
    }

    init {
        // Inflates into this view itself, so the synthetic view references used below resolve
        // against its children.
        inflate(context, R.layout.cardio_editor_view, this)

        // The cast expects Injector.obtain to return a DaggerFitnessViewComponent for this view;
        // any other type throws ClassCastException.
        val viewComponent = (Injector.obtain(this) as DaggerFitnessViewComponent)
        viewComponent.applicationComponent.softKeyboardController().let {
            softKeyboardController = it
        }
        keyboardHelper = AdjustResizeKeyboardScrollViewHelper()
        lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewComponent.viewModule)

        // Acts on focus loss only. Text that isn't a float, such as an empty field, throws
        // NumberFormatException and is ignored, so the listener hears nothing and the text stays
        // as typed.
        distance_input_text.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                try {
                    val distance = distance_input_text.text.toString().toFloat()
                    listener.onDistanceChanged(distance)
                } catch (e: NumberFormatException) {
                    // No-op
                }
            }
        }

        speed_input_text.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                try {
                    val speed = speed_input_text.text.toString().toFloat()
                    listener.onSpeedChanged(speed)
                } catch (e: NumberFormatException) {
                    // No-op
                }
            }
        }

        calories_input_text.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                try {
                    // Parsed with toInt, so a decimal such as 12.5 fails and is dropped.
                    val calories = calories_input_text.text.toString().toInt()
                    listener.onCaloriesChanged(calories)
                } catch (e: NumberFormatException) {
                    // No-op
                }
            }
        }

        hours_input_background.setOnClickListener {
            inputFieldType = ActivityEditorPresenter.InputFieldType.DURATION
            // Posting defers focus, selection and keyboard to a later pass of the main thread's
            // queue, after the click has been handled.
            hours_text.post {
                hours_text.requestFocus()
                hours_text.selectAll()
                softKeyboardController.showKeyboard(hours_text)
            }
        }

        minutes_input_background.setOnClickListener {
            inputFieldType = ActivityEditorPresenter.InputFieldType.DURATION
            minutes_text.post {
                minutes_text.requestFocus()
                minutes_text.selectAll()
                softKeyboardController.showKeyboard(minutes_text)
            }
        }

        seconds_input_background.setOnClickListener {
            inputFieldType = ActivityEditorPresenter.InputFieldType.DURATION
            seconds_text.post {
                seconds_text.requestFocus()
                seconds_text.selectAll()
                softKeyboardController.showKeyboard(seconds_text)
            }
        }

        distance_input_background.setOnClickListener {
            inputFieldType = ActivityEditorPresenter.InputFieldType.DISTANCE
            distance_input_text.post {
                distance_input_text.requestFocus()
                distance_input_text.selectAll()
                softKeyboardController.showKeyboard(distance_input_text)
            }
        }

        speed_input_background.setOnClickListener {
            inputFieldType = ActivityEditorPresenter.InputFieldType.SPEED
            speed_input_text.post {
                speed_input_text.requestFocus()
                speed_input_text.selectAll()
                softKeyboardController.showKeyboard(speed_input_text)
            }
        }

        calories_input_background.setOnClickListener {
            inputFieldType = ActivityEditorPresenter.InputFieldType.CALORIES
            calories_input_text.post {
                calories_input_text.requestFocus()
                calories_input_text.selectAll()
                softKeyboardController.showKeyboard(calories_input_text)
            }
        }

        rest_value_input_background.setOnClickListener {
            inputFieldType = ActivityEditorPresenter.InputFieldType.REST
            // No text is read for rest; the listener receives -1 as the value.
            listener.onRestChanged(-1)
        }

        // A valid number is stored and normalised. Bad text resets this part to 0 in both field
        // and state without calling updateDuration, so no Duration is reported in that case.
        hours_text.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                try {
                    hours = hours_text.text.toString().toInt()
                    updateDuration()
                } catch (e: NumberFormatException) {
                    hours = 0
                    hours_text.setText(hours.toString())
                }
            }
        }

        minutes_text.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                try {
                    minutes = minutes_text.text.toString().toInt()
                    updateDuration()
                } catch (e: NumberFormatException) {
                    minutes = 0
                    minutes_text.setText(minutes.toString())
                }
            }
        }

        seconds_text.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                try {
                    seconds = seconds_text.text.toString().toInt()
                    updateDuration()
                } catch (e: NumberFormatException) {
                    seconds = 0
                    seconds_text.setText(seconds.toString())
                }
            }
        }
    }

    /** Shows the data's duration, distance, speed and calories; edits go to the listener. */
    fun setup(data: ActivityEditableData, listener: Listener) {
        this.listener = listener
        editableData = data
        // Writing the texts here reports nothing, because the focus listeners act only on losing
        // focus.
        hours = data.duration.hours
        minutes = data.duration.minutes
        seconds = data.duration.seconds
        hours_text.setText(hours.toString())
        minutes_text.setText(minutes.toString())
        seconds_text.setText(seconds.toString())
        distance_input_text.setText(data.distance.value.toString())
        speed_input_text.setText(data.speed.value.toString())
        // A missing kcal shows as 0.
        calories_input_text.setText((data.kcal?.value ?: 0).toString())
    }

    // Carries overflowing seconds and minutes once and caps the duration at 23:59:59.
    private fun updateDuration() {
        // An all-zero duration becomes 0:0:1, so a zero Duration is never reported.
        if (hours == 0 && minutes == 0 && seconds == 0) {
            seconds = 1
        }

        // Example: 1:59:75 gives minutes 60 and seconds 15 here, then hours 2 and minutes 0 in the
        // next step, ending at 2:00:15.
        if (seconds > 59) {
            minutes += 1
            when {
                // At 23:59, a seconds overflow pins seconds to 59. The minutes step then pushes
                // hours to 24 and sets minutes to 59, and the final cap gives 23:59:59.
                hours == 23 && minutes > 59 -> seconds = 59
                else -> seconds -= 60
            }
        }
        if (minutes > 59) {
            hours += 1
            when {
                hours > 23 -> minutes = 59
                else -> minutes -= 60
            }
        }
        if (hours > 23) {
            hours = 23
        }

        // Writes the normalised parts back so the fields show exactly what is reported.
        hours_text.setText(hours.toString())
        minutes_text.setText(minutes.toString())
        seconds_text.setText(seconds.toString())

        listener.onDurationChanged(Duration(hours, minutes, seconds, 0))
    }

    /**
     * Suspends for focusDelayMillis, then focuses hours the same way a tap on its background does.
     * The caller's coroutine context decides which thread sets inputFieldType, while the focus
     * work is posted to the view's queue.
     */
    suspend fun selectDuration() {
        delay(focusDelayMillis)
        inputFieldType = ActivityEditorPresenter.InputFieldType.DURATION
        hours_text.post {
            hours_text.requestFocus()
            hours_text.selectAll()
            softKeyboardController.showKeyboard(hours_text)
        }
    }

    /**
     * Works like selectDuration, but marks and focuses the distance field.
     */
    suspend fun selectDistance() {
        delay(focusDelayMillis)
        inputFieldType = ActivityEditorPresenter.InputFieldType.DISTANCE
        distance_input_text.post {
            distance_input_text.requestFocus()
            distance_input_text.selectAll()
            softKeyboardController.showKeyboard(distance_input_text)
        }
    }

    suspend fun selectSpeed() {
        delay(focusDelayMillis)
        inputFieldType = ActivityEditorPresenter.InputFieldType.SPEED
        speed_input_text.post {
            speed_input_text.requestFocus()
            speed_input_text.selectAll()
            softKeyboardController.showKeyboard(speed_input_text)
        }
    }
}
