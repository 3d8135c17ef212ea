/*
 * Runs after activities are added: it scrolls the list to the top, then builds a confirmation from
 * the stored count and the view's current day and shows it.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.presenter

class OnActivitiesAddedCallback(
    private val presenter: TrainingDetailsPresenter,
    private val addedCount: Int
) : () -> Unit {
    override fun invoke() {
        presenter.view.scrollToTop()
        val timestamp = presenter.view.day
        val addedActivitiesText = presenter.confirmationTextFactory.describeAddedActivities(addedCount, timestamp)
        presenter.showConfirmation(addedActivitiesText)
    }
}
