/*
 * Removes medical info rows outright by remote guid, so every row that shares a listed item's guid
 * is deleted, whatever its local id.
 */
package velrato.android.coaching.domain.db.medical.operation

import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class DeleteMedicalInfoByRemoteId(medicalInfos: List<MedicalInfo>): AsyncDatabaseListTransaction<Any>(medicalInfos) {

    override fun processItem(item: Any): Int {
        item as MedicalInfo
        val whereClause = MedicalInfoTable.COL_REMOTE_UNIQUE_ID + " = ?"
        // The guid is passed as a bound argument rather than concatenated into the clause.
        val whereArgs = arrayOf(item.guid.toString())

        return database.delete(MedicalInfoTable.TABLE_NAME, whereClause, whereArgs)
    }
}
