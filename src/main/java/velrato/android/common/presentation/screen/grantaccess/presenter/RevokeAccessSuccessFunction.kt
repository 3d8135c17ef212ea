/*
 * Once revocation succeeds, stops the progress indicator and shows the not-granted state directly,
 * since the ApiResponse carries no access date to check.
 */
package velrato.android.common.presentation.screen.grantaccess.presenter

import velrato.android.common.data.api.response.ApiResponse

/**
 * Handles a successful revocation of support access.
 */
internal class RevokeAccessSuccessFunction(private val presenter: GrantAccessSettingsPresenter) : (ApiResponse) -> Unit {

    override fun invoke(apiResponse: ApiResponse) {
        presenter.view.hideProgress()
        presenter.view.showAccessNotGranted()
    }
}
