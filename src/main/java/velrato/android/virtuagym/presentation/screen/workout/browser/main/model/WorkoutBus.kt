/*
 * Relays workout preview clicks and refresh signals through two PublishSubjects kept in the
 * companion object, so every WorkoutBus instance shares the same streams; subscribers only receive
 * items emitted after they subscribe.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.model

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem

import javax.inject.Inject

import rx.subjects.PublishSubject

class WorkoutBus @Inject constructor() : RxBus() {

    /** Sends a click on a workout preview to workoutPreviewBus. */
    fun onWorkoutListItemClicked(item: WorkoutPreviewListItem) = workoutPreviewBus.onNext(item)

    companion object {
        val workoutPreviewBus: PublishSubject<WorkoutPreviewListItem> = PublishSubject.create()
        val refreshBus: PublishSubject<Unit> = PublishSubject.create()
    }
}
