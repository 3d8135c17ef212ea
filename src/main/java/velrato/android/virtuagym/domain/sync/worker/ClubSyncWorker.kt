/*
 * Runs the club sync as a background work job: payment sync, then user sync, then club sync, each
 * started only after the previous one succeeds. inject fills the network detector, sync bus, API
 * client and the three task fields from the application component. It must run before
 * getSyncTasks, because the chain reads the task fields and the success action reads the bus.
 * After the whole chain succeeds, the success action logs the total time, stores the global SYNC
 * timestamp and reports a finished CLUB sync on the bus.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import javax.inject.Inject
import rx.Single

class ClubSyncWorker(
        private val context: Context,
        params: WorkerParameters
) : SyncWorker(context, params) {

    @Inject
    lateinit var userSyncTask: UserSyncTask
    @Inject
    lateinit var iabPaymentSyncTask: IABPaymentSyncTask
    @Inject
    lateinit var clubSyncTask: ClubSyncTask

    override fun inject() {
        // The cast throws if the injector returns any other component type.
        val component = Injector.injectComponent(context) as DaggerFitnessApplicationComponent
        networkDetector = component.createNetworkDetector()
        syncBus = SyncBus()
        retrofitApiClient = component.createRetrofitApiClient()
        userSyncTask = component.createUserSyncTask()
        iabPaymentSyncTask = component.createIABPaymentSyncTask()
        clubSyncTask = component.createClubSyncTask()
    }

    private val syncType = lazy { FitnessSyncWorkerType.CLUB_SYNC.type }

    override fun getSyncWorkerType() = syncType.value

    /**
     * If any step fails, its error ends the chain: later tasks are not started and no success
     * action runs. The value emitted is the club task's result.
     */
    override fun getSyncTasks(): Single<Number> {
        return iabPaymentSyncTask.sync().flatMap {
            userSyncTask.sync()
        }.flatMap {
            clubSyncTask.sync()
        }.doOnSuccess {
            // The timestamp and the finished notice are sent only after every sync step has
            // succeeded.
            onSuccessAction.call()
        }
    }

    /**
     * No subscriber is passed, so only the "total time" label is given to the base logging. The
     * bus is read when call runs, not when this object is built.
     */
    private val onSuccessAction = object : OnSuccessLogTime<Any>(null, "total time") {
        override fun call() {
            super.call()
            CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.SYNC, Timestamp.now())
            syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.CLUB)
        }
    }
}
