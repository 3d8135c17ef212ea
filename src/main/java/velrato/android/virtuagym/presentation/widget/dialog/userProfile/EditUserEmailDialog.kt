package velrato.android.virtuagym.presentation.widget.dialog.userProfile

import android.app.Activity
import android.util.Patterns
import android.widget.Toast
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/** Edits the account email (stored encrypted in prefs); marking the profile modified sends it with the next sync. */
class EditUserEmailDialog @Inject constructor(private val userDetails: UserDetails) {

    fun show(activity: Activity) = showEditTextDialog(activity, R.string.email_capitalized, VelratoAppBase.prefs.email) { email ->
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            VelratoAppBase.prefs.email = email
            userDetails.markModified()
        } else {
            Toast.makeText(activity, R.string.email_invalid, Toast.LENGTH_SHORT).show()
        }
    }
}
