package velrato.android.coaching.domain.db.note.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Deletes all local notes for a specific member. Only the notes that are not dirty are deleted.
 * At least one of the IDs should be provided.
 */
class DeleteAllNonDirtyNotesForMember(
    val localMemberId: Long?,
    val remoteMemberId: Long?
) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        val whereClause = StringBuilder("(")
        val whereArgs = mutableListOf<String>()

        // Null or non-positive IDs are skipped and never reach the WHERE clause.
        localMemberId.takeIf { it != null && it > 0 }?.let {
            whereClause.append("local_member_id = ?")
            whereArgs.add(it.toString())
        }

        remoteMemberId.takeIf { it != null && it > 0 }?.let {
            if (whereArgs.isNotEmpty()) whereClause.append(" OR ")
            whereClause.append("member_id = ?")
            whereArgs.add(it.toString())
        }

        // The parentheses apply the dirty check to both matches: (local_member_id = ? OR member_id
        // = ?) AND dirty = 0.
        whereClause.append(")")
        whereClause.append(" AND dirty = 0")

        // With no usable ID, nothing is deleted and 0 is returned.
        return if (whereArgs.isNotEmpty()) {
            database.delete("member_note", whereClause.toString(), whereArgs.toTypedArray())
        }
        else {
            0
        }
    }
}
