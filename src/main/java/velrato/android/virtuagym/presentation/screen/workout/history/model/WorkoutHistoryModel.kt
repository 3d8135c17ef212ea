/*
 * Looks up history items for whichever user UserDetails reports as active, within a time range, by
 * delegating to the repository.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/** What the workout history reads: the user's workout instances. */
class WorkoutHistoryModel @Inject constructor() {
    @Inject lateinit var repository: WorkoutHistoryItemRepository
    @Inject lateinit var userDetails: UserDetails

    /**
     * The active user id is read at call time, not at injection.
     */
    suspend fun getWorkoutHistory(start: Timestamp, end: Timestamp) = repository.queryWorkoutHistoryItemsForUser(userDetails.activeUserId, start, end)
}
