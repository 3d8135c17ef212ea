/*
 * Asks the delete interactor to remove the plan from a day, passing the shown item's ids, its
 * current plan day and the timestamp, then hides navigation; workoutItem must be set.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import velrato.android.common.data.unit.Timestamp

suspend fun TrainingDetailsPresenter.deletePlanFromDayAndFuture(timestamp: Timestamp) {
    deletePlanInstanceInteractor.deletePlanFromDay(
            view.workoutItem!!.planInstanceLocalId,
            view.workoutItem!!.planInstanceRemoteId,
            null,
            view.workoutItem!!.planCurrentDay,
            timestamp
    )

    view.hideNavigation()
}
