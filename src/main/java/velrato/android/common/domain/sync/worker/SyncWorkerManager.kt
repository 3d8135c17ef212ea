package velrato.android.common.domain.sync.worker

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import javax.inject.Inject

class SyncWorkerManager @Inject constructor() {

    @Inject
    lateinit var context: Context

    fun appendSync(
        type: SyncWorkerType,
        existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP
    ): LiveData<MutableList<WorkInfo>> {
        // Unique work is keyed by syncType.type, not technicalName; with KEEP, a request for a
        // name that already has pending or running work is dropped.
        val request = OneTimeWorkRequest.Builder(type.workerClass).build()
        val workManager = WorkManager.getInstance(context)
        workManager
            .beginUniqueWork(
                type.syncType.type,
                existingWorkPolicy,
                request
            )
            .enqueue()

        // Returns status for every request under that unique name, not just the one enqueued here.
        return workManager.getWorkInfosForUniqueWorkLiveData(type.syncType.type)
    }

    /** As appendSync(type); if dropped behind a pending or running sync, asked for again when that ends (while [owner] is shown). */
    fun appendSync(owner: LifecycleOwner, type: SyncWorkerType): LiveData<MutableList<WorkInfo>> =
        appendSync(type).also { it.observe(owner, AppendSyncObserver(this, it, type)) }

    /** Queues the sync (as appendSync with its default policy) and returns its work status. */
    fun startSync(type: SyncWorkerType): LiveData<MutableList<WorkInfo>> = appendSync(type)

    class SyncWorkerType(
        val technicalName: String,
        val workerClass: Class<out ListenableWorker>,
        val syncType: SyncType = SyncType.DEFAULT
    )

    companion object
}
