package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter

import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import rx.functions.Func1

// Keeps the loaded barcodes on the interactor so they can later be looked up by position.
class StoreBarcodesFunc(val interactor: CheckInBarcodeGetInteractor) : Func1<List<CheckInBarcode>, List<CheckInBarcode>> {
    /**
     * Replaces the whole stored list on every load rather than merging.
     */
    override fun call(barcodes: List<CheckInBarcode>): List<CheckInBarcode> {
        interactor.barcodes = barcodes
        return barcodes
    }
}
