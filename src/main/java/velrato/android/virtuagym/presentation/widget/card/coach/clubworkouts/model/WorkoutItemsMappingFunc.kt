/*
 * Rx Func1 step that maps each club workout PlanDefinition, in order, to a preview list item via
 * the interactor's workoutPreviewListItemMapper, always passing an empty list as the second
 * argument.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import rx.functions.Func1

class WorkoutItemsMappingFunc(private val clubWorkoutsCardRetrieveInteractor: WorkoutsCardRetrieveInteractor) : Func1<List<PlanDefinition>, List<Any>> {

    override fun call(clubWorkouts: List<PlanDefinition>): List<Any> =
        clubWorkouts.map { clubWorkouts ->
            clubWorkoutsCardRetrieveInteractor.workoutPreviewListItemMapper.mapToListItem(
                clubWorkouts,
                emptyList(),
            )
        }
}
