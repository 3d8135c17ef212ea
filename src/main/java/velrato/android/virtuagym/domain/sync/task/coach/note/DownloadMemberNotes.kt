/*
 * Downloads the selected coach client's notes and stores them, acting as an RxJava Single source.
 * It looks up the selected client, blocks on the note request, then has the mapper replace that
 * client's non-dirty notes. Success goes to a timing logger and failure to a sync error handler.
 * With no selected client, an empty list passes through and nothing is stored.
 */
package velrato.android.virtuagym.domain.sync.task.coach.note

import velrato.android.coaching.domain.api.note.requester.MemberNoteApiRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

class DownloadMemberNotes @Inject constructor() : Single.OnSubscribe<Any> {
    @Inject lateinit var noteRequester: MemberNoteApiRequester
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var dataMapper: MemberNoteDataMapper

    // Client whose notes were downloaded; only set when a client was found
    lateinit var coachClient: CoachClient

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        val log = OnSuccessLogTime<Any>(singleSubscriber, "coach client notes downloaded")
        val error = OnSyncError(singleSubscriber)
        var selected: CoachClient? = null

        coachClientRepository
            .findSelected()
            .flatMap { coachClient ->
                val notes = if (coachClient != null) {
                    this.coachClient = coachClient
                    // The second stage receives only the notes, so the client is carried across in
                    // this local.
                    selected = coachClient
                    // Blocks the subscribing thread until the request returns; a thrown failure
                    // reaches the error handler through flatMap.
                    runBlocking {
                        noteRequester.get(coachClient)
                    }
                } else {
                    emptyList()
                }
                Single.just(notes)
            }
            .flatMap { memberNotes ->
                val client = selected
                if (client != null) {
                    dataMapper.replaceAllNonDirtyForClient(client, memberNotes)
                } else {
                    // Emits 0 so the chain still succeeds and logs when no client was selected.
                    Single.just(0)
                }
            }
            .subscribe(log, error)
    }
}
