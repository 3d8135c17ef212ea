/*
 * Builds an alert whose message holds the coach's client limit. Its upgrade button opens the
 * membership upgrade screen and its cancel button only closes. The injected fields must be set
 * before the dialog is created.
 */
package velrato.android.virtuagym.presentation.widget.dialog.upgradeplan

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/** Tells a coach the current plan's client limit is reached and offers the membership upgrade screen. */
class UpgradeMembershipDialog @Inject constructor() : DialogFragment() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var coachMembershipInteractor: CoachMembershipInteractor

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read each time the dialog is built, so the message follows the current membership.
        val maxClients = coachMembershipInteractor.getCoachMembership().maxClients
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.freemium_warning_max_clients, maxClients.toString()))
            .setPositiveButton(R.string.upgrade_to_premium) { _, _ -> navigator.navigateToUpgradeMembership() }
            .setNegativeButton(android.R.string.cancel, null)
            .create().apply {
                // The buttons exist only once the dialog shows, so the accent colour is applied in
                // the show listener.
                setOnShowListener { getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor.color) }
            }
    }
}
