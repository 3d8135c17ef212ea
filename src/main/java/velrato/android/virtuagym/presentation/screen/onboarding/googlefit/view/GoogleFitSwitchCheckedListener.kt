/*
 * Turns user changes to the Google Fit switch into interactor calls. Checking the switch starts a
 * permission check and connection, which reports back through a new EnableGoogleFitListener.
 * Unchecking it disconnects.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.googlefit.view

import android.widget.CompoundButton

class GoogleFitSwitchCheckedListener(private val fragment: GoogleFitIntakeFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            fragment.googleFitInteractor.checkPermissionsAndConnect(EnableGoogleFitListener(fragment))
        } else {
            fragment.googleFitInteractor.disconnect()
        }
    }
}
