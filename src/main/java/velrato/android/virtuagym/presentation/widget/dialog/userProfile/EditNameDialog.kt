package velrato.android.virtuagym.presentation.widget.dialog.userProfile

import android.app.Activity
import android.app.Dialog
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.virtuagym.presentation.screen.settings.profile.presenter.AccountSettingsPresenter
import velrato.android.virtuagym.presentation.widget.dialog.EditTextDialog
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/** Edits the full name; the first word becomes the first name, the rest the last name. Synced with the profile. */
class EditNameDialog @Inject constructor(private val userDetails: UserDetails) {

    fun show(activity: Activity) = showEditTextDialog(activity, R.string.full_name, VelratoAppBase.prefs.getString("profile.fullname", "")) { text ->
        val parts = text.trim().split(" ", limit = 2)
        userDetails.setName(parts[0], parts.getOrElse(1) { "" })
    }
}

/** Shows an EditTextDialog holding [text]; a non-blank entry confirmed with OK goes to [onSaved]. */
internal fun showEditTextDialog(activity: Activity, titleResId: Int, text: String?, onSaved: (String) -> Unit) {
    EditTextDialog(activity, object : OkCancelDialog.Listener {
        override fun onCancel(dialog: Dialog?) { dialog?.cancel() }
        override fun onOk(dialog: Dialog?) {
            val input = (dialog as EditTextDialog).getInputText()
            if (input.isNotBlank()) onSaved(input.trim())
            // The account screen shows the stored values again, as after its other edits.
            (activity as? AccountSettingsPresenter.View)?.hideProgress()
            dialog.dismiss()
        }
    }).apply {
        setTitle(titleResId)
        setInputText(text.orEmpty())
        show()
    }
}
