/*
 * Builds one editable row of a strength exercise editor, with a set number, an amount field, an
 * optional weight field, a rest value and a close icon. The constructor injects dependencies,
 * inflates one of two layouts depending on showWeights, wires the inputs, then calls bind, which
 * reads sets[position] into set and fills the views. Text watchers parse and clamp typed numbers
 * and report them to the Listener with the row's current position. Clicks on the backgrounds, rest
 * value and close icon only forward the position. Clamped or default text is written back through
 * setTextSilently so it does not re-enter the watcher.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.view

import com.belvevia.certificatetransparency.hide
import com.belvevia.certificatetransparency.show
import com.belvevia.certificatetransparency.formatOneDecimal
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.*
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import javax.inject.Inject
import kotlinx.android.synthetic.main.widget_activity_editor_strength_set_weight.view.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Needed because the only constructor takes row data and a listener, so the view cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class StrengthSetRowView(context: Context, private var position: Int, private var sets : List<StrengthSet>, private val showWeights : Boolean, private val listener: Listener?) : FrameLayout(context) {

    /**
     * Each callback receives the position last given to bind, and value callbacks carry numbers
     * that are already clamped.
     */
    interface Listener {
        fun onSetValueChanged(position: Int, value: Int)
        fun onValueInputClicked(position: Int)
        fun onKeyboardNext(position: Int)
        fun onRestValueClicked(position: Int)
        fun onValueInputFocused(position: Int)
        fun onCloseClicked(position: Int)
        fun onWeightChanged(position: Int, weight: Weight)
    }

    /**
     * Assigned from sets[position] in bind, and read by the watchers and the min/max helpers, so
     * it must be set before any text change fires them.
     */
    lateinit var set : StrengthSet
    @Inject lateinit var accentColor: AccentColor

    @Inject lateinit var softKeyboardController: SoftKeyboardController

    @Inject
    lateinit var lifecycle: Lifecycle

    /**
     * Kept so setTextSilently can detach the matching watcher while the row writes its own text.
     */
    private var setValueWatcher: TextWatcher? = null
    private var weightWatcher: TextWatcher? = null
    /**
     * Milliseconds the show-keyboard coroutines wait before focusing an input.
     */
    private var keyboardDelay: Long = 200

    init {
        // Runs first because accentColor, lifecycle and softKeyboardController are used while the
        // inputs are wired below.
        InjectorActivityUI.inject(this).inject(this)
        if (showWeights) {
            inflateLayout(R.layout.widget_activity_editor_strength_set_weight, true)
            initSetValueInputs()
            weight_input.let {
                setupValueInput(it)

                // Tapping the area around the field notifies the listener and then focuses the
                // field, selects its text and opens the keyboard. Tapping the field itself only
                // notifies.
                weight_input_background.setClickAction {
                    listener?.onValueInputClicked(position)
                    showKeyboardForWeightInput()
                }
                weight_input.setClickAction { listener?.onValueInputClicked(position) }

                weight_input.highlightColor = ColorConverter.withAlphaPercent(accentColor.color, 20)
                // Focus tints the background with the accent color. Losing focus clears the tint
                // and refills an empty field with 0 without notifying the listener.
                weight_input.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        ViewCompat.setBackgroundTintList(weight_input, ColorStateList.valueOf(accentColor.color))
                        listener?.onValueInputClicked(position)
                    } else {
                        ViewCompat.setBackgroundTintList(weight_input, ColorStateList.valueOf(ContextCompat.getColor(weight_input.context, R.color.transparent)))
                        val numberText = weight_input.text
                        val isEmpty = numberText == null || numberText.isEmpty()
                        val defaultWeight: Float = 0F
                        if (isEmpty) {
                            weight_input.setTextSilently(formatWeight(defaultWeight), weightWatcher)
                        }
                    }
                }

                // Parses a Float and clamps it to 0..999.9. For example, typing 1250 writes back
                // 999.9 and reports Weight(999.9, unit), keeping the bound set's unit. Text that
                // does not parse, such as an empty field or a lone dot, is not reported.
                weightWatcher = weight_input.doAfterTextChanged {
                    it?.let {
                        try {
                            var value = it.toString().toFloat()
                            when {
                                value > 999.9F -> {
                                    value = 999.9F
                                    weight_input.setTextSilently(formatWeight(value), weightWatcher)
                                }
                                value < 0F -> {
                                    value = 0F
                                    weight_input.setTextSilently(formatWeight(value), weightWatcher)
                                }
                            }
                            listener?.onWeightChanged(position, Weight(value, set.weight.unit))
                        } catch (e: NumberFormatException) {}
                    }
                }

                // The weight field is the row's last input, so next goes to the listener.
                weight_input.setOnNextAction { listener?.onKeyboardNext(position) }
            }
        } else {
            inflateLayout(R.layout.widget_activity_editor_strength_set, true)
            initSetValueInputs()
        }

        rest_value_input_background.setClickAction {
            listener?.onRestValueClicked(position)
        }

        close_icon.setOnClickListener {
            listener?.onCloseClicked(position)
        }

        // The watchers are already attached, so the texts set here pass through them and are
        // reported to the listener.
        bind(position)
    }

    /**
     * Used as the lower clamp bound and as the text restored into an emptied field. It is 1 for
     * every set type.
     */
    private fun getSetMinValue(): Int {
        var minValue = 1
        if (set.type == SetType.REPS) {
            minValue = 1
        }
        return minValue
    }

    /**
     * Upper clamp bound: 225 for REPS sets, 900 for any other type.
     */
    private fun getSetMaxValue(): Int {
        var maxValue = 900
        if (set.type == SetType.REPS) {
            maxValue = 225
        }
        return maxValue
    }

    fun initSetValueInputs() {
        set_value_input.let {
            setupValueInput(it)
            set_value_input_background.setClickAction {
                listener?.onValueInputClicked(position)
                showKeyboardForSetValueInput()
            }
            set_value_input.setClickAction { listener?.onValueInputClicked(position) }

            set_value_input.highlightColor = ColorConverter.withAlphaPercent(accentColor.color, 20)
            set_value_input.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    ViewCompat.setBackgroundTintList(set_value_input, ColorStateList.valueOf(accentColor.color))
                    // The focus callback here is onValueInputFocused, while the weight field
                    // reports onValueInputClicked.
                    listener?.onValueInputFocused(position)
                } else {
                    ViewCompat.setBackgroundTintList(set_value_input, ColorStateList.valueOf(ContextCompat.getColor(set_value_input.context, R.color.transparent)))
                    val setText = set_value_input.text
                    val isEmpty = setText == null || setText.isEmpty()
                    if (isEmpty) {
                        // Refilled silently, so no change is reported to the listener.
                        set_value_input.setTextSilently(getSetMinValue().toString(), setValueWatcher)
                    }
                }
            }

            // Example for a REPS set: typing 300 is clamped to 225, written back and reported as
            // 225, and typing 0 becomes 1. Text that is not an integer is not reported.
            setValueWatcher = set_value_input.doAfterTextChanged {
                it?.let {
                    try {
                        var value = it.toString().toInt()
                        val minValue = getSetMinValue()
                        val maxValue = getSetMaxValue()
                        when {
                            value > maxValue -> {
                                value = maxValue
                                set_value_input.setTextSilently(value.toString(), setValueWatcher)
                            }
                            value < minValue -> {
                                value = minValue
                                set_value_input.setTextSilently(value.toString(), setValueWatcher)
                            }
                        }
                        listener?.onSetValueChanged(position, value)
                    } catch (e: NumberFormatException) { }
                }
            }

            // When weights are shown, next moves focus to this row's weight field instead of
            // telling the listener.
            set_value_input.setOnNextAction {
                if (showWeights) {
                    showKeyboardForWeightInput()
                } else {
                    listener?.onKeyboardNext(position)
                }
            }
        }
    }

    private fun showKeyboardForWeightInput() {
        // The coroutine is tied to the injected lifecycle, so a pending delay is cancelled if that
        // lifecycle is destroyed.
        lifecycle.coroutineScope.launch {
            delay(keyboardDelay)
            weight_input?.requestFocus()
            weight_input?.selectAll()
            softKeyboardController.showKeyboard(weight_input)
        }
    }

    fun showKeyboardForSetValueInput() {
        lifecycle.coroutineScope.launch {
            delay(keyboardDelay)
            set_value_input?.requestFocus()
            set_value_input?.selectAll()
            softKeyboardController.showKeyboard(set_value_input)
        }
    }

    /**
     * Position must be a valid index of sets, or sets[position] throws.
     */
    fun bind(position: Int) {
        this.position = position
        // Assigned before the setText calls below, because the watchers they trigger read set.
        set = sets[position]

        // Shown 1-based, so position 0 displays 1.
        set_number.text = (position + 1).toString()
        // This setText is not silent, so the watcher clamps and reports the amount. selectAll
        // restores the selection when the field already has focus.
        set_value_input.setText(set.amount.toString())
        if (set_value_input.hasFocus()) {
            set_value_input.selectAll()
        }

        if (showWeights) {
            // This text also passes through the weight watcher, so the weight is reported again
            // with the bound unit.
            weight_input.setText(set.weight.formatValue())
            if (weight_input.hasFocus()) {
                weight_input.selectAll()
            }
            weight_unit.text = resources.getString(set.weight.unit.nameResId)
        }

        // Hidden when only one set exists, so the last row offers no remove action.
        if (sets.size == 1) {
            close_icon.hide()
        } else {
            close_icon.show()
        }
        rest_value.text = resources.getString(R.string.rest_as_unit, set.restAfterSet)
    }

    // Replaces the text without triggering the given watcher.
    private fun EditText.setTextSilently(
            text: String,
            textWatcher: TextWatcher?
    ) {
        val editable = editableText
        // Both watchers call this on their own field. Without detaching, the written text would
        // re-run the watcher and report the value a second time. Replacing the whole range edits
        // the existing Editable in place.
        textWatcher?.let {
            removeTextChangedListener(textWatcher)
            editable.replace(0, editable.length, text)
            addTextChangedListener(textWatcher)
        } ?: run {
            editable.replace(0, editable.length, text)
        }
    }

    /**
     * Attaching to this FrameLayout lets the synthetic view properties find the inflated children.
     */
    private fun inflateLayout(layoutRes: Int, attachToRoot: Boolean): View =
            LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

    /** Number inputs select their whole content when focused, so typing replaces it. */
    private fun setupValueInput(input: EditText) {
        input.setSelectAllOnFocus(true)
    }

    /** One decimal at most, e.g. 12.5 shows as "12.5" and 20.0 as "20". */
    private fun formatWeight(value: Float): String = value.formatOneDecimal()

    private fun View.setClickAction(action: () -> Unit) {
        setOnClickListener { action() }
    }

    /** Runs action when the keyboard's "next" key is pressed; other editor actions pass through. */
    private fun EditText.setOnNextAction(action: () -> Unit) {
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                action()
                // Returning true consumes the action, so the framework does not also move focus on
                // its own.
                true
            } else {
                false
            }
        }
    }
}
