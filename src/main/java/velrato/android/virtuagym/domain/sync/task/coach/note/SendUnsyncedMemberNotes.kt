package velrato.android.virtuagym.domain.sync.task.coach.note

import velrato.android.coaching.domain.api.note.requester.MemberNoteApiRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.MemberNoteRepository
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class SendUnsyncedMemberNotes @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var repository: MemberNoteRepository

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var requester: MemberNoteApiRequester

    @Inject
    lateinit var dataMapper: MemberNoteDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        // The work runs in a coroutine, so call returns before the subscriber gets its result.
        // Success or error reaches the subscriber from inside the coroutine.
        GlobalScope.launch {
            try {
                val unSyncedMemberNotes = withContext(Dispatchers.IO) {
                    repository.findUnSynced()
                }

                // Notes are changed in place. Setting remoteMemberId here only changes the object
                // in memory, and it goes to the server with the request.
                val unSyncedMemberNotesMissingSyncedRemoteMemberId = unSyncedMemberNotes.map { memberNote ->
                    // If this note already has a syncedRemoteMemberId, skip to the next note
                    if (memberNote.remoteMemberId != null) {
                        return@map memberNote
                    }

                    // Don't bother updating this note if it's not linked to a local member
                    val localMemberId = memberNote.localMemberId ?: return@map memberNote

                    // This lookup runs on the caller's dispatcher, not on Dispatchers.IO like the
                    // other repository reads.
                    val coachClient = coachClientRepository.findByLocalMemberId(localMemberId)
                    if (coachClient != null) {
                        memberNote.remoteMemberId = coachClient.memberId
                    }

                    return@map memberNote
                }

                // Try to sync each member note,
                // but first make sure each of them have a valid remoteMemberId
                val unSyncedMemberNotesWithIds = unSyncedMemberNotesMissingSyncedRemoteMemberId.filter { memberNote ->
                    return@filter memberNote.remoteMemberId != null
                }

                // Send post/put request for each note
                unSyncedMemberNotesWithIds.forEach { memberNote ->
                    createOrUpdateNote(memberNote)
                }

                OnSuccessLogTime<Any>(singleSubscriber, "unsynced member notes synced").call()
            } catch (t: Throwable) {
                OnSyncError(singleSubscriber).call(t)
            }
        }
    }

    /**
     * Errors are caught per note and only logged, so one failed request doesn't stop the remaining
     * notes from being sent or turn the whole sync into an error.
     */
    suspend fun createOrUpdateNote(memberNote: MemberNote) {
        try {
            // A note without a remoteId has never reached the server, so it is created with POST.
            // Otherwise it already exists and is updated with PUT.
            if (memberNote.remoteId == null) {
                sendNotePostRequest(memberNote)
            } else {
                sendNotePutRequest(memberNote)
            }
        } catch (e: Throwable) {
            Logger.recordException(e)
        }
    }

    suspend fun sendNotePostRequest(memberNote: MemberNote) {
        val response = withContext(Dispatchers.IO) {
            // The requester's post() drops the response, so the API is called directly here to
            // read the new remote id and the status code.
            requester.coachApiClient.clubMemberNoteApi.post(memberNote.clubId, requester.mapper.toJsonRequestBody(memberNote))
        }
        if (response.isSuccessful) {
            val remoteId = response.body()?.result?.note_id

            // If server is not able to give us the remote Id of this new note
            // Delete the local note then
            if (remoteId == null) {
                // This delete runs on the caller's dispatcher, not on IO.
                dataMapper.deleteByLocalId(memberNote)
            } else {
                // Update local note's remote id to the new remote id provided from BE
                withContext(Dispatchers.IO) {
                    dataMapper.updateRemoteId(memberNote, remoteId)
                }
            }
        } else if (response.code() in 400..499) {
            // Delete note with NO remote ID associated
            dataMapper.deleteByLocalId(memberNote)
        }
        // If the POST response is a network or server error, the note stays unsynced
        return
    }

    suspend fun sendNotePutRequest(memberNote: MemberNote) {
        val response = withContext(Dispatchers.IO) {
            requester.coachApiClient.clubMemberNoteApi.put(memberNote.clubId, requester.mapper.toJsonRequestBody(memberNote))
        }
        if (response.isSuccessful) {
            withContext(Dispatchers.IO) {
                // A note that needs a PUT was loaded with a remoteId, so the code expects localId
                // to be set as well. A null localId throws here, and createOrUpdateNote logs it.
                dataMapper.markAsCleanByLocalId(memberNote.localId!!)
            }
        } else if (response.code() in 400..499) {
            // Delete note with BOTH local AND remote ID associated
            dataMapper.deleteByLocalId(memberNote)
        }
        // If the PUT response is a network or server error, the note stays unsynced
        return
    }
}
