/*
 * Runs the sync that follows a login as a WorkManager job built on SyncWorker. inject fills every
 * task field from the application component. getSyncTasks first runs a user sync and then a club
 * sync; only once that chain emits are the remaining tasks handed to ZipSinglesAction, and the
 * result is cast to Number. Which remaining tasks are added depends on
 * userDetails.hasCoachingFeatures(), while activity, plan, body metric, food plan and settings
 * syncs are added for every account. handleError resets a stored preference before deferring to
 * the base class.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTask
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask
import velrato.android.activity_core.domain.sync.plandefinition.PlanDefinitionSyncTask
import velrato.android.activity_core.domain.sync.planinstance.PlanInstanceSyncTask
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.bodymetric.BodyMetricSyncTask
import velrato.android.common.domain.sync.task.bodymetricdefinition.BodyMetricDefinitionSyncTask
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.foodplan.FoodPlanSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.domain.sync.task.usersettings.UserSettingsSyncTask
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.features.achievements.domain.sync.AchievementSyncTask
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.virtuagym.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask
import velrato.android.virtuagym.domain.sync.task.group.JoinedGroupsSyncTask
import velrato.android.virtuagym.domain.sync.task.habit.HabitSyncTask
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask
import javax.inject.Inject
import rx.Single

class FitnessLoginSyncWorker(
    private val context: Context,
    params: WorkerParameters
) : SyncWorker(context, params) {

    @Inject
    lateinit var userSyncTask: UserSyncTask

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
    lateinit var bodyMetricDefinitionSyncTask: BodyMetricDefinitionSyncTask

    @Inject
    lateinit var bodyMetricSyncTask: BodyMetricSyncTask

    @Inject
    lateinit var foodPlanSyncTask: FoodPlanSyncTask

    @Inject
    lateinit var userSettingsSyncTask: UserSettingsSyncTask

    @Inject
    lateinit var deviceRegistrationSyncTask: DeviceRegistrationSyncTask

    @Inject
    lateinit var joinedGroupsSyncTask: JoinedGroupsSyncTask

    @Inject
    lateinit var activitySyncTask: ActivitySyncTask

    @Inject
    lateinit var planDefinitionSyncTask: PlanDefinitionSyncTask

    @Inject
    lateinit var planInstanceSyncTask: PlanInstanceSyncTask

    @Inject
    lateinit var videoOnDemandSyncTask: VideoOnDemandSyncTask

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * The LOGIN_SYNC entry is read on the first getSyncWorkerType call and the same value is
     * returned afterwards.
     */
    private val syncTypeLazy = lazy { FitnessSyncWorkerType.LOGIN_SYNC.type }
    override fun getSyncWorkerType() = syncTypeLazy.value

    override fun getSyncTasks(): Single<Number> {
        // The user sync and club sync run one after the other. Each flatMap ignores the previous
        // value and subscribes to the next task only after the earlier one succeeds, so an error
        // in the user sync skips the club sync. Single.just(0) only gives the chain a starting
        // value.
        val login = Single.just(0)
            .flatMap { userSyncTask.sync() }
            .flatMap { clubSyncTask.sync() }

        // sync() is called here to build each Single, but the list reaches ZipSinglesAction only
        // inside the flatMap at the end, after login emits. A coaching account gets 10 entries (2
        // branch tasks plus 8 shared); any other account gets 15 (7 plus 8).
        val otherSyncTasks = arrayListOf<Single<*>>()
        if (userDetails.hasCoachingFeatures()) {
            otherSyncTasks.add(coachClientSyncTask.sync())
            otherSyncTasks.add(memberPermissionsSyncTask.sync())
        } else {
            otherSyncTasks.add(clubEventSyncTask.sync())
            otherSyncTasks.add(achievementSyncTask.sync())
            otherSyncTasks.add(notificationSyncTask.sync())
            otherSyncTasks.add(deviceRegistrationSyncTask.sync())
            // The groups option is marked dirty while the list is being built, before the
            // joined-groups Single is subscribed, and only for accounts without coaching features.
            CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.GROUPS)
            // Joined groups, plan definitions and plan instances are supplied as on-subscribe
            // objects and wrapped with Single.create, unlike the tasks whose sync() returns a
            // Single.
            otherSyncTasks.add(Single.create(joinedGroupsSyncTask.SyncJoinedGroups()))
            otherSyncTasks.add(habitSyncTask.sync())
            otherSyncTasks.add(videoOnDemandSyncTask.sync())
        }
        otherSyncTasks.add(activitySyncTask.startSync())
        otherSyncTasks.add(activityDefinitionSyncTask.sync())
        otherSyncTasks.add(Single.create(planDefinitionSyncTask.SyncPlanDefinitions()))
        otherSyncTasks.add(Single.create(planInstanceSyncTask.SyncPlanInstances()))
        otherSyncTasks.add(bodyMetricDefinitionSyncTask.sync())
        otherSyncTasks.add(bodyMetricSyncTask.sync())
        otherSyncTasks.add(foodPlanSyncTask.sync())
        otherSyncTasks.add(userSettingsSyncTask.sync())

        // A zip result of another type fails the Single with ClassCastException; an error in the
        // login chain means the zip is never created.
        return login.flatMap { Single.create(ZipSinglesAction(otherSyncTasks)).map { it as Number } }
    }

    /**
     * Every dependency, including the base class's networkDetector and retrofitApiClient, comes
     * straight from the application component. The cast throws ClassCastException for any other
     * component type, and each call creates a new SyncBus.
     */
    override fun inject() {
        val injector = Injector.getApplicationComponent(context) as DaggerFitnessApplicationComponent
        networkDetector = injector.createNetworkDetector()
        syncBus = SyncBus()
        retrofitApiClient = injector.createRetrofitApiClient()
        userSyncTask = injector.createUserSyncTask()
        clubSyncTask = injector.createClubSyncTask()
        coachClientSyncTask = injector.createCoachClientSyncTask()
        memberPermissionsSyncTask = injector.createMemberPermissionsSyncTask()
        clubEventSyncTask = injector.createClubEventSyncTask()
        achievementSyncTask = injector.createAchievementSyncTask()
        notificationSyncTask = injector.createNotificationSyncTask()
        habitSyncTask = injector.createHabitSyncTask()
        activityDefinitionSyncTask = injector.createActivityDefinitionSyncTask()
        bodyMetricDefinitionSyncTask = injector.createBodyMetricDefinitionSyncTask()
        bodyMetricSyncTask = injector.createBodyMetricSyncTask()
        foodPlanSyncTask = injector.createFoodPlanSyncTask()
        userSettingsSyncTask = injector.createUserSettingsSyncTask()
        deviceRegistrationSyncTask = injector.createDeviceRegistrationSyncTask()
        joinedGroupsSyncTask = injector.createJoinedGroupsSyncTask()
        activitySyncTask = injector.createActivitySyncTask()
        planDefinitionSyncTask = injector.createPlanDefinitionSyncTask()
        planInstanceSyncTask = injector.createPlanInstanceSyncTask()
        videoOnDemandSyncTask = injector.createVideoOnDemandSyncTask()
        userDetails = injector.createUserDetails()
    }

    /**
     * The stored latest_api_error preference is overwritten before the base class decides the
     * Result.
     */
    override fun handleError(): ListenableWorker.Result {
        // Clear the last stored API error
        VelratoAppBase.prefs.setString("latest_api_error", "")
        return super.handleError()
    }
}
