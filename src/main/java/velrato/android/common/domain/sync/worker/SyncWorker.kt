package velrato.android.common.domain.sync.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import rx.Single
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.SyncBus
import velrato.android.logging.Logger

/**
 * Base of the sync workers: injects the worker, checks that the sync may and should run and that
 * there is a network, then runs getSyncTasks to the end on the worker thread.
 */
abstract class SyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    lateinit var networkDetector: NetworkDetector
    /** The club and coach clients workers report through it once their sync has succeeded. */
    @JvmField var syncBus: SyncBus = SyncBus()
    lateinit var retrofitApiClient: RetrofitApiClient

    private var error: Throwable? = null

    /**
     * Why a sync failed, as the worker wrote it into its output data.
     */
    class SyncFailure(data: Data) {
        enum class Type { NO_NETWORK, ERROR }

        val type: Type = Type.valueOf(data.getString(KEY_TYPE) ?: Type.ERROR.name)
        val message: String? = data.getString(KEY_MESSAGE)

        companion object {
            const val KEY_TYPE = "sync_failure_type"
            const val KEY_MESSAGE = "sync_failure_message"

            fun data(type: Type, message: String?): Data =
                Data.Builder().putString(KEY_TYPE, type.name).putString(KEY_MESSAGE, message).build()
        }
    }

    abstract fun inject()

    abstract fun getSyncTasks(): Single<Number>

    abstract fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType

    open fun isSyncAllowed(): Boolean = true

    open fun shouldRunSync(): Boolean = true

    open fun onSyncSuccess(): ListenableWorker.Result = ListenableWorker.Result.success()

    open fun handleError(): ListenableWorker.Result = ListenableWorker.Result.failure(SyncFailure.data(SyncFailure.Type.ERROR, error?.message))

    override fun doWork(): ListenableWorker.Result {
        inject()
        if (!isSyncAllowed() || !shouldRunSync()) {
            return ListenableWorker.Result.success()
        }
        if (!networkDetector.isConnected()) {
            return ListenableWorker.Result.failure(SyncFailure.data(SyncFailure.Type.NO_NETWORK, null))
        }
        return try {
            getSyncTasks().toBlocking().value()
            // Screens waiting for a sync (login, home, habits, ...) listen for the general SYNC event.
            syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.SYNC)
            onSyncSuccess()
        } catch (e: Throwable) {
            Logger.logException(e)
            error = e
            // Screens waiting for a sync (login, home's session check) hear of its HTTP error.
            (e as? HttpError ?: e.cause as? HttpError)?.let { SyncBus.httpErrorSubject.onNext(it) }
            handleError()
        }
    }
}
