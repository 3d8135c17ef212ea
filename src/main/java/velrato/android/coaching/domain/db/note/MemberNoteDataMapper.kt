/*
 * Writes member notes to the local database through single-purpose operation objects. The three
 * suspend methods run their operation on the IO dispatcher and return its row count. Insert and
 * the replace chain instead return RxJava Singles that do nothing until subscribed. A replace
 * first deletes the client's non-dirty rows and then flatMaps into an insert of the new list, so
 * the two steps always run in that order. The injected mapper must be set before insert runs.
 */
package velrato.android.coaching.domain.db.note

import velrato.android.coaching.domain.db.note.operation.DeleteAllNonDirtyNotesForMember
import velrato.android.coaching.domain.db.note.operation.DeleteNotesByLocalId
import velrato.android.coaching.domain.db.note.operation.InsertMemberNotes
import velrato.android.coaching.domain.db.note.operation.MarkAsClean
import velrato.android.coaching.domain.db.note.operation.SetRemoteId
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.common.data.db.DataMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

class MemberNoteDataMapper @Inject constructor() : DataMapper() {
    @Inject
    lateinit var mapper: MemberNoteMapper

    /**
     * The single note is wrapped in a one-element list because the delete operation takes a list.
     */
    suspend fun deleteByLocalId(note: MemberNote): Int = withContext(Dispatchers.IO) {
        DeleteNotesByLocalId(listOf(note)).execute()
    }

    suspend fun markAsCleanByLocalId(localId: Long): Int = withContext(Dispatchers.IO) {
        MarkAsClean(localId).execute()
    }

    suspend fun updateRemoteId(note: MemberNote, remoteId: Long): Int = withContext(Dispatchers.IO) {
        SetRemoteId(note, remoteId).execute()
    }

    /**
     * A new insert operation is built on each call, and it is handed the injected mapper; reading
     * that lateinit field before injection throws.
     */
    fun insert(memberNotes: List<MemberNote>): Single<Int> =
            InsertMemberNotes(memberNotes, mapper).toSingle()

    /** Replaces the client's notes that have no local changes (dirty ones stay) with [memberNotes]. */
    fun replaceAllNonDirtyForClient(coachClient: CoachClient, memberNotes: List<MemberNote>): Single<Int> =
            DeleteAllNonDirtyNotesForMember(coachClient.localMemberId, coachClient.memberId).toSingle()
                    .flatMap(ReplaceAllNonDirtyForClient(this, memberNotes))

    // Ignores the incoming count and inserts the given notes
    class ReplaceAllNonDirtyForClient(
            private val mapper: MemberNoteDataMapper,
            private val list: List<MemberNote>) : Func1<Int, Single<Int>> {
        override fun call(integer: Int): Single<Int> = mapper.insert(list)
    }
}
