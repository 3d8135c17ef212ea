/*
 * A diary card for one source's step count against a daily goal, with view type 9.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.unit.Timestamp

 data class DiaryStepsItem(override val timestamp: Timestamp, val steps: Int,
                           val externalOrigin: ExternalOrigin, var stepsGoal: Int = 0,
                           override var isFullGrid: Boolean = true,
                           override var isNewAdded: Boolean = false) : DiaryDayItem {

    override val stableId: Long
        get() = 0L
    override val viewType: Int
        get() = VIEW_TYPE

    /**
     * This is fixed at construction, so later changes to stepsGoal do not update it, and with the
     * default goal of 0 any count reaches it.
     */
    val goalReached: Boolean = steps >= stepsGoal

    companion object {
        val VIEW_TYPE = 9
    }
}
