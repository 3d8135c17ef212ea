/*
 * Cancel handler for the scanner dialog; it signals NeoHealthBus subscribers and then cancels the
 * dialog.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.presenter

import android.app.Dialog
import velrato.android.common.presentation.widget.dialog.base.CancelDialog
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.NeoHealthBus

class ShowScannerDialogCancelListener(private val presenter: NeoHealthConnectionOverviewPresenter) : CancelDialog.Listener {

    override fun onCancel(dialog: Dialog) {
        // Fails when the bus has not been injected
        presenter.neoHealthBus
        // Null is the only value a Void subject can carry.
        NeoHealthBus.eventSubject.onNext(null)
        dialog.cancel()
    }
}
