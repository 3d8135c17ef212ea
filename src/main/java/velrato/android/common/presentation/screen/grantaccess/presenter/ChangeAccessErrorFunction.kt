package velrato.android.common.presentation.screen.grantaccess.presenter

/**
 * Handles a failure while granting or revoking support access.
 */
internal class ChangeAccessErrorFunction(private val presenter: GrantAccessSettingsPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.view.hideProgress()
        // A throwable without a message shows an empty error text.
        presenter.view.showError(throwable.message ?: "")
    }
}
