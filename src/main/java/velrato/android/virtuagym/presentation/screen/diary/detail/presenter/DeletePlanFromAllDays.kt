/*
 * Deletes the shown plan instance by its local and remote ids, then hides navigation; workoutItem
 * must be set, or `!!` throws.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

suspend fun TrainingDetailsPresenter.deletePlanFromAllDays() {
    deletePlanInstanceInteractor.deletePlanInstance(
            view.workoutItem!!.planInstanceLocalId,
            view.workoutItem!!.planInstanceRemoteId
    )
    view.hideNavigation()
}
