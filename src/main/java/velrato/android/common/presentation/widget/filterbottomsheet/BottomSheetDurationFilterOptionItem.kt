/*
 * Wraps a duration filter choice and its optional minutes range, exposing a plain option item for
 * the filter list.
 */
package velrato.android.common.presentation.widget.filterbottomsheet

class BottomSheetDurationFilterOptionItem(
    val uniqueId: Long,
    val name: String,
    val durationOption: DurationOption?,
    var isSelected: Boolean = false
) {

    /**
     * Built once, so it holds isSelected as it was at construction.
     */
    val optionItem = BottomSheetFilterOptionItem(uniqueId, name, isSelected)

    open class DurationOption(val range: MinutesRange? = null) {

        class MinutesRange(
            val from: Int?,
            val to: Int?
        )
    }
}
