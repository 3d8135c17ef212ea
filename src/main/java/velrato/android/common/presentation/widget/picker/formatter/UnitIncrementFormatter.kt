package velrato.android.common.presentation.widget.picker.formatter

import velrato.android.common.presentation.widget.picker.Increment

/**
 * Formats the incremented value followed by the given [unit].
 */
class UnitIncrementFormatter(val unit: String? = "", increment: Increment?) :
    IncrementFormatter(increment!!) {

    override fun format(valueIndex: Int): String {
        // A single space separates number and unit; a null unit prints as "null".
        return "${super.format(valueIndex)} $unit"
    }
}
