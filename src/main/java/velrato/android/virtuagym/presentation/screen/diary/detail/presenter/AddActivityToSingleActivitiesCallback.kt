/*
 * Reports a count of one to the presenter when a single activity is added; no further step
 * follows.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import velrato.android.activity_core.domain.model.activity.Activity

class AddActivityToSingleActivitiesCallback(
    private val presenter: TrainingDetailsPresenter
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        presenter.onActivitiesAdded(1)
    }
}
