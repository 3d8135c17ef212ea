/*
 * Runs the sync of all coach clients as a background work job, with a single task. inject fills
 * the network detector, sync bus, API client and the task from the application component, and it
 * must run before getSyncTasks. Sync is always allowed for this worker. After the task succeeds,
 * the success action logs the total time, stores the global SYNC timestamp and reports on the bus
 * that the ALL_COACH_CLIENTS sync has finished.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import javax.inject.Inject

class CoachClientsSyncWorker(
        private val context: Context,
        params: WorkerParameters
) : SyncWorker(context, params) {

    @Inject
    lateinit var coachClientSyncTask: CoachClientSyncTask

    override fun inject() {
        // The cast throws if the injector returns any other component type.
        val component = Injector.injectComponent(context) as DaggerFitnessApplicationComponent
        networkDetector = component.createNetworkDetector()
        syncBus = SyncBus()
        retrofitApiClient = component.createRetrofitApiClient()
        coachClientSyncTask = component.createCoachClientSyncTask()
    }

    private val syncType = lazy { FitnessSyncWorkerType.COACH_CLIENTS_SYNC.type }

    override fun isSyncAllowed() = true
    override fun getSyncWorkerType() = syncType.value

    // As in the club worker, the SYNC timestamp and notification follow a successful sync only.
    override fun getSyncTasks() = coachClientSyncTask.sync().doOnSuccess { onSuccessAction.call() }

    /**
     * No subscriber is passed, so only the "total time" label is given to the base logging. The
     * sync bus is read when call runs, so inject must have set it by then.
     */
    private val onSuccessAction = object : OnSuccessLogTime<Any>(null, "total time") {
        override fun call() {
            super.call()
            CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.SYNC, Timestamp.now())
            syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.ALL_COACH_CLIENTS)
        }
    }
}
