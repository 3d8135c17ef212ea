/*
 * Removes each given medical info row outright by matching _id to its localId, so no soft-delete
 * flag is left behind.
 */
package velrato.android.coaching.domain.db.medical.operation

import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class DeleteMedicalInfoByLocalId(medicalInfos: List<MedicalInfo>): AsyncDatabaseListTransaction<Any>(medicalInfos) {

    override fun processItem(item: Any): Int {
        // The cast throws ClassCastException if the list holds anything other than MedicalInfo.
        item as MedicalInfo
        val whereClause = MedicalInfoTable.COL_ID + " = ?"
        val whereArgs = arrayOf(item.localId.toString())

        return database.delete(MedicalInfoTable.TABLE_NAME, whereClause, whereArgs)
    }
}
