/*
 * Stores the remote guid on one medical info row, found by its local id, and clears its dirty flag
 * in the same update. It returns the number of rows updated.
 */
package velrato.android.coaching.domain.db.medical.operation

import android.content.ContentValues

import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class SetRemoteGuid(
    val medicalInfo: MedicalInfo,
    val remoteMedicalInfoGuid: String

) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        // Returning here also skips the localId assertion below, so an empty guid never throws and
        // writes nothing.
        if (remoteMedicalInfoGuid.isEmpty()) {
            // Sanity check so we don't accidentally write empty unique IDs.
            return 0
        }

        val cv = ContentValues()
        cv.put(MedicalInfoTable.COL_REMOTE_UNIQUE_ID, remoteMedicalInfoGuid)
        cv.put(MedicalInfoTable.COL_DIRTY, false)

        // Reached only with a non-empty guid; a null localId then throws NullPointerException
        // before any update.
        val medicalInfoId = medicalInfo.localId!!

        return database.update(MedicalInfoTable.TABLE_NAME, cv, buildIdSelection(MedicalInfoTable.COL_ID, medicalInfoId), idArgs(medicalInfoId))
    }
}
