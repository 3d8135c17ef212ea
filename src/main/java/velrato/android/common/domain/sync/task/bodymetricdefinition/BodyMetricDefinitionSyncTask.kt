package velrato.android.common.domain.sync.task.bodymetricdefinition

import kotlinx.coroutines.runBlocking
import rx.Single
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Downloads the body metric definitions changed since the last sync. Blocks the subscribing
 * thread, so subscribe off the main thread (the sync workers do).
 */
class BodyMetricDefinitionSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var downloadBodyMetricDefinitions: DownloadBodyMetricDefinitions

    override fun sync(): Single<Number> = Single.create { subscriber ->
        runBlocking {
            try {
                Logger.d("Run bodymetric definition sync task")
                downloadBodyMetricDefinitions.download()
                subscriber.onSuccess(1)
            } catch (throwable: Throwable) {
                OnSyncError(subscriber).call(throwable)
            }
        }
    }
}
