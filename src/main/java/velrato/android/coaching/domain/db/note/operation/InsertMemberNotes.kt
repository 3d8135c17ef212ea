package velrato.android.coaching.domain.db.note.operation

import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Insert a collection of member notes, and return how many were saved properly.
 */
class InsertMemberNotes(memberNotes: List<MemberNote>, val mapper: Mapper.ContentValuesMapper<MemberNote>)
: AsyncDatabaseListTransaction<MemberNote>(memberNotes) {

    override fun processItem(item: MemberNote): Int {
        val values = mapper.toContentValues(item)
        // replace() returns the new row ID, or -1 on failure. A conflicting row is overwritten,
        // and each item counts 1 only when written.
        return if (database.replace("member_note", null, values) > 0) 1 else 0
    }
}
