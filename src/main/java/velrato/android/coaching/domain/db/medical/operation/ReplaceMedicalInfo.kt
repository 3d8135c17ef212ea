package velrato.android.coaching.domain.db.medical.operation

import android.content.ContentValues

import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class ReplaceMedicalInfo(
    medicalInfoList: List<MedicalInfo>,
    val mapper: Mapper.ContentValuesMapper<MedicalInfo>

) : AsyncDatabaseListTransaction<Any>(medicalInfoList) {

    override fun processItem(item: Any): Int {
        item as MedicalInfo
        val localId = item.localId

        val cv: ContentValues = mapper.toContentValues(item)
        // Without an _id, replace inserts a new row.
        if (localId != null) {
            // We have a local ID for this medical info, so add it to replace the existing row.
            cv.put(MedicalInfoTable.COL_ID, localId)
        }

        val insertedRowId = database.replace(MedicalInfoTable.TABLE_NAME, null, cv)
        return if (insertedRowId > 0) {
            // Row was inserted, so return positive response.
            1
        } else {
            // Return 0 to indicate that insertion failed.
            0
        }
    }
}
