/*
 * Save success callback that hides the presenter view's progress indicator and shows the success
 * message, ignoring the Boolean result.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.presenter

class SaveUpdatedProStatusOnSuccess(
    private val presenter: ClubMemberProDetailPresenter
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) = with(presenter) {
        view.hideProgress()
        view.showSaveSuccess()
    }
}
