package velrato.android.activity_core.domain.sync.planinstance

import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

/**
 * Syncs the user's plan instances (scheduled workouts): local deletions, new and changed ones go
 * up first, then the server's changes come down. Steps run one after the other on the
 * subscribing thread.
 */
class PlanInstanceSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var sendDeletedPlanInstances: SendDeletedPlanInstances
    @Inject lateinit var sendUnsyncedPlanInstances: SendUnsyncedPlanInstances
    @Inject lateinit var sendUpdatedPlanInstances: SendUpdatedPlanInstances
    @Inject lateinit var downloadPlanInstances: DownloadPlanInstances
    @Inject lateinit var syncBus: SyncBus

    override fun sync(): Single<Number> = Single.create(SyncPlanInstances())

    /** Only sends local changes, without downloading. */
    fun send() {
        Single.create(sendDeletedPlanInstances).toBlocking().value()
        Single.create(sendUnsyncedPlanInstances).toBlocking().value()
        Single.create(sendUpdatedPlanInstances).toBlocking().value()
    }

    inner class SyncPlanInstances : Single.OnSubscribe<Number> {
        override fun call(subscriber: SingleSubscriber<in Number>) {
            try {
                send()
                Single.create(downloadPlanInstances).toBlocking().value()
                syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.PLAN_INSTANCE)
                OnSuccessLogTime<Any>(subscriber, "plan instance sync task finished").call()
            } catch (e: Throwable) {
                OnSyncError(subscriber).call(e)
            }
        }
    }
}
