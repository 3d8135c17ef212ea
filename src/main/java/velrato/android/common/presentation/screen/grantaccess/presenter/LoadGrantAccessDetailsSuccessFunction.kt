/*
 * When the initial details load succeeds, hides the loader, reveals the content, then lets the
 * presenter show either the access date or the not-granted state from the returned timestamp.
 */
package velrato.android.common.presentation.screen.grantaccess.presenter

import velrato.android.common.presentation.screen.grantaccess.model.SupportAccessInteractor

/**
 * Handles the loaded support access details.
 */
internal class LoadGrantAccessDetailsSuccessFunction(private val presenter: GrantAccessSettingsPresenter) : (SupportAccessInteractor.SupportAccessDetails) -> Unit {

    override fun invoke(supportAccess: SupportAccessInteractor.SupportAccessDetails) {
        presenter.view.hideLoader()
        presenter.view.showContent()
        presenter.showAccessTimestamp(supportAccess.timestamp)
    }
}
