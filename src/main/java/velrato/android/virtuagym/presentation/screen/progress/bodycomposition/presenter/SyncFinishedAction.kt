/*
 * Runs when a sync finishes and takes the same two steps as the new-metric action: it refreshes
 * the interactor's data, then redraws through updateUI. Both steps run in the presenter's
 * coroutine scope, and errors are logged.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.logging.Logger
import kotlinx.coroutines.launch

class SyncFinishedAction(private val presenter: BodyCompositionPresenter) : OnSyncFinishedAction() {
    override fun onSyncFinished() {
        presenter.coroutineScope.launch {
            try {
                presenter.bodyCompositionInteractor.updateData()
            } catch (e: Throwable) {
                Logger.logException(e)
                // Returning here keeps updateUI from running after a failed refresh, so the
                // earlier content stays on screen.
                return@launch
            }

            try {
                presenter.updateUI()
            } catch (e: Throwable) {
                Logger.logException(e)
            }
        }
    }
}
