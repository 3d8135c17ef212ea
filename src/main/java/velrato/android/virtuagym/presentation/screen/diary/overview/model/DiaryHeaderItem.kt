/*
 * A diary list header for one day, shown full grid by default and not sticky until set.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp

data class DiaryHeaderItem(override val timestamp: Timestamp, override var isFullGrid: Boolean = true, override var isNewAdded: Boolean = false) : DiaryDayItem {
    override val viewType = 3
    /**
     * Every header reports the same stable id.
     */
    override val stableId = 0L

    var isSticky = false
}
