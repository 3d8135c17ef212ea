/*
 * A clean task that empties the check-in barcode table by running a one-off
 * AsyncDatabaseTransaction whose work deletes every row.
 */
package velrato.android.virtuagym.domain.cleaner.task

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeTable
import javax.inject.Inject

/**
 * Removes the stored check-in barcodes.
 */
class CheckInBarcodeCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var checkInBarcodeDataMapper: CheckInBarcodeDataMapper

    override suspend fun clean() {
        object : AsyncDatabaseTransaction() {
            /**
             * With null as both the selection and its arguments, the delete matches every row of
             * the table.
             */
            override fun performWork() = database.delete(CheckInBarcodeTable.tableName, null, null)
        }.execute()
    }
}
