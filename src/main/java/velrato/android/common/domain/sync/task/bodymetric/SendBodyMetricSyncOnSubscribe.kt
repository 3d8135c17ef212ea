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

    override fun call(typedSubscriber: SingleSubscriber<in T>) {
        // The sync chain reports a Long result; T is only the type the caller subscribes with.
        @Suppress("UNCHECKED_CAST")
        val subscriber = typedSubscriber as SingleSubscriber<in Long>
        runBlocking {
            try {
                Logger.d("Run send bodymetrics sync task")
                // Deletions are sent before un-synced metrics; the second send starts only after
                // the first returns.
                mTask.sendDeletedBodyMetrics.send()
                mTask.sendUnSyncedBodyMetrics.send()
                OnSuccessLogTime<Any>(subscriber, "send bodymetrics sync task finished").call()
            } catch (ex: Throwable) {
                OnSyncError(subscriber).call(ex)
            }
        }
    }
}
