/*
 * Handles the location prompt's buttons. Cancel closes the dialog. OK opens the system location
 * settings screen, then dismisses the dialog. Both handlers need a non-null dialog.
 */
package velrato.android.virtuagym.presentation.widget.dialog

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog

open class RequestLocationListener : OkCancelDialog.Listener {

    override fun onCancel(dialog: Dialog?) {
        dialog!!.cancel()
    }

    override fun onOk(dialog: Dialog?) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Starts the activity from the dialog's own context, so no separate context has to be
        // passed in.
        dialog!!.context.startActivity(intent)
        dialog.dismiss()
    }
}
