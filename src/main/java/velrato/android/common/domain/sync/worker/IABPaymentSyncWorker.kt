/*
 * Runs the payment sync as a WorkManager job by chaining the payment, user and club sync tasks, so
 * each starts only after the one before emits, and the resulting Single emits the club task's
 * number. The lateinit tasks must be filled by inject() before getSyncTasks() runs, or reading
 * them throws. The worker names itself by the IAB_PAYMENT_SYNC type, which keeps SyncType.DEFAULT.
 */
package velrato.android.common.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.sync.SyncBus

import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerSyncComponent

import javax.inject.Inject

import rx.Single

class IABPaymentSyncWorker(
    context: Context,
    params: WorkerParameters,
) : SyncWorker(context, params) {

    @Inject
    lateinit var userSyncTask: UserSyncTask

    @Inject
    lateinit var iabPaymentSyncTask: IABPaymentSyncTask

    @Inject
    lateinit var clubSyncTask: ClubSyncTask

    private val syncType = lazy { CommonSyncWorkerType.IAB_PAYMENT_SYNC.type }

    /**
     * An error from any task ends the chain, so the later tasks don't run.
     */
    override fun getSyncTasks(): Single<Number> {
        return iabPaymentSyncTask.sync()
            .flatMap { userSyncTask.sync() }
            .flatMap { clubSyncTask.sync() }
    }

    override fun inject() {
        val component = DaggerSyncComponent.builder()
            .applicationComponent(CommonInjector.getComponent())
            .build()
        component.inject(this)
        // The base worker's members, as the other sync workers set them in their inject().
        networkDetector = NetworkDetector().apply { context = applicationContext }
        syncBus = SyncBus()
        retrofitApiClient = component.newRetrofitApiClient()
    }

    override fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType {
        return syncType.value
    }
}
