/*
 * Runs a sync of the user's joined groups as a SyncWorker. inject() supplies the single task from
 * the application component. getSyncTasks() then records the groups sync timestamp and wraps the
 * task's SyncJoinedGroups action in a Single.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.domain.sync.task.group.JoinedGroupsSyncTask
import rx.Single
import javax.inject.Inject

class FitnessJoinedGroupsSyncWorker(private val context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    @Inject
    lateinit var joinedGroupsSyncTask: JoinedGroupsSyncTask

    private val syncType: SyncWorkerManager.SyncWorkerType by lazy {
        FitnessSyncWorkerType.JOINED_GROUPS_SYNC.type
    }

    override fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType {
        return syncType
    }

    /**
     * The timestamp is updated when the Single is built, before anything subscribes to it, so it
     * is recorded even if the sync later fails or never runs.
     */
    override fun getSyncTasks(): Single<Number> {
        val syncTask = joinedGroupsSyncTask
        CommonSyncTimestampTracker.updateTimestamp(CommonSyncTimestampTracker.Options.GROUPS)
        return Single.create(syncTask.SyncJoinedGroups())
    }

    /**
     * Not an override of the base class; it returns true for every instance.
     */
    fun shouldRunExclusive(): Boolean {
        return true
    }

    /**
     * Assigns the fields this class does not declare (networkDetector, syncBus, retrofitApiClient)
     * by hand, and gives each worker a new SyncBus.
     */
    override fun inject() {
        val component = Injector.obtain(context) as DaggerFitnessApplicationComponent
        networkDetector = component.createNetworkDetector()
        syncBus = SyncBus()
        retrofitApiClient = component.createRetrofitApiClient()
        joinedGroupsSyncTask = component.createJoinedGroupsSyncTask()
    }
}
