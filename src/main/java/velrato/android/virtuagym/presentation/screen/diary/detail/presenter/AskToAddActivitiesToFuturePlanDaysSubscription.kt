/*
 * When the future-plan-days prompt ends with activities added, shows the presenter's current
 * activity count; false changes nothing.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

class AskToAddActivitiesToFuturePlanDaysSubscription(
    private val presenter: TrainingDetailsPresenter
) : (Boolean) -> Unit {
    override fun invoke(added: Boolean) {
        if (added) {
            presenter.view.showItemCount(presenter.activities.size)
        }
    }
}
