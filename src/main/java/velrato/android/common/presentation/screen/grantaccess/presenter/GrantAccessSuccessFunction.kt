/*
 * After a grant succeeds, stops the progress indicator and passes the returned timestamp to the
 * presenter, which shows the access date or not-granted depending on whether it lies ahead.
 */
package velrato.android.common.presentation.screen.grantaccess.presenter

import velrato.android.common.presentation.screen.grantaccess.model.SupportAccessInteractor

/**
 * Handles the support access details received after access was granted.
 */
internal class GrantAccessSuccessFunction(private val presenter: GrantAccessSettingsPresenter) : (SupportAccessInteractor.SupportAccessDetails) -> Unit {

    override fun invoke(supportAccess: SupportAccessInteractor.SupportAccessDetails) {
        presenter.view.hideProgress()
        presenter.showAccessTimestamp(supportAccess.timestamp)
    }
}
