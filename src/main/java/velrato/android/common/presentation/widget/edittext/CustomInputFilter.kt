/*
 * Android calls filter with each inserted range. The range is tested one code point at a time
 * against the rule for the field's type, and the result is either null or only the allowed code
 * points.
 */
package velrato.android.common.presentation.widget.edittext

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops typed or pasted characters that the field's InputFilterType does not allow.
 */
class CustomInputFilter(private val type: InputFilterType) : InputFilter {

    private fun allowed(codePoint: Int): Boolean = when (type) {
        // Lone surrogates are refused, and so is anything in the Unicode symbol category So, which
        // holds many emoji.
        InputFilterType.NO_EMOJI -> Character.getType(codePoint) != Character.SURROGATE.toInt() &&
                Character.getType(codePoint) != Character.OTHER_SYMBOL.toInt()
        InputFilterType.EMAIL -> codePoint < 128 && (Character.isLetterOrDigit(codePoint) || "@._-+".indexOf(codePoint.toChar()) >= 0)
        InputFilterType.BANK_ACCOUNT -> codePoint < 128 && (Character.isLetterOrDigit(codePoint) || codePoint == ' '.code)
        InputFilterType.BUSINESS, InputFilterType.BUSINESS_CLIENT_NAME ->
            Character.isLetterOrDigit(codePoint) || " .,&'-".indexOf(codePoint.toChar()) >= 0
        // Printable ASCII only, from space (32) to tilde (126).
        InputFilterType.ASCII -> codePoint in 32..126
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        var i = start
        while (i < end) {
            val codePoint = Character.codePointAt(source, i)
            if (allowed(codePoint)) kept.appendCodePoint(codePoint)
            // Steps by charCount, so a surrogate pair is tested, and kept or dropped, as one code
            // point.
            i += Character.charCount(codePoint)
        }
        // null keeps the source as it is.
        return if (kept.length == end - start) null else kept
    }
}
