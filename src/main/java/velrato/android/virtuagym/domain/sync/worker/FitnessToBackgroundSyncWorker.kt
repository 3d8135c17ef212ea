/*
 * Sends local changes when the app moves to the background: plans and activities, body metrics and
 * the device registration are combined through ZipSinglesAction. isSyncAllowed requires a
 * logged-in user. shouldRunSync allows at most one run per two minutes, skips coaching accounts
 * that have no coach clubs and logs an analytics event only when it agrees to run. handleError
 * stamps the SYNC and TO_BACKGROUND_SYNC timestamps and notifies the SyncBus before deferring to
 * the base class.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.bodymetric.SendBodyMetricSyncTask
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Single

class FitnessToBackgroundSyncWorker(
    private val context: Context,
    params: WorkerParameters
) : SyncWorker(context, params) {

    @Inject
    lateinit var sendPlanAndActivitiesSyncTask: SendPlanAndActivitiesSyncTask

    @Inject
    internal lateinit var sendBodyMetricSyncTask: SendBodyMetricSyncTask

    @Inject
    lateinit var deviceRegistrationSyncTask: DeviceRegistrationSyncTask

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    @Inject
    lateinit var userDetails: UserDetails

    private val syncTypeLazy = lazy { FitnessSyncWorkerType.TO_BACKGROUND_SYNC.type }
    override fun getSyncWorkerType() = syncTypeLazy.value

    /**
     * After the base OnSuccessLogTime call with the label "total background sync", this writes one
     * shared current timestamp to both SYNC and TO_BACKGROUND_SYNC and announces
     * TO_BACKGROUND_SYNC on syncBus. For that reason syncBus must already be set by inject().
     */
    private val onSuccessAction = object : OnSuccessLogTime<Any?>(null, "total background sync") {
        override fun call() {
            super.call()
            val now = Timestamp.FACTORY.now()
            CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.SYNC, now)
            CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.TO_BACKGROUND_SYNC, now)
            syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.TO_BACKGROUND_SYNC)
        }
    }

    override fun getSyncTasks(): Single<Number> {
        val otherSyncTasks = arrayListOf<Single<*>>()
        otherSyncTasks.add(sendPlanAndActivitiesSyncTask.sync())
        otherSyncTasks.add(sendBodyMetricSyncTask.sync())
        otherSyncTasks.add(deviceRegistrationSyncTask.sync())

        // All three sends go to ZipSinglesAction together; a combined value that is not a Number
        // fails the Single with ClassCastException.
        return Single.create(ZipSinglesAction(otherSyncTasks)).map { it as Number }
    }

    override fun inject() {
        val applicationComponent = Injector.getApplicationComponent(context) as DaggerFitnessApplicationComponent
        this.networkDetector = applicationComponent.createNetworkDetector()
        this.syncBus = SyncBus()
        this.retrofitApiClient = applicationComponent.createRetrofitApiClient()
        this.sendPlanAndActivitiesSyncTask = applicationComponent.createSendPlanAndActivitiesSyncTask()
        // The body metric task is assembled by hand. A new SendBodyMetricSyncTask receives its two
        // sender dependencies as properties instead of coming from the component.
        val task = SendBodyMetricSyncTask()
        task.sendDeletedBodyMetrics = applicationComponent.createSendDeletedBodyMetrics()
        task.sendUnSyncedBodyMetrics = applicationComponent.createSendUnSyncedBodyMetrics()
        this.sendBodyMetricSyncTask = task
        this.deviceRegistrationSyncTask = applicationComponent.createDeviceRegistrationSyncTask()
        this.analyticsInteractor = applicationComponent.createFirebaseAnalyticsInteractor()
        this.userDetails = applicationComponent.createUserDetails()
    }

    override fun isSyncAllowed(): Boolean {
        return userDetails.isLoggedIn()
    }

    override fun shouldRunSync(): Boolean {
        val syncStamp = CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.TO_BACKGROUND_SYNC)
        // Example: a stamp taken 90 s ago gives timePassed 90000, below the 120000 ms threshold,
        // so the sync is skipped. At 150 s it runs, provided the user either lacks coaching
        // features or has coach clubs.
        val timePassed = System.currentTimeMillis() - syncStamp.toMillis()

        val shouldRun =
            timePassed >= TimeUnit.MINUTES.toMillis(2) && (!userDetails.hasCoachingFeatures() || userDetails.hasCoachClubs())
        if (shouldRun) {
            analyticsInteractor.trackSyncStarted("app_to_background")
        }
        return shouldRun
    }

    /**
     * Because the timestamp is written here, a failed run also restarts the two-minute window
     * checked in shouldRunSync.
     */
    override fun handleError(): ListenableWorker.Result {
        onSuccessAction.call()
        return super.handleError()
    }
}
