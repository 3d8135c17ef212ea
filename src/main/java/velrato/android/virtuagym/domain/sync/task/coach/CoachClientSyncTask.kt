package velrato.android.virtuagym.domain.sync.task.coach

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import javax.inject.Inject

/**
 * Syncs the coach's clients: new clients are sent first, then changed ones, then the full list is
 * downloaded. Users without coaching features have no clients to sync.
 */
class CoachClientSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var sendUnsyncedCoachClients: SendUnsyncedCoachClients
    @Inject lateinit var sendUpdatedCoachClients: SendUpdatedCoachClients
    @Inject lateinit var downloadCoachClients: DownloadCoachClients

    override fun sync(): Single<Number> {
        if (!userDetails.hasCoachingFeatures()) return Single.just(0)
        return Single.create(sendUnsyncedCoachClients)
            .flatMap { Single.create(sendUpdatedCoachClients) }
            .flatMap { Single.create(downloadCoachClients) }
            .map<Number> { 0 }
    }

    fun performSync(): Single<Number> = sync()
}
