package velrato.android.virtuagym.presentation.screen.onboarding.googlefit.view

import velrato.android.virtuagym.domain.googlefit.GoogleFitInteractor

class EnableGoogleFitListener(private val fragment: GoogleFitIntakeFragment) : GoogleFitInteractor.Listener {
    override fun onConnectionCancelled() {
        // Reverts the switch silently, without calling disconnect.
        fragment.applySwitchState(false)
    }

    override fun onConnected() {
        // Data is fetched only after the connection succeeds.
        fragment.presenter.retrieveGoogleFitData()
    }
}
