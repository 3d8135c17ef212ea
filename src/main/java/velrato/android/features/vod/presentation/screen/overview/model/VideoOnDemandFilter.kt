/*
 * Mutable holder for the video filter choices; it starts with blank search text, no categories,
 * equipment keys or intensities, and no duration.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem

class VideoOnDemandFilter(
        var searchText: String? = "",
        var categories: List<BottomSheetFilterOptionItem> = emptyList(),
        var equipmentKeys: List<String> = emptyList(),
        var intensities: List<BottomSheetFilterOptionItem> = emptyList(),
        var duration: BottomSheetDurationFilterOptionItem? = null
)
