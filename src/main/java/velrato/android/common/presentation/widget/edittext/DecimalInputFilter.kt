/*
 * Rejects any edit that would leave the field outside a decimal format bounded by the two digit
 * limits; filter rebuilds the text the edit would produce and tests it against a pattern built on
 * each call.
 */
package velrato.android.common.presentation.widget.edittext

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter(
    private var maxDigitsBeforeDecimalPoint: Int,
    private var maxDigitsAfterDecimalPoint: Int
) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val builder = StringBuilder(dest)
        builder.replace(dstart, dend, source.subSequence(start, end).toString())

        // Limits of 3 and 2 accept "123,45" or ".5" but reject "1234", since either a period or a
        // comma may separate the parts.
        val decimalFormatPattern = StringBuilder()
                .append(String.format("(([0-9]{1})([0-9]{0,%s})?)?", (maxDigitsBeforeDecimalPoint - 1).toString()))
                .append("([\\.,]{0,1})")
                .append(String.format("([0-9]{0,%s})?", maxDigitsAfterDecimalPoint.toString()))
                .toString()

        return when {
            !(builder.toString().matches(decimalFormatPattern.toRegex())) -> {
                // A rejected deletion returns the removed text, which keeps it in place.
                if (source.isNotEmpty()) {
                    return ""
                }

                return dest.subSequence(dstart, dend)
            }
            else -> null
        }
    }

}
