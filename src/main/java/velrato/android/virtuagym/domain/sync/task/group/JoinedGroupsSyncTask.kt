/*
 * Runs the joined-groups download as a sync task: each subscription to sync() builds a nested
 * Single from the injected DownloadJoinedGroups and relays its result to the outer subscriber. On
 * success it posts the groups sync-finished event on the sync bus, then runs the shared success
 * handling; errors go to OnSyncError.
 */
package velrato.android.virtuagym.domain.sync.task.group

import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class JoinedGroupsSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var downloadJoinedGroups: DownloadJoinedGroups
    @Inject
    lateinit var syncBus: SyncBus

    override fun sync(): Single<Number> = Single.create(SyncJoinedGroups())

    inner class SyncJoinedGroups : Single.OnSubscribe<Number> {

        override fun call(singleSubscriber: SingleSubscriber<in Number>) {
            val onSuccess = object : OnSuccessLogTime<Number>(singleSubscriber, "joined groups sync task finished") {
                override fun call() {
                    // Posted before super.call(), so bus listeners hear of the groups sync before
                    // the parent handler runs.
                    syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.GROUPS)
                    super.call()
                }
            }

            val onError = OnSyncError(singleSubscriber)
            Single.create<Number>(downloadJoinedGroups).subscribe(onSuccess, onError)
        }
    }
}
