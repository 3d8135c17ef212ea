package velrato.android.common.domain.sync.task.bodymetric

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

/**
 * OnSubscribe wrapper for send bodymetric sync coroutine task.
 */
internal class SendBodyMetricSyncOnSubscribe<T>(
    private val mTask: SendBodyMetricSyncTask
) : Single.OnSubscribe<T> {

    override fun call(subscriber: SingleSubscriber<in T>) {
        runBlocking {
            try {
                Logger.d("Run send bodymetrics sync task")
                // Deletions are sent before un-synced metrics; the second send starts only after
                // the first returns.
                mTask.sendDeletedBodyMetrics.send()
                mTask.sendUnSyncedBodyMetrics.send()
                OnSuccessLogTime<T>(subscriber, "send bodymetrics sync task finished").call()
            } catch (ex: Throwable) {
                OnSyncError<T>(subscriber).call(ex)
            }
        }
    }
}
