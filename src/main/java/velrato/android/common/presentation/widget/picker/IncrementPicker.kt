/*
 * Makes a number picker work in real values stepped by an Increment, while the base picker keeps
 * integer slot indexes equal to value divided by the step. The real bounds and last value are
 * stored here, and refresh turns them into slots whenever the bounds, value or increment change.
 * Typed text is parsed, snapped to the step and clamped through inputValue, then committed when
 * the edit field loses focus.
 */
package velrato.android.common.presentation.widget.picker

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import velrato.android.common.presentation.widget.picker.base.BrandAwareNumberPicker

import kotlin.math.roundToInt

open class IncrementPicker(context: Context?, attrs: AttributeSet?) : BrandAwareNumberPicker(context, attrs), View.OnFocusChangeListener {
    /**
     * Assigning a new increment at once rescales the slot range and selected slot through refresh.
     */
    var increment = Increment.wholeNumbers()
        @JvmName("assignIncrement") set(value) {
            field = value
            refresh()
        }

    private val editText: EditText

    private var minimum = 0
    private var maximum = 0
    private var lastValue = 0f

    init {
        isFocusableInTouchMode = true

        // The first child of the base picker is cast to EditText; the cast throws if it is some
        // other view.
        val childAt = getChildAt(0)
        editText = childAt as EditText
        editText.onFocusChangeListener = this
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.addTextChangedListener(DuplicateDecimalSeparatorWatcher())
    }

    private fun getEditTextValue(): String {
        // Commas become dots and every other character that is not a digit or dot is dropped, so
        // "1,5 kg" parses as 1.5.
        val value = editText.text.toString().replace(",".toRegex(), ".").replace("[^\\d.]".toRegex(), "")
        return value
    }

    private fun setEditTextValue(value: Float) {
        val textFormatter = textFormatter
        if (textFormatter == null) {
            editText.setText(value.toString())
        } else {
            // The formatter receives the slot index, so 2.5 with step 0.5 is passed as 5.
            editText.setText(textFormatter
                    .format(Math.round(value / increment.increment)))
        }
    }

    /** Java-style setter form that callers use; same as assigning increment. */
    fun setIncrement(value: Increment) {
        increment = value
    }

    /** Highest slot index of the picker, the form textFormatter takes. */
    val maxInputValue: Int
        get() = maxValue

    fun refresh() {
        // With step 0.5, minimum 0, maximum 10 and lastValue 2.5, slots run 0 to 20 and slot 5 is
        // selected. Bounds are floored, the value is rounded.
        super.setMinValue(Math.floor(minimum.toDouble() / increment.increment).toInt())
        super.setMaxValue(Math.floor(maximum.toDouble() / increment.increment).toInt())
        super.setValue((lastValue / increment.increment).roundToInt())
        // Whole-number steps accept digits only; fractional steps also accept both separators.
        val digitsKeyListener = if (increment.increment % 1 == 0f)
            DigitsKeyListener.getInstance("0123456789")
        else
            DigitsKeyListener.getInstance("0123456789.,")
        editText.keyListener = digitsKeyListener
    }

    val inputValue: Float
        get() {
            var value: Float
            try {
                val inputValue = java.lang.Float.parseFloat(getEditTextValue())
                // Snaps to the nearest step, so 2.7 with step 0.5 becomes 2.5. Empty or
                // unparseable text falls back to lastValue.
                value = increment.increment * Math.round(inputValue / increment.increment)
            } catch (e: NumberFormatException) {
                value = lastValue
            }

            // Clamping uses the stored real bounds, not the slot bounds.
            if (value > maximum) {
                value = maximum.toFloat()
            }
            if (value < minimum) {
                value = minimum.toFloat()
            }
            return value
        }

    /**
     * The integer value is placed upon the increment slider, use [inputValue] for the actual value.
     *
     * @return the value based on the (internal) increment level.
     */
    @Deprecated("")
    override  fun getValue(): Int {
        return super.getValue()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val inputValue = inputValue
        // Gaining focus remembers the current value as the fallback for bad input; losing focus
        // commits it, rewrites the text in formatted form and hides the keyboard.
        if (hasFocus) {
            lastValue = inputValue
            editText.selectAll()
        } else {
            setValue(inputValue)
            setEditTextValue(inputValue)
            val inputManager = context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun setMaxValue(maxValue: Int) {
        // Bounds are kept in real units and converted to slots by refresh.
        maximum = maxValue
        refresh()
    }

    override fun setMinValue(minValue: Int) {
        minimum = minValue
        refresh()
    }

    fun setValue(value: Float) {
        lastValue = value
        refresh()
    }

    /**
     * Textwatcher that prevents having multiple decimal separators in the edittext
     */
    inner class DuplicateDecimalSeparatorWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // ignored
        }

        private var changeStart = 0
        private var changeCount = 0

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The inserted range is remembered so afterTextChanged can find the new separator.
            changeStart = start
            changeCount = count
        }

        override fun afterTextChanged(s: Editable) {
            val editable = s.toString()
            // Dots and commas are counted together, so "1.5," holds two separators.
            if (countChar(editable, '.') + countChar(editable, ',') > 1) {
                // A second separator is removed by deleting the separator that was just inserted.
                for (i in changeStart + changeCount - 1 downTo changeStart) {
                    // The scan runs backward over the inserted range only; if no separator was
                    // inserted there, nothing is deleted.
                    if (s[i] == '.' || s[i] == ',') {
                        s.delete(i, i + 1)
                        break
                    }
                }
            }
        }

        fun countChar(target: String, c: Char): Int {
            var count = 0
            for (i in 0..target.length - 1) {
                count += (if (target[i] == c) 1 else 0)
            }
            return count
        }
    }
}
