/*
 * Runs one body metric sync as an Rx Single. It uploads local deletions, then unsynced records,
 * then downloads server data when permitted, and finally announces completion on the SyncBus.
 */
package velrato.android.common.domain.sync.task.bodymetric

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single

class BodyMetricSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var sendDeletedBodyMetrics: SendDeletedBodyMetrics
    @Inject
    lateinit var sendUnSyncedBodyMetrics: SendUnSyncedBodyMetrics
    @Inject
    lateinit var downloadBodyMetrics: DownloadBodyMetrics
    @Inject
    lateinit var syncBus: SyncBus
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var syncPermissionInteractor: SyncPermissionInteractor

    override fun sync(): Single<Number> {
        return Single.create { subscriber ->
            runBlocking {
                try {
                    Logger.d("Run bodymetric sync task")
                    sendDeletedBodyMetrics.send()
                    sendUnSyncedBodyMetrics.sendUnSynced()

                    // Coaches never download here; other users download only when
                    // SyncPermissionInteractor.canSync allows it, which is always the case when
                    // logged out.
                    if (!userDetails.hasCoachingFeatures() && syncPermissionInteractor.canSync()) {
                        downloadBodyMetrics.download()
                    }
                    syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.BODYMETRIC)

                    OnSuccessLogTime<Any>(subscriber, "bodymetric sync task finished").call()
                } catch (e: Throwable) {
                    OnSyncError(subscriber).call(e)
                }
            }
        }
    }
}
