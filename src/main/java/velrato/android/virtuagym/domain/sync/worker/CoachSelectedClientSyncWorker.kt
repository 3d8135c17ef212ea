package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.bodymetric.SendBodyMetricSyncTask
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientActivitySyncTask
import velrato.android.virtuagym.domain.sync.task.coach.bodymetric.CoachClientBodyMetricSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.event.CoachClientClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.foodplan.CoachClientFoodPlanSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.medical.CoachClientMedicalInfoSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.note.CoachClientMemberNoteSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.planinstance.CoachClientPlanInstanceSyncTask
import javax.inject.Inject
import rx.Single

class CoachSelectedClientSyncWorker(
    private val context: Context,
    params: WorkerParameters
) : SyncWorker(context, params) {

    @Inject
    lateinit var coachClientActivitySyncTask: CoachClientActivitySyncTask
    @Inject
    lateinit var coachClientBodyMetricSyncTask: CoachClientBodyMetricSyncTask
    @Inject
    lateinit var coachClientFoodPlanSyncTask: CoachClientFoodPlanSyncTask
    @Inject
    lateinit var coachClientPlanInstanceSyncTask: CoachClientPlanInstanceSyncTask
    @Inject
    lateinit var coachClientMedicalInfoSyncTask: CoachClientMedicalInfoSyncTask
    @Inject
    lateinit var coachClientMemberNoteSyncTask: CoachClientMemberNoteSyncTask
    @Inject
    lateinit var coachClientClubEventSyncTask: CoachClientClubEventSyncTask
    @Inject
    lateinit var coachClientSyncTask: CoachClientSyncTask
    @Inject
    lateinit var sendPlanAndActivitySyncTask: SendPlanAndActivitiesSyncTask
    @Inject
    internal lateinit var sendBodyMetricSyncTask: SendBodyMetricSyncTask
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * This worker always reports the same type, COACH_SELECTED_CLIENT_SYNC.
     */
    private val syncType by lazy { FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type }
    /**
     * This action keeps a reference to the worker and reads worker.syncBus only when call() runs.
     * That is after initSyncTasks() has assigned it, not at construction.
     */
    private val onSuccessAction = CreateOnSuccessAction(this, "total time")

    /**
     * Sync runs only when the user has coaching features and at least one coach club. If either is
     * missing, the worker does nothing.
     */
    override fun isSyncAllowed(): Boolean {
        return (userDetails.hasCoachingFeatures() && userDetails.hasCoachClubs())
    }

    override fun getSyncTasks(): Single<Number> {
        // Run the coach client sync task alone if the user is not themselves a coaching client
        if (!userDetails.isCoachingClient) {
            // A coach who is not a coaching client gets only the client list sync. None of the
            // per-client download or send tasks below run.
            return coachClientSyncTask.performSync()
        }

        // Wrapping the call in flatMap delays coachClientSyncTask.performSync() until the returned
        // Single is subscribed, rather than calling it while the chain is being built.
        val coachClientSyncTaskSingle = Single.just(0).flatMap {
            return@flatMap coachClientSyncTask.performSync()
        }

        // These Singles are created as soon as getSyncTasks() runs, but the flatMap below
        // subscribes to them only after the client sync Single succeeds.
        val downloadOperationSubscriptions: ArrayList<Single<*>> = arrayListOf(
            coachClientActivitySyncTask.sync(),
            coachClientBodyMetricSyncTask.sync(),
            coachClientPlanInstanceSyncTask.sync(),
            coachClientMedicalInfoSyncTask.sync(),
            coachClientMemberNoteSyncTask.sync(),
            coachClientClubEventSyncTask.sync(),
            coachClientFoodPlanSyncTask.sync(),
            sendPlanAndActivitySyncTask.sync(),
            sendBodyMetricSyncTask.sync()
        )

        // The remaining tasks only start once the client list sync has finished
        return coachClientSyncTaskSingle.flatMap {
            // Building the ZipSinglesAction inside flatMap means nothing in the list starts if the
            // client sync fails. That error goes straight to the caller instead.
            Single.create(ZipSinglesAction(downloadOperationSubscriptions)).map { it as Number }
        }
    }

    /**
     * Every task comes fully built from the application component (its create methods fill all
     * @Inject fields, the coach-specific requesters and mappers included). Every lateinit field
     * must be assigned here before isSyncAllowed() or getSyncTasks() reads it.
     */
    override fun inject() {
        val component =
            Injector.getComponent(context) as DaggerFitnessApplicationComponent

        // These fields belong to SyncWorker and are reset on each init. A new SyncBus is created
        // every time, and the success action posts through it.
        networkDetector = component.createNetworkDetector()
        syncBus = SyncBus()
        retrofitApiClient = component.createRetrofitApiClient()

        coachClientActivitySyncTask = component.createCoachClientActivitySyncTask()
        coachClientBodyMetricSyncTask = component.createCoachClientBodyMetricSyncTask()
        coachClientFoodPlanSyncTask = component.createCoachClientFoodPlanSyncTask()
        coachClientPlanInstanceSyncTask = component.createCoachClientPlanInstanceSyncTask()
        coachClientMedicalInfoSyncTask = component.createCoachClientMedicalInfoSyncTask()
        coachClientMemberNoteSyncTask = component.createCoachClientMemberNoteSyncTask()
        coachClientClubEventSyncTask = component.createCoachClientClubEventSyncTask()
        coachClientSyncTask = component.createCoachClientSyncTask()
        sendPlanAndActivitySyncTask = component.createSendPlanAndActivitiesSyncTask()
        sendBodyMetricSyncTask = component.createSendBodyMetricSyncTask()
        userDetails = component.createUserDetails()
    }

    /**
     * The duration log, the timestamp update and the finished event all happen before the base
     * class builds the Result.
     */
    override fun onSyncSuccess(): ListenableWorker.Result {
        onSuccessAction.call()
        return super.onSyncSuccess()
    }

    override fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType {
        return syncType
    }

    /**
     * This subclass extends the time-logging success action so it also records the sync timestamp
     * and notifies the sync bus.
     */
    private class CreateOnSuccessAction(
        val worker: CoachSelectedClientSyncWorker,
        label: String
    ) : OnSuccessLogTime<Any>(null, label) {
        override fun call() {
            super.call()

            // The general SYNC timestamp is stored here, while the finished event below is posted
            // for COACH_CLIENT.
            CommonSyncTimestampTracker.updateTimestamp(
                CommonSyncTimestampTracker.Options.SYNC,
                Timestamp.FACTORY.now()
            )
            // Listeners on this bus learn that the coach client sync has completed.
            worker.syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.COACH_CLIENT)
        }
    }
}
