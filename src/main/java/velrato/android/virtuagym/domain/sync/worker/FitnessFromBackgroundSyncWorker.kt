/*
 * Runs the app's periodic background sync as a WorkManager worker built on SyncWorker. inject()
 * fills every task field and the base-class helpers from the application component, and the
 * lateinit fields are assigned nowhere else, so it has to run before the other overrides read
 * them. shouldRunSync() allows a run only once enough time has passed since the last recorded
 * background sync. getSyncTasks() runs payment, user and club sync one after another, then a batch
 * of further tasks chosen by whether the user has coaching features. onSyncSuccess() records the
 * sync timestamps and notifies the SyncBus before returning the base result.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask
import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.bodymetric.BodyMetricSyncTask
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.foodplan.FoodPlanSyncTask
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.domain.sync.task.usersettings.UserSettingsSyncTask
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.features.achievements.domain.sync.AchievementSyncTask
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.virtuagym.domain.sync.task.habit.HabitSyncTask
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Single
import rx.schedulers.Schedulers

internal class FitnessFromBackgroundSyncWorker(private val context: Context, params: WorkerParameters) : SyncWorker(context, params) {
    @Inject
    lateinit var userSyncTask: UserSyncTask
    @Inject
    lateinit var iabPaymentSyncTask: IABPaymentSyncTask
    @Inject
    lateinit var clubSyncTask: ClubSyncTask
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
    lateinit var habitSyncTask: HabitSyncTask
    @Inject
    lateinit var activityDefinitionSyncTask: ActivityDefinitionSyncTask
    @Inject
    lateinit var planAndActivitiesSyncTask: PlanAndActivitiesSyncTask
    @Inject
    lateinit var bodyMetricDefinitionSyncTask: BodyMetricSyncTask
    @Inject
    lateinit var bodyMetricSyncTask: BodyMetricSyncTask // Same task type as bodyMetricDefinitionSyncTask
    @Inject
    lateinit var googleFitSyncTask: GoogleFitSyncTask
    @Inject
    lateinit var foodPlanSyncTask: FoodPlanSyncTask
    @Inject
    lateinit var userSettingsSyncTask: UserSettingsSyncTask
    @Inject
    lateinit var videoOnDemandSyncTask: VideoOnDemandSyncTask
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Resolved once, on the first getSyncWorkerType() call, and reused for the rest of the
     * worker's life.
     */
    private val syncTypeLazy = lazy {
        FitnessSyncWorkerType.FROM_BACKGROUND_SYNC.type
    }

    /**
     * Built with a null subscriber, so it only logs and records. Both tracker options get the same
     * instant, and the FROM_BACKGROUND_SYNC value is the one the next shouldRunSync() reads.
     */
    private val onSuccessTimestampAction = object : OnSuccessLogTime<Any>(null, "from background sync") {
        override fun call() {
            super.call()

            val currentTime = Timestamp.now()
            CommonSyncTimestampTracker.updateTimestamp(CommonSyncTimestampTracker.Options.SYNC, currentTime)
            CommonSyncTimestampTracker.updateTimestamp(CommonSyncTimestampTracker.Options.FROM_BACKGROUND_SYNC, currentTime)
            syncBus.notifySyncFinished(CommonSyncTimestampTracker.Options.FROM_BACKGROUND_SYNC)
        }
    }

    override fun getSyncTasks(): Single<Number> {
        // The seed value 0 is only there to start the chain. Each flatMap ignores what it
        // receives, and the next task is subscribed only after the previous one succeeds, so the
        // order is payment, then user, then club, and any error ends the chain.
        val zero: Single<out Number> = Single.just(0)
        val firstTasks = zero.flatMap { iabPaymentSyncTask.sync() }
            .flatMap { userSyncTask.sync() }
            .flatMap { clubSyncTask.sync() }

        // Tasks collected here are combined by ZipSinglesAction once the first stage has finished.
        val secondTasks = ArrayList<Single<out Any?>>()
        // Coaches get coach-client and member-permission sync. Every other user gets club events,
        // achievements, notifications, habits and video-on-demand instead.
        if (userDetails.hasCoachingFeatures()) {
            secondTasks.add(coachClientSyncTask.sync())
            secondTasks.add(memberPermissionsSyncTask.sync())
        } else {
            secondTasks.add(clubEventSyncTask.sync())
            secondTasks.add(achievementSyncTask.sync())
            secondTasks.add(notificationSyncTask.sync())
            secondTasks.add(habitSyncTask.sync())
            secondTasks.add(videoOnDemandSyncTask.sync())
        }

        secondTasks.add(activityDefinitionSyncTask.sync())
        // For non-coaches, Google Fit and plan sync are merged inside one Single.create, so they
        // count as a single entry in the list. Emitted items are ignored, onError fires on the
        // first failure, and onSuccess fires only when the merged stream completes, which means
        // after both tasks succeed.
        secondTasks.add(if (userDetails.hasCoachingFeatures()) {
            planAndActivitiesSyncTask.sync()
        } else {
            Single.create<Any> { singleSubscriber ->
                val onSuccess = OnSuccessLogTime<Any>(singleSubscriber, "google fit + plan and activities sync task finished")
                val onError = OnSyncError(singleSubscriber)

                Single
                        .merge(
                                googleFitSyncTask.sync(),
                                planAndActivitiesSyncTask.sync())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ }, onError, onSuccess)
            }
        })

        secondTasks.add(bodyMetricDefinitionSyncTask.sync())
        secondTasks.add(bodyMetricSyncTask.sync())
        secondTasks.add(foodPlanSyncTask.sync())
        secondTasks.add(userSettingsSyncTask.sync())

        // ZipSinglesAction is created inside flatMap, so the batch is subscribed only after club
        // sync emits. Its value is cast to Number, so an emission of any other type throws
        // ClassCastException.
        return firstTasks.flatMap { Single.create(ZipSinglesAction(secondTasks)).map { it as Number } }
    }

    override fun inject() {
        // The cast throws ClassCastException if the application component is any other type.
        val component = Injector.getApplicationComponent(context) as DaggerFitnessApplicationComponent

        networkDetector = component.createNetworkDetector()
        // Each inject() creates its own SyncBus, and the success action notifies that instance.
        syncBus = SyncBus()
        retrofitApiClient = component.createRetrofitApiClient()
        userSyncTask = component.createUserSyncTask()
        iabPaymentSyncTask = component.createIABPaymentSyncTask()
        clubSyncTask = component.createClubSyncTask()
        coachClientSyncTask = component.createCoachClientSyncTask()
        memberPermissionsSyncTask = component.createMemberPermissionsSyncTask()
        clubEventSyncTask = component.createClubEventSyncTask()
        achievementSyncTask = component.createAchievementSyncTask()
        notificationSyncTask = component.createNotificationSyncTask()
        habitSyncTask = component.createHabitSyncTask()
        activityDefinitionSyncTask = component.createActivityDefinitionSyncTask()
        planAndActivitiesSyncTask = component.createPlanAndActivitiesSyncTask()
        bodyMetricDefinitionSyncTask = component.createBodyMetricSyncTask()
        bodyMetricSyncTask = component.createBodyMetricSyncTask()
        googleFitSyncTask = component.createGoogleFitSyncTask()
        foodPlanSyncTask = component.createFoodPlanSyncTask()
        userSettingsSyncTask = component.createUserSettingsSyncTask()
        videoOnDemandSyncTask = component.createVideoOnDemandSyncTask()
        userDetails = component.createUserDetails()
    }

    fun isCoachSync(): Boolean {
        return userDetails.hasCoachingFeatures()
    }

    override fun shouldRunSync(): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        val lastSyncTimestamp = CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.FROM_BACKGROUND_SYNC).millis
        val timeSinceSync = currentTimestamp - lastSyncTimestamp

        // A logged-in user needs 10 minutes since the last background sync; anyone else needs 20 *
        // 60 minutes, which is 20 hours. For example, a sync 15 minutes ago gives 900000 ms: that
        // passes the 600000 ms limit for a logged-in user but falls short of the 72000000 ms limit
        // otherwise.
        val result = if (timeSinceSync >= if (userDetails.isLoggedIn) TimeUnit.MINUTES.toMillis(10) else TimeUnit.MINUTES.toMillis(20 * 60)) {
            if (userDetails.hasCoachingFeatures()) {
                // Coaches only sync when they have clubs.
                userDetails.hasCoachClubs()
            } else {
                true
            }
        } else {
            false
        }

        return result
    }

    override fun onSyncSuccess(): ListenableWorker.Result {
        // The timestamps are recorded and the bus notified before the base class builds the worker
        // result.
        onSuccessTimestampAction.call()

        return super.onSyncSuccess()
    }

    override fun getSyncWorkerType() = syncTypeLazy.value
}
