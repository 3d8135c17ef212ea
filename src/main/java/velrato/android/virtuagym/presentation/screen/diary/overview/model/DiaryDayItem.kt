package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem

/**
 * Defines an item that should be showed in a diary day calendar.
 * Can be either an empty item (simulating a day with no diary activities, or a diary activity itself)
 */
interface DiaryDayItem : ListItem {
    /**
     * Items of the same day share this value.
     */
    val timestamp: Timestamp
    /**
     * Empty items default to false, event items to true.
     */
    var isFullGrid: Boolean
    var isNewAdded: Boolean
}
