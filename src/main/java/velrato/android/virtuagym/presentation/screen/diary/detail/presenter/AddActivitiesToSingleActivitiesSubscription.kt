/*
 * Reports how many activities were added as single activities; unlike the plan-instance handler,
 * it asks nothing about future plan days.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

import velrato.android.activity_core.domain.model.activity.Activity

class AddActivitiesToSingleActivitiesSubscription(
    private val presenter: TrainingDetailsPresenter
) : (List<Activity>) -> Unit {

    override fun invoke(it: List<Activity>) {
        presenter.onActivitiesAdded(it.size)
    }
}
