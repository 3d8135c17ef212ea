/*
 * Wraps an IncrementPicker in an OK/Cancel dialog for choosing a float value. Callers set
 * minValue, maxValue, increment, formatter and the start value through setValue before the views
 * are built. initViews then copies these onto the picker, falls back to an IncrementFormatter for
 * the increment, and sizes the picker to its widest text. getValue reads the picker's live input,
 * so it needs initViews to have run first.
 */
package velrato.android.common.presentation.widget.dialog.increment

import android.content.Context
import android.util.TypedValue
import velrato.android.common.presentation.widget.dialog.ValueFloatDialog
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.IncrementFormatter
import velrato.android.features.common.R
import kotlin.math.roundToInt

open class IncrementPickerDialog(context: Context) : OkCancelDialog(context), ValueFloatDialog {

    open lateinit var incrementPicker: IncrementPicker

    var minValue: Int = 0
    var maxValue: Int = 0

    /**
     * Kept here because the picker does not exist until initViews, where it is applied.
     */
    private var value: Float = 0f

    var formatter: IncrementFormatter? = null

    var increment: Increment = Increment.wholeNumbers()

    override fun getContentLayoutId(): Int {
        return R.layout.single_unit_picker
    }

    override fun initViews() {
        incrementPicker = findViewById(R.id.number_picker)

        incrementPicker.setMinValue(minValue)
        incrementPicker.setMaxValue(maxValue)

        incrementPicker.setIncrement(increment)

        val formatter = formatter

        if (formatter != null) {
            incrementPicker.setFormatter(formatter)
        } else {
            incrementPicker.setFormatter(IncrementFormatter(increment))
        }

        //Adjust width according to amount of digits.
        val resizedParams = incrementPicker.layoutParams

        //12 = The amount of device-independent pixels that a character needs.
        val size = incrementPicker.textFormatter!!.format(incrementPicker.maxInputValue).length * 12
        // E.g. a maximum formatted as "250" gives 3 * 12 = 36 dp, which is converted to pixels for
        // the current display density.
        resizedParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(),
                incrementPicker.context.resources.displayMetrics).roundToInt()

        incrementPicker.setLayoutParams(resizedParams)

        incrementPicker.setValue(value)
        incrementPicker.showSoftKeyboard()
    }

    override fun setValue(f: Float) {
        value = f
    }

    override fun getValue(): Float {
        return incrementPicker.inputValue
    }
}
