/*
 * Puts a Single for the user's own workouts in front of the per-goal Singles, combines them all
 * with zipAll, and emits the resulting collection view models one at a time as an Observable.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.zipAll

import rx.Observable
import rx.Single
import rx.functions.Func1

class WorkoutCollectionsFunc(private val interactor: WorkoutCollectionRetrieveInteractor) : Func1<List<Single<WorkoutCollectionViewModel>>, Observable<WorkoutCollectionViewModel>> {

    override fun call(t: List<Single<WorkoutCollectionViewModel>>): Observable<WorkoutCollectionViewModel> {
        val createdByMeObservable = applySchedulers(interactor.interactor.getWorkoutItemsCreatedByUser())
                .map(CreatedByMeWorkoutCollectionFunc(interactor))

        val combinedList = mutableListOf<Single<WorkoutCollectionViewModel>>()
        combinedList.add(createdByMeObservable)
        combinedList.addAll(t)

        // flatMapIterable unpacks the zipped list so the caller's toList can gather the models
        // into a single list again.
        return zipAll(combinedList).toObservable().flatMapIterable { it }
    }
}
