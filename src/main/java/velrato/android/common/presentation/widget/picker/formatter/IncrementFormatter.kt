package velrato.android.common.presentation.widget.picker.formatter

import android.widget.NumberPicker
import velrato.android.common.data.Language
import velrato.android.common.presentation.widget.picker.Increment

/**
 * A default formatter that works with [IncrementPicker] or anything else where a non-integer value increment is wanted
 * at a non 1:1 scaling to the positions in the index of the picker.
 */
open class IncrementFormatter(val increment: Increment) : NumberPicker.Formatter {

    /**
     * The picker index is scaled by the increment, e.g. an increment of 0.5 at index 3 gives 1.5,
     * formatted with the increment's pattern.
     */
    override fun format(valueIndex: Int): String {
        val value = increment.increment * valueIndex
        // Uses the app language locale, so the decimal separator follows it.
        return String.format(Language.getDefaultSupportedLocale(), increment.format, value)
    }
}
