package velrato.android.coaching.domain.db.note.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Deletes all member notes from db regardless of their status.
 */
class DeleteAllMemberNotes : AsyncDatabaseTransaction() {
    /**
     * A null where clause removes every row, dirty or not, and returns the count.
     */
    override fun performWork() = database.delete("member_note", null, null)
}
