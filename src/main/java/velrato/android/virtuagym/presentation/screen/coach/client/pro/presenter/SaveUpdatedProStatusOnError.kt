/*
 * Save error callback that hides the presenter view's progress indicator and shows its error
 * message, ignoring the throwable.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.presenter

class SaveUpdatedProStatusOnError(
    private val presenter: ClubMemberProDetailPresenter
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) = with(presenter) {
        view.hideProgress()
        view.showErrorMessage()
    }
}
