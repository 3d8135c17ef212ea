package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp

/**
 * Defines an empty item that should be showed in a diary day calendar.
 */
data class DiaryEmptyItem(override val timestamp: Timestamp,
                     override var isFullGrid: Boolean = false,
                     override var isNewAdded: Boolean = false) : DiaryDayItem {

    /**
     * Must differ from the other diary item view types; event items use 5.
     */
    override val viewType: Int get() {
        return 4
    }

    /**
     * Every empty item returns the same id, so it cannot tell two empty items apart.
     */
    override val stableId: Long get() {
        return 0
    }
}
