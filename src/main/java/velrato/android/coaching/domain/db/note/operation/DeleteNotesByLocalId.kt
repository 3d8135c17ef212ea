/*
 * Hard-deletes the given notes from member_note one at a time, matching each note's local id
 * against _id.
 */
package velrato.android.coaching.domain.db.note.operation

import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Deletes Member notes with ids given in [notes].
 */
class DeleteNotesByLocalId(notes: List<MemberNote>) : AsyncDatabaseListTransaction<MemberNote>(notes) {
    override fun processItem(item: MemberNote): Int {
        // Returns the number of rows removed for this one note.
        return database.delete("member_note", "_id = ?", arrayOf(item.localId.toString()))
    }
}
