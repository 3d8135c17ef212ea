/*
 * Deletes check-in barcode rows one item at a time, matching each barcode's barcodeId against the
 * table's _id column.
 */
package velrato.android.common.domain.db.checkinbarcode.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeTable
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode

class DeleteCheckInBarcodesByLocalId(barcodes: List<CheckInBarcode>) : AsyncDatabaseListTransaction<CheckInBarcode>(barcodes) {

    public override fun processItem(item: CheckInBarcode): Int {
        val barcodeId = item.barcodeId
        // delete returns the number of rows removed, so an id with no matching row yields 0.
        return database.delete(CheckInBarcodeTable.tableName, buildIdSelection(CheckInBarcodeTable.idColumn, barcodeId), idArgs(barcodeId))
    }
}
