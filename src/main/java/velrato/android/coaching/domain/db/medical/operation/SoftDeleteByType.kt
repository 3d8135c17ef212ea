/*
 * Soft-deletes every medical info row of one type that belongs to a member, matched by local
 * member id, remote member id or both. Each matched row gets deleted and dirty set and a fresh
 * edit timestamp.
 */
package velrato.android.coaching.domain.db.medical.operation

import android.content.ContentValues

import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp

class SoftDeleteByType(
    val localMemberId: Long,
    val remoteMemberId: Long,
    val medicalInfoType: MedicalInfoType

) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        val cv = ContentValues()
        cv.put(MedicalInfoTable.COL_DELETED, 1)
        cv.put(MedicalInfoTable.COL_DIRTY, 1)
        cv.put(MedicalInfoTable.COL_TIMESTAMP_EDIT, Timestamp.FACTORY.now().toMillis())

        val whereClause = StringBuilder()
        whereClause.append("(")

        val whereArgs = ArrayList<String>()
        // Ids of 0 or below are treated as absent and left out of the clause.
        if (localMemberId > 0) {
            whereClause.append("${MedicalInfoTable.COL_LOCAL_MEMBER_ID} = ?")
            whereArgs.add(localMemberId.toString())
        }
        if (remoteMemberId > 0) {
            // OR is added only when the local id was already written, so the clause never starts
            // with OR.
            if (whereArgs.size > 0) {
                whereClause.append(" OR ")
            }
            whereClause.append("${MedicalInfoTable.COL_USER_ID} = ?")
            whereArgs.add(remoteMemberId.toString())
        }

        // Example: local 5 and remote 9 give (local_member_id = ? OR member_id = ?) AND type = ?
        // with args 5, 9 and the type; local 5 alone gives (local_member_id = ?) AND type = ?.
        whereClause.append(")")
            .append(" AND ")
            .append("${MedicalInfoTable.COL_TYPE} = ?")

        whereArgs.add(medicalInfoType.technicalValue)

        // With neither id, the clause is () AND type = ? and holds only the type argument, so this
        // check returns 0 instead of running it.
        if (whereArgs.size > 1) {
            // Execute soft delete if we have one whereArg for member ID (local or remote) and one for the type.
            return database.update(MedicalInfoTable.TABLE_NAME, cv, whereClause.toString(), whereArgs.toTypedArray())
        }
        return 0
    }
}
