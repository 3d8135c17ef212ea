/*
 * Handles one activity added to a plan instance: it reports a count of one, then asks about future
 * plan days using a one-element list.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import velrato.android.activity_core.domain.model.activity.Activity

class AddActivityToPlanInstanceSubscription(
    private val presenter: TrainingDetailsPresenter
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        presenter.onActivitiesAdded(1)
        presenter.askToAddActivitiesToFuturePlanDays(listOf(activity))
    }
}
