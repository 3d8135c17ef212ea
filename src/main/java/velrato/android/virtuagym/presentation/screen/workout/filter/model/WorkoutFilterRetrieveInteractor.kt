/*
 * Counts the workouts that match a WorkoutFilter. It asks PlanDefinitionRepository for a count and
 * awaits the result on the IO dispatcher. countWorkoutItems is a shortcut that filters only by
 * duration.
 */
package velrato.android.virtuagym.presentation.screen.workout.filter.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx1.await
import kotlinx.coroutines.withContext
import javax.inject.Inject

class WorkoutFilterRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    /**
     * A null durationOption is passed through unchanged as the filter's duration.
     */
    suspend fun countWorkoutItems(durationOption: WorkoutQueryBuilder.WorkoutDurationOption?): Int {
        return getWorkoutItemsCountByFilter(WorkoutFilter(duration = durationOption))
    }

    suspend fun getWorkoutItemsCountByFilter(filter: WorkoutFilter): Int {
        return withContext(Dispatchers.IO) {
            // await suspends until the Rx single result arrives and rethrows its error if it
            // fails.
            return@withContext planDefinitionRepository.selectCount(
                filter,
                1
            ).await()
        }
    }
}
