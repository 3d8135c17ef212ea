package velrato.android.common.domain.sync.task.bodymetric

import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single

/**
 * Performs sync to send deleted and un-synced body metrics to the server.
 */
internal class SendBodyMetricSyncTask @Inject constructor() : SyncTask() {
    /**
     * Send all the deleted body metrics to the server.
     */
    @Inject
    lateinit var sendDeletedBodyMetrics: SendDeletedBodyMetrics

    /**
     * Send all the un-synced body metrics to the server.
     */
    @Inject
    lateinit var sendUnSyncedBodyMetrics: SendUnSyncedBodyMetrics

    override fun sync(): Single<Long> = Single.create(SendBodyMetricSyncOnSubscribe(this))
}
