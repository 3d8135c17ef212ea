/*
 * Rx error action that hides the loading indicator and shows the throwable's message on the
 * presenter's access view.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import rx.functions.Action1

class CredentialsErrorSubscriber(private val presenter: CmaCustomAccessPresenter) : Action1<Throwable> {
    override fun call(error: Throwable) {
        presenter.getAccessView().hideLoading()
        presenter.getAccessView().showErrorMessage(error.message)
    }
}
