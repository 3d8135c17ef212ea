/*
 * Clears stored member notes by building and executing a new DeleteAllMemberNotes operation each
 * time clean is called.
 */
package velrato.android.virtuagym.domain.cleaner.task.coach.note

import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.operation.DeleteAllMemberNotes
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import javax.inject.Inject

/**
 * Removes the coach's stored member notes.
 */
class MemberNoteCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var memberNoteDataMapper: MemberNoteDataMapper

    override suspend fun clean() {
        // A fresh operation object is built for each call rather than kept in a field.
        DeleteAllMemberNotes().execute()
    }
}
