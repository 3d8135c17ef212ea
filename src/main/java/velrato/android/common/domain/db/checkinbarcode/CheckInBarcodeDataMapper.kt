package velrato.android.common.domain.db.checkinbarcode

import rx.Single
import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.db.checkinbarcode.operation.DeleteCheckInBarcodesByLocalId
import velrato.android.common.domain.db.checkinbarcode.operation.InsertCheckInBarcodes
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import javax.inject.Inject

/**
 * Scope for the CheckInBarcode database operations, which callers run inside it.
 */
class CheckInBarcodeDataMapper @Inject constructor() : DataMapper() {

    /** Stores the barcodes; emits how many rows were written. */
    fun insertCheckInBarcodes(barcodes: List<CheckInBarcode>): Single<Int> = InsertCheckInBarcodes(barcodes).toSingle()

    /** Deletes the barcode's row (by its local id); emits how many rows were deleted. */
    fun deleteCheckInBarcode(barcode: CheckInBarcode): Single<Int> = DeleteCheckInBarcodesByLocalId(listOf(barcode)).toSingle()
}
