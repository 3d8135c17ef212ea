/*
 * Clears the dirty flag on one medical info row, found by its local id, and returns the number of
 * rows updated.
 */
package velrato.android.coaching.domain.db.medical.operation

import android.content.ContentValues

import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class CleanMedicalInfoByLocalId(val medicalInfo: MedicalInfo) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        val cv = ContentValues()
        cv.put(MedicalInfoTable.COL_DIRTY, false)
        // A null localId throws NullPointerException here, before the database is touched.
        val medicalInfoId = medicalInfo.localId!!
        return database.update(MedicalInfoTable.TABLE_NAME, cv, buildIdSelection(MedicalInfoTable.COL_ID, medicalInfoId), idArgs(medicalInfoId))
    }
}
