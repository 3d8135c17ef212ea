/*
 * Dismiss handler for the scanner dialog that emits an event on NeoHealthBus. It runs on any
 * dismissal, including the one ScannerDeviceListener triggers after a pick.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.presenter

import android.content.DialogInterface
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.NeoHealthBus

class ShowScannerDialogDismissListener(private val presenter: NeoHealthConnectionOverviewPresenter) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        // Fails when the bus has not been injected
        presenter.neoHealthBus
        NeoHealthBus.eventSubject.onNext(null)
        dialog.dismiss()
    }
}
