/*
 * Rx success action for an access check. A successful response runs the supplied action, while any
 * other response hides loading and shows a single error.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import velrato.android.common.domain.api.access.AccessResponse
import rx.functions.Action1

class CredentialsMatchSubscriber(private val presenter: CmaCustomAccessPresenter, private val onSuccessAction: () -> Unit) : Action1<AccessResponse> {
    override fun call(data: AccessResponse?) {
        if (data != null) {
            if (data.isSuccess) {
                onSuccessAction()
            } else {
                presenter.getAccessView().hideLoading()
                // The checks run in this order, so a response flagged as both device-limit and
                // unauthorized shows only the device-limit error.
                if (data.isDeviceLimit) {
                    presenter.getAccessView().showDeviceLimitError()
                } else if (data.isUnauthorized) {
                    presenter.getAccessView().showUnauthorizedError()
                } else {
                    presenter.getAccessView().showErrorMessage(data.errorMessage)
                }
            }
        } else {
            presenter.getAccessView().hideLoading()
            presenter.getAccessView().showConnectionError()
        }
    }
}
