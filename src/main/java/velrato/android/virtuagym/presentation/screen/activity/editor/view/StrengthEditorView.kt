/*
 * A compound layout for the strength part of the activity editor. It inflates its own layout,
 * wires the add-set button and the reps/time slider to a Listener, and draws the add-set button
 * with a dashed border in the accent color. Its dependencies are filled in the constructor from
 * the view component, but the listener must be set through setup before any click or slider event
 * arrives.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvevia.certificatetransparency.dpToPx
import com.belvevia.certificatetransparency.setClickListener
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.slider.SliderView
import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.strength_editor_view.view.*
import javax.inject.Inject

class StrengthEditorView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    interface Listener {
        fun onAddSetClicked()
        fun onSliderOptionOneSelected()
        fun onSliderOptionTwoSelected()
        fun onSliderOptionIndexSelected(index: Int)
    }

    /**
     * Set only by setup. A click or slider event before setup throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var listener: Listener

    @Inject lateinit var softKeyboardController: SoftKeyboardController
    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardScrollViewHelper
    @Inject lateinit var accentColor: AccentColor

    init {
        inflate(context, R.layout.strength_editor_view, this)

        (Injector.obtainComponent(this) as DaggerFitnessViewComponent).let {
            softKeyboardController = it.applicationComponent.softKeyboardController()
            // A new helper is created for each view instead of being taken from the component.
            keyboardHelper = AdjustResizeKeyboardScrollViewHelper()
            accentColor = it.applicationComponent.accentColor()
        }

        add_set_button_background.setClickListener { listener.onAddSetClicked() }
        (add_set_button_background.background as RippleDrawable).let {
            (it.getDrawable(0) as GradientDrawable).let {
                // This requires the button background to be a RippleDrawable whose first layer is
                // a GradientDrawable. The first layer gets a 1dp stroke of 3dp dashes and 3dp gaps
                // in the accent color.
                val strokeSize = 1.dpToPx(context)
                val dashWidth = 3.dpToPx(context).toFloat()
                val dashGap = 3.dpToPx(context).toFloat()
                it.setStroke(strokeSize, accentColor.getColor(), dashWidth, dashGap)
            }
        }

        // Slider events map as follows: picking an option passes its index, starting a drag calls
        // option one, and ending a drag calls option two.
        options_slider_view.setListener(object : SliderView.Listener {
            override fun onOptionSelected(index: Int) {
                listener.onSliderOptionIndexSelected(index)
            }

            override fun onDragStarted() {
                listener.onSliderOptionOneSelected()
            }

            override fun onDragEnded() {
                listener.onSliderOptionTwoSelected()
            }
        })
    }

    /**
     * Stores the listener and sets the amount label from whether the data uses seconds.
     */
    fun setup(data: ActivityEditableData, listener: Listener) {
        this.listener = listener
        setAmountLabel(data.isSecondsSetType)
    }

    /**
     * Time-based sets are labelled in seconds; all others are labelled as reps.
     */
    fun setAmountLabel(isTimeBased: Boolean) {
        val amountTextLabel = if (isTimeBased) {
            R.string.seconds_as_text
        } else {
            R.string.reps_as_text_short
        }
        set_amount_label.setText(amountTextLabel)
    }

    fun setInitialSliderType(isTimeBased: Boolean) {
        val options = listOf(
                R.string.reps_as_text_short,
                R.string.time
        )
        // The index follows the order of options, so 0 selects reps and 1 selects time.
        val initialPosition = if (isTimeBased) 1 else 0
        options_slider_view.setOptions(options, initialPosition)
    }

    fun getAddSetButton(): ConstraintLayout {
        return add_set_button
    }

    fun getSetsContainer(): ActivityEditorStrengthView {
        return sets_container
    }
}
