/*
 * Writes each given medical info with replace, using only the mapper's column values, and reports
 * for each item whether the write produced a row.
 */
package velrato.android.coaching.domain.db.medical.operation

import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class InsertMedicalInfo(
    medicalInfos: List<MedicalInfo>,
    val mapper: Mapper.ContentValuesMapper<MedicalInfo>

) : AsyncDatabaseListTransaction<Any>(medicalInfos) {

    override fun processItem(item: Any): Int {
        item as MedicalInfo
        val insertedRowId = database.replace(MedicalInfoTable.TABLE_NAME, null, mapper.toContentValues(item))
        // The row id is reduced to 1 or 0, so callers get a success count rather than the new
        // local id, and the item's localId is left unchanged.
        return if (insertedRowId > 0) {
            // Row was inserted, so return positive response.
            1
        } else {
            // Return 0 to indicate that insertion failed.
            0
        }
    }
}
