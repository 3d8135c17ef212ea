package velrato.android.virtuagym.presentation.widget.dialog.userProfile

import android.app.Activity
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/** Edits the username stored in the profile prefs; marking the profile modified sends it with the next sync. */
class EditUsernameDialog @Inject constructor(private val userDetails: UserDetails) {

    fun show(activity: Activity) = showEditTextDialog(activity, R.string.username, userDetails.username) { username ->
        VelratoAppBase.prefs.preferences.edit().putString("profile.username", username).apply()
        userDetails.markModified()
    }
}
