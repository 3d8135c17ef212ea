/*
 * Shows the error dialog for a failed QR-code connect request and, when a redirect URI is given,
 * lets the user open it from the dialog's OK button. All collaborators are field-injected, so
 * showLfQrScanError may be called only after injection has filled them; calling it earlier throws
 * because a lateinit property is still unset.
 */
package velrato.android.virtuagym.presentation.screen.scanner.result

import android.app.Dialog
import android.content.Context
import velrato.android.coaching.R
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.virtuagym.domain.api.qrcode.requester.QrCodeRequester
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.dialog.lfconnect.LfConnectErrorDialog
import velrato.virtuagym.client.android.R as ClientR
import javax.inject.Inject

class QrScannerLfConnectDelegate @Inject constructor() {
    var errorDialog: LfConnectErrorDialog? = null

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var qrCodeRequester: QrCodeRequester
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var context: Context

    fun showLfQrScanError(message: String?, redirectUri: String?) {
        val defaultMessage = resourceRetriever.getString(R.string.signuplogin_error_network_message)

        // A null message falls back to the network-error text; an empty string is kept as it is.
        val errorMessage = message ?: defaultMessage
        // Any earlier error dialog held here is cancelled first; the new dialog is stored in
        // errorDialog.
        errorDialog?.cancel()
        val lfConnectErrorDialog = LfConnectErrorDialog(context, R.string.error, errorMessage)
        // Cancel only closes the dialog; OK also opens the redirect page when one was given.
        lfConnectErrorDialog.listener = object : OkCancelDialog.Listener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }

            override fun onOk(dialog: Dialog?) {
                // Without a redirect URI, OK acts like cancel; with one, the web page is opened
                // before the dialog closes.
                redirectUri?.let { navigator.openWebPage(it, resourceRetriever.getString(ClientR.string.lf_connect_error_action_connect)) }
                dialog?.cancel()
            }
        }
        errorDialog = lfConnectErrorDialog
        lfConnectErrorDialog.show()
    }
}
