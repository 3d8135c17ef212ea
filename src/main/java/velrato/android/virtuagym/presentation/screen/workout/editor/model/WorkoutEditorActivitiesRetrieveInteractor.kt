package velrato.android.virtuagym.presentation.screen.workout.editor.model

import rx.Single
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import javax.inject.Inject

/**
 * Reads a workout's activities as one list per plan day (days ascending, each in its stored order), the form
 * WorkoutEditorDaysInteractor.updateDays takes.
 */
class WorkoutEditorActivitiesRetrieveInteractor @Inject constructor() {

    fun retrieveActivitiesByDay(repository: ActivityRepository, planDefinitionLocalId: Long): Single<MutableList<List<Activity>>> =
        repository.findByPlanDefinitionLocalId(planDefinitionLocalId).map { activities ->
            activities.filter { it.planDayIndex != null }
                .sortedWith(compareBy<Activity>({ it.planDayIndex }, { it.order }))
                .groupBy { it.planDayIndex!! }.values.toMutableList()
        }
}
