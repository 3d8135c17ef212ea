/*
 * Syncs coach client notes in a fixed order: it uploads unsynced notes, then downloads notes, then
 * reports success to the subscriber. The Single returned by sync runs this sequence through
 * CoachClientMemberNoteSyncOnSubscribe.
 */
package velrato.android.virtuagym.domain.sync.task.coach.note

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.task.SyncTask
import kotlinx.coroutines.rx1.awaitSingle
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class CoachClientMemberNoteSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var sendUnSyncedMemberNotes: SendUnsyncedMemberNotes

    @Inject
    lateinit var downloadMemberNotes: DownloadMemberNotes

    override fun sync(): Single<Number> = Single.create(CoachClientMemberNoteSyncOnSubscribe<Number>(this))

    /**
     * Each awaitSingle suspends until its step emits. If the upload fails, the error is thrown
     * here before the download starts, and the caller passes it to OnSyncError.
     */
    suspend fun syncCoachClientNotes(subscriber: SingleSubscriber<in Number>) {
        Single.create(sendUnSyncedMemberNotes).awaitSingle()
        Single.create(downloadMemberNotes).awaitSingle()
        OnSuccessLogTime<Any>(subscriber, "coach client member note sync task finished").call()
    }
}
