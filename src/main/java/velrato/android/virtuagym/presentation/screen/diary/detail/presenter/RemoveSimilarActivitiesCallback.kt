/*
 * Reacts to a removal result from future plan days by showing its warnings, but only when at least
 * one activity was removed; an empty removal shows nothing, even if warnings exist.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor

class RemoveSimilarActivitiesCallback(
    private val presenter: TrainingDetailsPresenter
) : (ActivityDiaryDayFuturePlanDayRemoveInteractor.RemovalState) -> Unit {
    override fun invoke(removalState: ActivityDiaryDayFuturePlanDayRemoveInteractor.RemovalState) {
        if (removalState.removedActivities.isNotEmpty()) {
            presenter.view.showWarnings(removalState.warnings)
        }
    }
}
