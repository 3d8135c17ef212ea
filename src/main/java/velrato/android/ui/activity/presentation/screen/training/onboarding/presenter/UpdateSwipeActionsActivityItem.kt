/*
 * Fetches an example activity item through the presenter's display density interactor and shows it
 * on the given view.
 */
package velrato.android.ui.activity.presentation.screen.training.onboarding.presenter

class UpdateSwipeActionsActivityItem(private val presenter: TrainingDetailsOnboardingPresenter, private val view: TrainingDetailsOnboardingPresenter.View) {

    /**
     * Suspends while the item loads, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        val interactor = presenter.displayDensityInteractor
        val item = interactor.getExampleActivityItem()
        view.showExampleActivityItem(item)
    }
}
