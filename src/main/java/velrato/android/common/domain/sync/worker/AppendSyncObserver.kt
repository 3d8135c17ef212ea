package velrato.android.common.domain.sync.worker

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo

/**
 * @param type SyncWorkerType to identify the appended sync
 */
class AppendSyncObserver(private val manager: SyncWorkerManager, private val data: LiveData<MutableList<WorkInfo>>, private val type: SyncWorkerManager.SyncWorkerType) : Observer<MutableList<WorkInfo>> {

    /**
     * Once any finished entry is seen, the observer detaches and requests the sync again; several
     * finished entries can each trigger a request.
     */
    override fun onChanged(infos: MutableList<WorkInfo>) {
        infos.forEach {
            // Skip syncs that are still queued or running
            if (it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED) return@forEach

            data.removeObserver(this)
            manager.appendSync(type)
        }
    }
}
