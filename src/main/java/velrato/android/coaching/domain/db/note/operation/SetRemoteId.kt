/*
 * Writes remoteNoteId into the note_id column and sets dirty to 0 in a single update, on the row
 * whose _id is the note's local id.
 */
package velrato.android.coaching.domain.db.note.operation

import android.content.ContentValues
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * This will set the remote id of the member note and also markAsClean (set dirty to 0).
 */
class SetRemoteId(val note: MemberNote, val remoteNoteId: Long) : AsyncDatabaseTransaction() {
    override fun performWork(): Int {
        // A remote id of zero or below leaves the row untouched and returns 0.
        if (remoteNoteId > 0) {
            val contentValues = ContentValues()
            contentValues.put("note_id", remoteNoteId)
            contentValues.put("dirty", 0)
            // The note must already have a local id, because a null one throws here.
            val localId = note.localId!!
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
