/*
 * Adapts the user's own workout list into the created-by-me collection view model for an Rx map,
 * copying it to a mutable list so a create item can be prepended.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.common.presentation.adapter.ListItem

import rx.functions.Func1

class CreatedByMeWorkoutCollectionFunc(private val interactor: WorkoutCollectionRetrieveInteractor) : Func1<List<ListItem>, WorkoutCollectionViewModel> {

    override fun call(workoutItems: List<ListItem>): WorkoutCollectionViewModel = WorkoutCollectionRetrieveInteractor.createdByMeCollection(interactor, workoutItems.toMutableList())
}
