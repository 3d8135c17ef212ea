/*
 * Deletes every medical_info row, for all clients, and returns the count the delete reports.
 */
package velrato.android.coaching.domain.db.medical.operation

import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllMedicalInfo : AsyncDatabaseTransaction() {
    override fun performWork(): Int {
        return database.delete(MedicalInfoTable.TABLE_NAME, null, null)
    }
}
