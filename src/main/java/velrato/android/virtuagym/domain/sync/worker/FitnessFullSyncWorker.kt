/*
 * Runs a full data sync as a WorkManager worker built on SyncWorker, which asks it for its worker
 * type, its tasks as one RxJava Single, and dependency setup. inject() fills every task field from
 * the application component. getSyncTasks() chains the payment, user and club syncs in sequence
 * and, once club sync emits, hands a list of further task Singles to ZipSinglesAction. Which tasks
 * go into that list depends on whether the user has coaching features. handleError() blanks a
 * stored API error preference before deferring to the base class.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask
import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.bodymetric.BodyMetricSyncTask
import velrato.android.common.domain.sync.task.bodymetricdefinition.BodyMetricDefinitionSyncTask
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.foodplan.FoodPlanSyncTask
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.domain.sync.task.usersettings.UserSettingsSyncTask
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.data.ZipSinglesAction
import velrato.android.features.achievements.domain.sync.AchievementSyncTask
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.virtuagym.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.virtuagym.domain.sync.task.habit.HabitSyncTask
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask
import rx.Single
import rx.SingleSubscriber
import rx.functions.Action1
import rx.schedulers.Schedulers
import javax.inject.Inject

class FitnessFullSyncWorker(private val context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    /**
     * These fields are lateinit and are assigned by hand in inject(), so reading any of them
     * before inject() has run throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userSyncTask: UserSyncTask
    @Inject
    lateinit var iabPaymentSyncTask: IABPaymentSyncTask
    @Inject
    lateinit var clubSyncTask: ClubSyncTask
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var coachClientSyncTask: CoachClientSyncTask
    @Inject
    lateinit var memberPermissionsSyncTask: MemberPermissionsSyncTask
    @Inject
    lateinit var clubEventSyncTask: ClubEventSyncTask
    @Inject
    lateinit var achievementSyncTask: AchievementSyncTask
    @Inject
    lateinit var notificationSyncTask: NotificationSyncTask
    @Inject
    lateinit var deviceRegistrationSyncTask: DeviceRegistrationSyncTask
    @Inject
    lateinit var habitSyncTask: HabitSyncTask
    @Inject
    lateinit var activityDefinitionSyncTask: ActivityDefinitionSyncTask
    @Inject
    lateinit var bodyMetricDefinitionSyncTask: BodyMetricDefinitionSyncTask
    @Inject
    lateinit var bodyMetricSyncTask: BodyMetricSyncTask
    @Inject
    lateinit var userSettingsSyncTask: UserSettingsSyncTask
    @Inject
    lateinit var foodPlanSyncTask: FoodPlanSyncTask
    @Inject
    lateinit var googleFitSyncTask: GoogleFitSyncTask
    @Inject
    lateinit var planAndActivitiesSyncTask: PlanAndActivitiesSyncTask
    @Inject
    lateinit var videoOnDemandSyncTask: VideoOnDemandSyncTask

    /**
     * Resolved on the first call to getSyncWorkerType() and then cached for the life of this
     * worker instance.
     */
    private val syncType: SyncWorkerManager.SyncWorkerType by lazy {
        FitnessSyncWorkerType.FULL_SYNC.type
    }

    override fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType = syncType

    /**
     * Every task's sync() is called while the chain is built, but the zipped Single is created
     * only inside the last flatMap. The list tasks therefore start after club sync emits, and an
     * error earlier in the chain skips them.
     */
    override fun getSyncTasks(): Single<Number> {
        // Payment, user and club are synced one after another before the remaining tasks
        var syncSingle = Single.just(0)
            .flatMap { iabPaymentSyncTask.sync() }
            .flatMap { userSyncTask.sync() }
            .flatMap { clubSyncTask.sync() }

        val singlesToSync = arrayListOf<Single<*>>()
        // Coaching users get the client and permission syncs, and everyone else gets the six
        // member-side tasks. With the common tasks added below, the list holds 8 Singles for a
        // coaching user (2 + 6) and 12 otherwise (6 + 6).
        if (userDetails.hasCoachingFeatures()) {
            singlesToSync.add(coachClientSyncTask.sync())
            singlesToSync.add(memberPermissionsSyncTask.sync())
        } else {
            singlesToSync.add(clubEventSyncTask.sync())
            singlesToSync.add(achievementSyncTask.sync())
            singlesToSync.add(notificationSyncTask.sync())
            singlesToSync.add(deviceRegistrationSyncTask.sync())
            singlesToSync.add(habitSyncTask.sync())
            singlesToSync.add(videoOnDemandSyncTask.sync())
        }
        singlesToSync.add(activityDefinitionSyncTask.sync())
        // The second hasCoachingFeatures() check picks the plan sync alone for coaching users, or
        // the plan sync merged with Google Fit for everyone else.
        singlesToSync.add(
            if (userDetails.hasCoachingFeatures()) {
                planAndActivitiesSyncTask.sync()
            } else {
                // Wraps the merge so the list still receives one Single. Values emitted by either
                // task are dropped, and an error from either goes to OnSyncError. Only completion
                // of both reaches OnSuccessLogTime, which is given the subscriber and a log
                // message.
                Single.create { subscriber: SingleSubscriber<in Number> ->
                    val onCompletion = OnSuccessLogTime<Number>(subscriber, "google fit + plan and activities sync task finished")
                    val onError = OnSyncError(subscriber)
                    Single.merge(
                        googleFitSyncTask.sync(),
                        planAndActivitiesSyncTask.sync()
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(Action1 { }, onError, onCompletion)
                }
            })
        singlesToSync.add(bodyMetricDefinitionSyncTask.sync())
        singlesToSync.add(bodyMetricSyncTask.sync())
        singlesToSync.add(foodPlanSyncTask.sync())
        singlesToSync.add(userSettingsSyncTask.sync())

        // The zip result is cast to Number so the chain keeps the Single<Number> type that
        // getSyncTasks() must return; an emission that is not a Number throws ClassCastException
        // here.
        syncSingle = syncSingle.flatMap { Single.create(ZipSinglesAction(singlesToSync)).map { it as Number } }

        return syncSingle
    }

    /**
     * Assigns every field straight from the component, including networkDetector, syncBus and
     * retrofitApiClient, which this class does not declare. The cast throws ClassCastException if
     * Injector.obtain returns another component type. Each worker gets its own new SyncBus.
     */
    override fun inject() {
        val component = Injector.obtain(context) as DaggerFitnessApplicationComponent
        networkDetector = component.createNetworkDetector()
        syncBus = SyncBus()
        retrofitApiClient = component.createRetrofitApiClient()
        userSyncTask = component.createUserSyncTask()
        iabPaymentSyncTask = component.createIABPaymentSyncTask()
        clubSyncTask = component.createClubSyncTask()
        userDetails = component.createUserDetails()
        coachClientSyncTask = component.createCoachClientSyncTask()
        memberPermissionsSyncTask = component.createMemberPermissionsSyncTask()
        clubEventSyncTask = component.createClubEventSyncTask()
        achievementSyncTask = component.createAchievementSyncTask()
        notificationSyncTask = component.createNotificationSyncTask()
        deviceRegistrationSyncTask = component.createDeviceRegistrationSyncTask()
        habitSyncTask = component.createHabitSyncTask()
        activityDefinitionSyncTask = component.createActivityDefinitionSyncTask()
        bodyMetricDefinitionSyncTask = component.createBodyMetricDefinitionSyncTask()
        bodyMetricSyncTask = component.createBodyMetricSyncTask()
        userSettingsSyncTask = component.createUserSettingsSyncTask()
        foodPlanSyncTask = component.createFoodPlanSyncTask()
        googleFitSyncTask = component.createGoogleFitSyncTask()
        planAndActivitiesSyncTask = component.createPlanAndActivitiesSyncTask()
        videoOnDemandSyncTask = component.createVideoOnDemandSyncTask()
    }

    /**
     * Overwrites the "latest_api_error" preference with an empty string before the base class
     * builds the Result. apply() writes asynchronously, so the write may not yet be on disk when
     * the Result is returned.
     */
    override fun handleError(): ListenableWorker.Result {
        VelratoAppBase.prefs.edit().putString("latest_api_error", "").apply()

        return super.handleError()
    }
}
