/*
 * Handles activities added to a plan instance: it reports how many were added, then asks whether
 * to add them to future plan days.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import velrato.android.activity_core.domain.model.activity.Activity

class AddActivitiesToPlanInstanceSubscription(
    private val presenter: TrainingDetailsPresenter
) : (List<Activity>) -> Unit {
    override fun invoke(activities: List<Activity>) {
        presenter.onActivitiesAdded(activities.size)
        presenter.askToAddActivitiesToFuturePlanDays(activities)
    }
}
