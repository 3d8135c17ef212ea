package velrato.android.virtuagym.domain.sync.task.coach.event

import kotlinx.coroutines.runBlocking
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import javax.inject.Inject

/**
 * Downloads the club events of the coach's selected client; does nothing when no client with a
 * user id is selected.
 */
class CoachClientClubEventSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var downloadClubEvents: CoachClientDownloadClubEvents

    override fun sync(): Single<Number> = Single.defer {
        val coachClient = runBlocking { coachClientRepository.findSelectedAsync() }
        if (coachClient == null || !coachClient.hasUserId()) {
            Single.just<Number>(0)
        } else {
            downloadClubEvents.coachClient = coachClient
            Single.create(downloadClubEvents)
        }
    }
}
