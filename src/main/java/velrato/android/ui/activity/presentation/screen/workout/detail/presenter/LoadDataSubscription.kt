/*
 * Stores each non-null interactor Result in the presenter's result field. A null result is
 * ignored, so any earlier value stays in place.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.presenter

import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRetrieveInteractor

internal class LoadDataSubscription(
        private val presenter: WorkoutDetailBasePresenter
) : Function1<WorkoutDetailRetrieveInteractor.Result?, Unit> {
    override fun invoke(result: WorkoutDetailRetrieveInteractor.Result?) {
        if (result != null) {
            presenter.result = result
        }
    }
}
