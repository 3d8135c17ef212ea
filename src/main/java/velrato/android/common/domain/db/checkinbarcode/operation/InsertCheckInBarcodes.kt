/*
 * Writes check-in barcodes as one plain insert per item, so an existing row is never replaced, and
 * each item adds 1 or 0 to the total.
 */
package velrato.android.common.domain.db.checkinbarcode.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeTable
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcodeMapper

/** Stores check-in barcodes; returns how many rows were written. */
class InsertCheckInBarcodes(barcodes: List<CheckInBarcode>) : AsyncDatabaseListTransaction<CheckInBarcode>(barcodes) {

    private val mapper = CheckInBarcodeMapper()

    /**
     * SQLiteDatabase.insert returns -1 on failure, so a failed insert counts 0 instead of
     * throwing; any positive row id counts 1.
     */
    override fun processItem(item: CheckInBarcode): Int =
        if (database.insert(CheckInBarcodeTable.tableName, null, mapper.toContentValues(item)) > 0) 1 else 0
}
