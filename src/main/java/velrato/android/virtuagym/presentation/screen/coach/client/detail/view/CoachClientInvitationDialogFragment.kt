/*
 * Shows a dialog inviting a coach's client, built in onViewCreated from three string arguments.
 * The first name becomes the title, the gender picks an icon, and the email plus the name fill the
 * explanation. Both buttons just hide the dialog.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.view

import android.os.Bundle
import android.view.View

import velrato.android.common.data.Gender
import velrato.android.virtuagym.presentation.widget.dialog.fragmentdialog.CustomDialogFragment
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.fragment_coach_client_invitation.*

class CoachClientInvitationDialogFragment : CustomDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout is inflated without a parent and handed to the base dialog.
        val contentView = View.inflate(context, R.layout.fragment_coach_client_invitation, null)
        setContentView(contentView)

        // Name
        val name = arguments!!.getString(CLIENT_FIRST_NAME) ?: ""
        // The arguments!! calls throw if the fragment was created without an arguments bundle.
        setTitle(name)

        // A missing gender is shown as male; every non-male gender gets the female icon
        when (Gender.from(arguments!!.getString(CLIENT_GENDER)) ?: Gender.MALE) {
            Gender.MALE -> {
                gender_icon.setImageDrawable(resources.getDrawable(R.drawable.ic_gender_profiles_male))
            }
            else -> gender_icon.setImageDrawable(resources.getDrawable(R.drawable.ic_gender_profiles_female))
        }

        // Description
        val clientEmail = arguments!!.getString(CLIENT_EMAIL) ?: ""
        val clientName = arguments!!.getString(CLIENT_FIRST_NAME) ?: ""
        // The format arguments go in order: email first, then first name.
        description.text = resources.getString(R.string.client_invitation_explanation, clientEmail, clientName)

        // Buttons
        setNegativeButton(resources.getString(R.string.signuplogin_remindlater)) { hideDialog() }
        setPositiveButton(resources.getString(R.string.send_invite)) { hideDialog() }

        // Called last, so the dialog appears with its title, icon, text and buttons already set.
        show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun hideDialog() {
        hide()
    }

    companion object {
        /**
         * These are the argument keys; the first-name key is read twice, for the title and for the
         * description.
         */
        const val CLIENT_FIRST_NAME = "client_name"
        const val CLIENT_EMAIL = "client_email"
        const val CLIENT_GENDER = "client_gender"
    }
}
