/*
 * Holds one workout plan run for the history list: its ids, date range, plan name, optional image
 * and activity counts. planInstanceId is its stable list id, and itemViewType is its view type.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem

/**
 * totalActivities and doneActivities are vars so the repository can fill them in after
 * construction. itemViewType is 3 unless set.
 */
class WorkoutHistoryItem(
    val planInstanceId: Long,
    val planDefinitionId: Long,
    val startDate: Timestamp,
    val endDate: Timestamp,
    val planName: String,
    val planImageUrl: String?,
    var totalActivities: Int,
    var doneActivities: Int,
    var itemViewType: Int = 3
) : ListItem {
    override val stableId: Long get() {
        return planInstanceId
    }

    override val viewType: Int get() {
        return itemViewType
    }
}
