/*
 * Looks up the active user's workout history items for a given day and returns the first of them
 * as the current plan, or null when there are none.
 */
package velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItemRepository
import javax.inject.Inject

class CurrentWorkoutPlanModel @Inject constructor() {

    @Inject
    lateinit var repository: WorkoutHistoryItemRepository

    @Inject
    lateinit var userDetails: UserDetails

    /**
    Returns null when there are no current workouts.
     */
    suspend fun getCurrentWorkoutPlan(today: Timestamp): WorkoutHistoryItem? {
        // The same timestamp is used for both range bounds, so the query covers a single day; the
        // loader passes the start of today.
        val workoutHistoryItems = repository.queryWorkoutHistoryItemsForUser(userDetails.activeUserId, today, today)
        // When several items match, the first in repository order wins.
        return when {
            workoutHistoryItems.isEmpty() -> null
            else -> workoutHistoryItems.first()
        }
    }

}
