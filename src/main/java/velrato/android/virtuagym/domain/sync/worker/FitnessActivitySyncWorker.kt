/*
 * Runs the periodic plan-and-activity sync. Coaching users get only the plan-and-activities task.
 * Other users get that task together with the Google Fit task, both run in parallel. inject() must
 * populate the lateinit fields from the application component first.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask
import rx.Single
import rx.functions.Action1
import rx.schedulers.Schedulers
import javax.inject.Inject

/**
 * Syncs plans and activities through the work-manager library, together with Google Fit when the user
 * has no coaching features.
 */
class FitnessActivitySyncWorker(private val context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    /**
     * Only used on the non-coaching path.
     */
    @Inject
    lateinit var googleFitSyncTask: GoogleFitSyncTask

    @Inject
    lateinit var planAndActivitiesSyncTask: PlanAndActivitiesSyncTask

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Computed lazily on the first getSyncWorkerType call.
     */
    private val syncType by lazy { FitnessSyncWorkerType.ACTIVITY_SYNC.type }

    override fun getSyncTasks(): Single<Number> {
        // With coaching features, the task's own Single is returned directly and Google Fit is not
        // synced.
        return if (userDetails.hasCoachingFeatures()) {
            planAndActivitiesSyncTask.sync()
        } else {
            // Wraps the merged run in a Single so the worker still yields one result. The
            // onSuccess logger is passed as the completion action, and values emitted by either
            // task are dropped.
            Single.create(Single.OnSubscribe<Number> { singleSubscriber ->

                val onSuccess = OnSuccessLogTime<Number>(
                    singleSubscriber,
                    "google fit + plan and activities sync task finished"
                )
                // An error from either task ends the merge and reaches the subscriber through this
                // handler, so the other task's outcome is not waited for.
                val onError = OnSyncError(singleSubscriber)
                // Individual results are ignored
                Single.merge(googleFitSyncTask.sync(), planAndActivitiesSyncTask.sync())
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(Action1<Number> { }, onError ,onSuccess)
            })
        }
    }

    /**
     * Also sets the base class's networkDetector, syncBus and retrofitApiClient, with a new
     * SyncBus each time.
     */
    override fun inject() {
        val component = Injector.getApplicationComponent(context) as DaggerFitnessApplicationComponent
        networkDetector = component.createNetworkDetector()
        syncBus = SyncBus()
        retrofitApiClient = component.createRetrofitApiClient()
        googleFitSyncTask = component.createGoogleFitSyncTask()
        planAndActivitiesSyncTask = component.createPlanAndActivitiesSyncTask()
        userDetails = component.createUserDetails()
    }

    override fun getSyncWorkerType() = syncType
}
