/*
 * Handles the delete confirmation dialog. Cancel only cancels the dialog. OK takes the barcode at
 * the view's current position from the interactor's last loaded list, deletes it, and on success
 * dismisses the dialog and reloads. The subscription is added to the presenter's shared
 * subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter

import android.app.Dialog
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog

class DeleteWarningDialogListener(val presenter: CheckInBarcodesPresenter) : OkCancelDialog.Listener {
    override fun onCancel(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onOk(dialog: Dialog?) {
        var barcode: CheckInBarcode? = null
        try {
            // The position refers to the list stored by the last load. If this lookup throws
            // ArrayIndexOutOfBoundsException, barcode stays null and null is passed to delete.
            barcode = presenter.checkInBarcodeGetInteractor.barcodes[presenter.view.currentPosition]
        } catch (ignored: ArrayIndexOutOfBoundsException) {
        }

        presenter.subscriptions.add(
                presenter.checkInBarcodeDeleteInteractor.delete(barcode)
                        .subscribe({
                                dialog?.dismiss()
                                // Reloading refreshes the pager, and when nothing is left,
                                // loadBarcodes opens the create screen and finishes this one.
                                presenter.loadBarcodes()
                            },
                            OnErrorLogException())
        )
    }

}
