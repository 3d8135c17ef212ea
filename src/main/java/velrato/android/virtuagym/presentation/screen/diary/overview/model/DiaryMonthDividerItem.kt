/*
 * A diary divider card that is full grid by default, with view type 2 and a constant stableId of
 * 0.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp

 data class DiaryMonthDividerItem (override val timestamp: Timestamp, override var isFullGrid: Boolean = true, override var isNewAdded: Boolean = false ): DiaryDayItem{

    override val stableId: Long
        get() = 0L
    override val viewType: Int
        get() = VIEW_TYPE

    companion object {
        val VIEW_TYPE = 2
    }
}
