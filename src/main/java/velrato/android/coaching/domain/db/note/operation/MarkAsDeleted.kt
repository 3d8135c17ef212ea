/*
 * Soft-deletes one member_note row by its local id. The row stays in the table, but its modified
 * column gets the current time in milliseconds, and it is flagged both deleted and dirty.
 */
package velrato.android.coaching.domain.db.note.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp

/**
 * Soft deletion for a member note. We mark it as deleted and dirty.
 */
class MarkAsDeleted(val localId: Long) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        // An id of zero or below skips the update and reports 0 rows changed.
        if (localId > 0) {
            val timeStamp = Timestamp.FACTORY.now().toMillis()
            val contentValues = ContentValues()
            contentValues.put("modified", timeStamp)
            contentValues.put("deleted", 1)
            contentValues.put("dirty", 1)

            return database.update(
                "member_note", contentValues, buildIdSelection("_id", localId),
                idArgs(localId)
            )
        }

        return 0
    }
}
