/*
 * Turns updates of a LiveData list of WorkInfo into callbacks: SUCCEEDED calls onSuccess, FAILED
 * or CANCELLED passes a SyncFailure built from the output data to onError, and any other state
 * goes to onOtherState. After a success or failure, the observer removes itself from liveData and
 * stops scanning the list, so it must be registered on that same liveData.
 */
package velrato.android.common.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import velrato.android.common.domain.sync.worker.SyncWorker

class LifecycleWorkStateObserver(
    private val liveData: LiveData<List<WorkInfo>>,
    private val onSuccess: () -> Unit,
    private val onError: ((SyncWorker.SyncFailure) -> Unit)? = null,
    private val onOtherState: ((WorkInfo) -> Unit)? = null
) : Observer<List<WorkInfo>> {
    /**
     * This set is shared by every update and every entry, so each state is handled once per
     * observer; a second item reaching RUNNING is skipped.
     */
    private val seenStates = mutableSetOf<WorkInfo.State>()

    override fun onChanged(infos: List<WorkInfo>) {
        for (workInfo in infos) {
            if (!seenStates.contains(workInfo.state)) {
                seenStates.add(workInfo.state)

                when (workInfo.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        onSuccess()
                        // Removing here stops further callbacks; remaining entries in this same
                        // list are not iterated.
                        liveData.removeObserver(this)
                        return
                    }
                    // FAILED and CANCELLED are treated as failures and end observation.
                    WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                        onError?.invoke(SyncWorker.SyncFailure(workInfo.outputData))
                        liveData.removeObserver(this)
                        return
                    }
                    else -> {
                        onOtherState?.invoke(workInfo)
                    }
                }
            }
        }
    }
}
