package velrato.android.coaching.domain.db.note.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Marks a member note as clean by setting its dirty field in the db to 0.
 */
class MarkAsClean(val localId: Long) : AsyncDatabaseTransaction() {
    override fun performWork(): Int {
        // A non-positive ID skips the update. Otherwise it returns the number of rows updated.
        if (localId > 0) {
            val contentValues = ContentValues()
            contentValues.put("dirty", 0)
            return database.update(
                "member_note",
                contentValues,
                buildIdSelection("_id", localId),
                idArgs(localId)
            )
        }
        return 0
    }
}
