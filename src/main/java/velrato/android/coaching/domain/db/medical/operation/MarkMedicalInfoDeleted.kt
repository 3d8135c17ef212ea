/*
 * Soft-deletes medical info by remote guid. The row stays in the table, with deleted and dirty set
 * to 1 and the edit timestamp set to the current time in milliseconds.
 */
package velrato.android.coaching.domain.db.medical.operation

import android.content.ContentValues

import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class MarkMedicalInfoDeleted(medicalInfos: List<MedicalInfo>) : AsyncDatabaseListTransaction<Any>(medicalInfos) {
    override fun processItem(item: Any): Int {
        item as MedicalInfo
        val whereClause = "${MedicalInfoTable.COL_REMOTE_UNIQUE_ID} = ?"
        val whereArgs = arrayOf(item.guid)

        val cv = ContentValues()
        cv.put(MedicalInfoTable.COL_DELETED, 1)
        // Dirty is the same flag that SetRemoteGuid and CleanMedicalInfoByLocalId later reset to
        // false.
        cv.put(MedicalInfoTable.COL_DIRTY, 1)
        cv.put(MedicalInfoTable.COL_TIMESTAMP_EDIT, System.currentTimeMillis())

        return database.update(MedicalInfoTable.TABLE_NAME, cv, whereClause, whereArgs)
    }
}
