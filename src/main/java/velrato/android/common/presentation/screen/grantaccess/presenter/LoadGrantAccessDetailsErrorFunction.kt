package velrato.android.common.presentation.screen.grantaccess.presenter

/**
 * Handles a failure while loading the support access details.
 */
internal class LoadGrantAccessDetailsErrorFunction(private val presenter: GrantAccessSettingsPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The loader is hidden before the error and retry option appear, so both are not shown at
        // once.
        presenter.view.hideLoader()
        presenter.view.showLoadError()
        presenter.view.showRetryOption()
    }
}
