/*
 * Runs only the notification sync as a SyncWorker. inject takes the network detector, API client
 * and NotificationSyncTask from the application component and creates a new SyncBus, and
 * getSyncTasks returns that task's Single unchanged.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager.SyncWorkerType
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask
import javax.inject.Inject
import rx.Single

class FitnessNotificationSyncWorker(
    private val context: Context,
    params: WorkerParameters
) : SyncWorker(context, params) {

    @Inject
    lateinit var notificationSyncTask: NotificationSyncTask

    /**
     * The NOTIFICATION_SYNC entry is looked up only on the first getSyncWorkerType call.
     */
    private val syncType = lazy { FitnessSyncWorkerType.NOTIFICATION_SYNC.type }
    override fun getSyncWorkerType(): SyncWorkerType {
        return syncType.value
    }

    override fun getSyncTasks(): Single<Number> {
        return notificationSyncTask.sync()
    }

    /**
     * This must run before getSyncTasks, since notificationSyncTask is lateinit and throws if read
     * unassigned. The cast throws ClassCastException for any other component type.
     */
    override fun inject() {
        val applicationComponent = Injector.getApplicationComponent(context) as DaggerFitnessApplicationComponent
        this.networkDetector = applicationComponent.createNetworkDetector()
        this.syncBus = SyncBus()
        this.retrofitApiClient = applicationComponent.createRetrofitApiClient()
        this.notificationSyncTask = applicationComponent.createNotificationSyncTask()
    }
}
