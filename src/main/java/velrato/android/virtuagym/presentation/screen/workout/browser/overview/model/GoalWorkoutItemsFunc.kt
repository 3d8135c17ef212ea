/*
 * Turns the workouts fetched for one goal group into that group's collection view model, titled by
 * the group's first goal and placed at the given index, using the parent's interactor.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem

import rx.functions.Func1

class GoalWorkoutItemsFunc(private val goals: List<Goal>, private val index: Int, private val parent: SinglesForWorkoutByGoalCollectionsFunc) : Func1<List<ListItem>, WorkoutCollectionViewModel> {

    override fun call(workoutItems: List<ListItem>): WorkoutCollectionViewModel = WorkoutCollectionRetrieveInteractor.goalCollection(parent.interactor, goals, workoutItems.toMutableList(), index)
}
