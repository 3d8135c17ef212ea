/*
 * Handles the outcome of a Google Fit connection attempt. A cancelled attempt turns the switch
 * back off. A successful one fetches Google Fit data in the presenter's coroutine scope.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.googlefit.view

import kotlinx.coroutines.launch
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.googlefit.GoogleFitInteractor
import velrato.android.virtuagym.presentation.screen.onboarding.googlefit.presenter.retrieveGoogleFitData

class EnableGoogleFitListener(private val fragment: GoogleFitIntakeFragment) : GoogleFitInteractor.Listener {
    override fun onConnectionCancelled() {
        fragment.applySwitchState(false)
    }

    override fun onConnected() {
        fragment.presenter.presenterScope.launch {
            try {
                fragment.presenter.retrieveGoogleFitData()
            } catch (e: Throwable) {
                // Errors are only logged, so the switch stays on even when the data fetch fails.
                Logger.recordException(e)
            }
        }
    }
}
