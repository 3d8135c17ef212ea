/*
 * Holds one planned workout day for the diary list, with its activity counts and plan details. It
 * reports the plan-workout view type and uses the local plan instance id as its stable id.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

/**
 * A day with no activities counts as available, since 0 >= 0. With 5 activities and 3 done,
 * isAvailable is false.
 */
data class DiaryWorkoutItem(
    var hasMenuActions: Boolean = false,
    override val timestamp: Timestamp,
    val amountOfActivities: Int,
    val amountOfDoneActivities: Int,
    val amountOfExternalActivities: Int,
    val planInstanceLocalId: Long,
    val planInstanceRemoteId: Long,
    val planDayId: Int,
    val planName: String,
    val planThumbId: String,
    val planCurrentDay: Int,
    val planTotalDays: Int,
    val dayName: String?,
    val planDescription: String,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false
) : DiaryDayItem, Serializable {
    // All activities of the plan day have been done
    val isAvailable = amountOfDoneActivities >= amountOfActivities

    override val viewType: Int
        get() = DiaryViewType.TYPE_PLAN_WORKOUT

    override val stableId: Long
        get() = planInstanceLocalId

    /** The plan's picture, shown as the cover of the training details. */
    val imageId: String
        get() = planThumbId




}
