/*
 * Overwrites the mapped columns of every medical info row whose guid equals the given item's guid
 * and returns the number of rows updated.
 */
package velrato.android.coaching.domain.db.medical.operation

import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class UpdateMedicalInfoByRemoteId (
    medicalInfo: MedicalInfo,
    val mapper: Mapper.ContentValuesMapper<MedicalInfo>
) : AsyncDatabaseListTransaction<Any>(listOf(medicalInfo)) {

    override fun processItem(item: Any): Int {
        item as MedicalInfo
        val whereClause = "${MedicalInfoTable.COL_REMOTE_UNIQUE_ID} = ?"
        val whereArgs = arrayOf(item.guid)

        // Rows are matched by guid, not _id, so an item whose guid matches no stored row updates
        // nothing and returns 0.
        return database.update(MedicalInfoTable.TABLE_NAME, mapper.toContentValues(item), whereClause, whereArgs)
    }
}
