/*
 * Supplies the app's ApplicationModule, with the cleaner and the session handler assembled by hand
 * instead of being provided by Dagger. The cleaner getter first creates a FitnessCleaner. For each
 * kind of stored data it then creates a clean task and fills the task's mapper or repository
 * fields. Some of these are new instances; others come from the DaggerFitnessApplicationComponent
 * that Injector returns for the module's context. Each finished task is stored in its own property
 * on the cleaner. The session handler getter takes its cleaner from that same component and adds a
 * SyncWorkerManager holding the component's context. All three overridden getters run their whole
 * body on every read, so every read returns newly built objects.
 */
package velrato.android.virtuagym.data.injection.module

import android.content.Context
import dagger.internal.Preconditions
import velrato.android.activity_core.domain.cleaner.ActivityDefinitionCleanTask
import velrato.android.activity_core.domain.cleaner.ClubSubscribedContentCleanTask
import velrato.android.activity_core.domain.cleaner.PlanInstanceCleanTask
import velrato.android.activity_core.domain.cleaner.UserActivitiesCleanTask
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionDataMapper
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSessionMapper
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRateJsonParser
import velrato.android.coaching.domain.db.permission.MemberPermissionCleanTask
import velrato.android.coaching.domain.db.permission.MemberPermissionsDataMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.cleaner.Cleaner
import velrato.android.common.domain.cleaner.task.club.ClubFeaturesCleanTask
import velrato.android.common.domain.cleaner.task.club.ClubGoalsCleanTask
import velrato.android.common.domain.cleaner.task.club.ClubsCleanTask
import velrato.android.common.domain.cleaner.task.platform.BodyMetricDefinitionsCleanTask
import velrato.android.common.domain.cleaner.task.user.FoodPlanCleanTask
import velrato.android.common.domain.cleaner.task.user.UserBodyMetricsCleanTask
import velrato.android.common.domain.cleaner.task.user.UserCleanTask
import velrato.android.common.domain.db.banner.BannerDataMapper
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper
import velrato.android.common.domain.db.foodplan.FoodPlanDataMapper
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.injection.module.ApplicationModule
import velrato.android.features.achievements.domain.db.AchievementDefinitionCleanTask
import velrato.android.features.achievements.domain.db.AchievementInstanceCleanTask
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habit.UserHabitCleanTask
import velrato.android.features.vod.domain.cleaner.VideoOnDemandCleanTask
import velrato.android.features.vod.domain.db.VideoOnDemandDataMapper
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.domain.access.FitnessSessionHandler
import velrato.android.virtuagym.domain.cleaner.FitnessCleaner
import velrato.android.virtuagym.domain.cleaner.task.CheckInBarcodeCleanTask
import velrato.android.virtuagym.domain.cleaner.task.GroupsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.SocialUpdateCleanTask
import velrato.android.virtuagym.domain.cleaner.task.club.ClubActivityDefinitionsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.club.ClubBannersCleanTask
import velrato.android.virtuagym.domain.cleaner.task.club.ClubCustomHomeScreenSettingsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.club.ClubMemberCleanTask
import velrato.android.virtuagym.domain.cleaner.task.club.ClubNavigationItemsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.club.ClubPlanDefinitionsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.coach.CoachClientsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.coach.medical.MedicalInfoCleanTask
import velrato.android.virtuagym.domain.cleaner.task.coach.note.MemberNoteCleanTask
import velrato.android.virtuagym.domain.cleaner.task.platform.PlatformPlanDefinitionsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.NotificationCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserActivityDefinitionsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserActivityHeartRatesCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserClubEventsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserGoogleFitCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserNeoHealthCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserPlanDefinitionsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserRecentSearchCleanTask
import velrato.android.virtuagym.domain.db.clubevent.ClubEventDataMapper
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.db.group.GroupDataMapper
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchDataMapper
import velrato.android.virtuagym.domain.db.socialupdate.SocialUpdateDataMapper

/**
 * The class holds no state. Its module comes from the companion's getModule, which needs no
 * instance of this class.
 */
class FitnessApplicationModuleProvider {

    companion object {

        // Application module whose cleaner and session handler are wired by hand from the application component.
        fun getModule(context: Context): ApplicationModule = object : ApplicationModule(context) {
            // This is a getter with no backing field, so every read builds a fresh FitnessCleaner
            // with a full set of new tasks. Two reads give two separate cleaners that share only
            // what the component hands out.
            override val applicationCleaner: Cleaner
                get() {
                    // Each block below builds one clean task, wires its dependencies, and stores
                    // the task in its own property of this cleaner.
                    val cleaner = FitnessCleaner()
                    // The cast ties this module to the generated
                    // DaggerFitnessApplicationComponent. If Injector returns any other
                    // ApplicationComponent implementation for this context, the cast throws
                    // ClassCastException before any task is built. The cleaner can therefore only
                    // be read once Injector can return the component.
                    val component = Injector.getApplicationComponent(context) as DaggerFitnessApplicationComponent

                    val userCleanTask = UserCleanTask()
                    // The context comes from the component, not from the getModule parameter, so
                    // the user task receives whatever context the component exposes.
                    val appContext = component.applicationComponent.getContext()
                    // Dagger's Preconditions.checkNotNull throws a NullPointerException with this
                    // message when the context is null. The failure happens here, before a task
                    // without a context could be stored on the cleaner.
                    Preconditions.checkNotNull(appContext, "Cannot return null from a non-@Nullable component method")
                    userCleanTask.context = appContext
                    cleaner.userCleanTask = userCleanTask

                    val userActivitiesCleanTask = UserActivitiesCleanTask()
                    // The mapper for user activities is taken from the component and not
                    // constructed here.
                    userActivitiesCleanTask.activityDataMapper = component.activityDataMapper()
                    cleaner.userActivitiesCleanTask = userActivitiesCleanTask

                    val userActivityHeartRatesCleanTask = UserActivityHeartRatesCleanTask()
                    // A new heart rate session data mapper is created for this task, with no
                    // further setup done here.
                    val activityHeartRateSessionDataMapper = ActivityHeartRateSessionDataMapper()
                    // This mapper is built but not kept.
                    ActivityHeartRateSessionMapper().heartRateJsonParser = HeartRateJsonParser()
                    userActivityHeartRatesCleanTask.activityHeartRateSessionDataMapper = activityHeartRateSessionDataMapper
                    cleaner.userActivityHeartRatesCleanTask = userActivityHeartRatesCleanTask

                    val userBodyMetricsCleanTask = UserBodyMetricsCleanTask()
                    userBodyMetricsCleanTask.bodyMetricDataMapper = component.bodyMetricDataMapper()
                    cleaner.userBodyMetricsCleanTask = userBodyMetricsCleanTask

                    // The Neo Health and Google Fit tasks, like the user activity definitions task
                    // below, are stored with no dependencies assigned in this getter.
                    cleaner.userNeoHealthCleanTask = UserNeoHealthCleanTask()

                    cleaner.userGoogleFitCleanTask = UserGoogleFitCleanTask()

                    val userPlanDefinitionsCleanTask = UserPlanDefinitionsCleanTask()
                    // The plan definition mapper and repository come from the component. The club
                    // and platform plan definition tasks further down read the same two accessors.
                    userPlanDefinitionsCleanTask.planDefinitionDataMapper = component.planDefinitionDataMapper()
                    userPlanDefinitionsCleanTask.planDefinitionRepository = component.planDefinitionRepository()
                    cleaner.userPlanDefinitionsCleanTask = userPlanDefinitionsCleanTask

                    cleaner.userActivityDefinitionsCleanTask = UserActivityDefinitionsCleanTask()

                    val userClubEventsCleanTask = UserClubEventsCleanTask()
                    // Each constructor call in this getter gives its task a separate instance.
                    // ClubEventDataMapper, for example, is constructed again for the coach clients
                    // task.
                    userClubEventsCleanTask.clubEventDataMapper = ClubEventDataMapper()
                    cleaner.userClubEventsCleanTask = userClubEventsCleanTask

                    val userHabitCleanTask = UserHabitCleanTask()
                    userHabitCleanTask.dataMapper = HabitDataMapper()
                    // The habit repository is built by hand: it gets a new HabitMapper and the
                    // component's userDetails before it is handed to the task.
                    val habitRepository = HabitRepository()
                    habitRepository.mapper = HabitMapper()
                    habitRepository.userDetails = component.userDetails()
                    userHabitCleanTask.repository = habitRepository
                    cleaner.userHabitCleanTask = userHabitCleanTask

                    val userRecentSearchCleanTask = UserRecentSearchCleanTask()
                    userRecentSearchCleanTask.recentSearchDataMapper = RecentSearchDataMapper()
                    cleaner.userRecentSearchCleanTask = userRecentSearchCleanTask

                    val clubsCleanTask = ClubsCleanTask()
                    // The club data mapper comes from the component rather than being constructed
                    // here.
                    clubsCleanTask.clubDataMapper = component.clubDataMapper()
                    cleaner.clubsCleanTask = clubsCleanTask

                    val clubBannersCleanTask = ClubBannersCleanTask()
                    clubBannersCleanTask.bannerDataMapper = BannerDataMapper()
                    cleaner.clubBannersCleanTask = clubBannersCleanTask

                    val clubPlanDefinitionsCleanTask = ClubPlanDefinitionsCleanTask()
                    clubPlanDefinitionsCleanTask.planDefinitionRepository = component.planDefinitionRepository()
                    clubPlanDefinitionsCleanTask.planDefinitionDataMapper = component.planDefinitionDataMapper()
                    cleaner.clubPlanDefinitionsCleanTask = clubPlanDefinitionsCleanTask

                    val clubActivityDefinitionsCleanTask = ClubActivityDefinitionsCleanTask()
                    // The activity definition repository is assembled the same way as the habit
                    // repository, from a new mapper that carries the component's userDetails.
                    val activityDefinitionRepository = ActivityDefinitionRepository()
                    val activityDefinitionMapper = ActivityDefinitionMapper()
                    activityDefinitionMapper.userDetails = component.userDetails()
                    activityDefinitionRepository.mapper = activityDefinitionMapper
                    clubActivityDefinitionsCleanTask.activityDefinitionRepository = activityDefinitionRepository
                    // A separate ActivityDefinitionDataMapper is constructed again further down
                    // for activityDefinitionCleanTask.
                    clubActivityDefinitionsCleanTask.activityDefinitionDataMapper = ActivityDefinitionDataMapper()
                    cleaner.clubActivityDefinitionsCleanTask = clubActivityDefinitionsCleanTask

                    val clubCustomHomeScreenSettingsCleanTask = ClubCustomHomeScreenSettingsCleanTask()
                    clubCustomHomeScreenSettingsCleanTask.dataMapper = CustomHomeScreenSettingsDataMapper()
                    cleaner.clubCustomHomeScreenSettingsCleanTask = clubCustomHomeScreenSettingsCleanTask

                    val clubNavigationItemsCleanTask = ClubNavigationItemsCleanTask()
                    clubNavigationItemsCleanTask.navigationItemDataMapper = NavigationItemDataMapper()
                    cleaner.clubNavigationItemsCleanTask = clubNavigationItemsCleanTask

                    val clubFeaturesCleanTask = ClubFeaturesCleanTask()
                    clubFeaturesCleanTask.clubFeatureDataMapper = ClubFeatureDataMapper()
                    cleaner.clubFeaturesCleanTask = clubFeaturesCleanTask

                    val clubSubscribedContentCleanTask = ClubSubscribedContentCleanTask()
                    clubSubscribedContentCleanTask.clubSubscribedContentDataMapper = ClubSubscribedContentDataMapper()
                    cleaner.clubSubscribedContentCleanTask = clubSubscribedContentCleanTask

                    val clubMemberCleanTask = ClubMemberCleanTask()
                    clubMemberCleanTask.clubMemberDataMapper = ClubMemberDataMapper()
                    cleaner.clubMemberCleanTask = clubMemberCleanTask

                    val groupsCleanTask = GroupsCleanTask()
                    groupsCleanTask.groupDataMapper = GroupDataMapper()
                    cleaner.groupsCleanTask = groupsCleanTask

                    val socialUpdateCleanTask = SocialUpdateCleanTask()
                    socialUpdateCleanTask.socialUpdateDataMapper = SocialUpdateDataMapper()
                    cleaner.socialUpdateCleanTask = socialUpdateCleanTask

                    val notificationCleanTask = NotificationCleanTask()
                    notificationCleanTask.notificationDataMapper = NotificationDataMapper()
                    // This task gets a device registration mapper alongside its notification
                    // mapper; it is the only task here given one.
                    notificationCleanTask.deviceRegistrationDataMapper = DeviceRegistrationDataMapper()
                    cleaner.notificationCleanTask = notificationCleanTask

                    val foodPlanCleanTask = FoodPlanCleanTask()
                    foodPlanCleanTask.foodPlanDataMapper = FoodPlanDataMapper()
                    cleaner.foodPlanCleanTask = foodPlanCleanTask

                    val achievementInstanceCleanTask = AchievementInstanceCleanTask()
                    achievementInstanceCleanTask.achievementInstanceDataMapper = AchievementInstanceDataMapper()
                    cleaner.achievementInstanceCleanTask = achievementInstanceCleanTask

                    val achievementDefinitionCleanTask = AchievementDefinitionCleanTask()
                    achievementDefinitionCleanTask.achievementDefinitionDataMapper = AchievementDefinitionDataMapper()
                    cleaner.achievementDefinitionCleanTask = achievementDefinitionCleanTask

                    val activityDefinitionCleanTask = ActivityDefinitionCleanTask()
                    activityDefinitionCleanTask.activityDefinitionDataMapper = ActivityDefinitionDataMapper()
                    cleaner.activityDefinitionCleanTask = activityDefinitionCleanTask

                    val bodyMetricDefinitionsCleanTask = BodyMetricDefinitionsCleanTask()
                    bodyMetricDefinitionsCleanTask.bodyMetricDefinitionDataMapper = BodyMetricDefinitionDataMapper()
                    cleaner.bodyMetricDefinitionsCleanTask = bodyMetricDefinitionsCleanTask

                    val platformPlanDefinitionsCleanTask = PlatformPlanDefinitionsCleanTask()
                    // These are the same two component accessors used for the user and club plan
                    // definition tasks above.
                    platformPlanDefinitionsCleanTask.planDefinitionDataMapper = component.planDefinitionDataMapper()
                    platformPlanDefinitionsCleanTask.planDefinitionRepository = component.planDefinitionRepository()
                    cleaner.platformPlanDefinitionsCleanTask = platformPlanDefinitionsCleanTask

                    val planInstanceCleanTask = PlanInstanceCleanTask()
                    planInstanceCleanTask.planInstanceDataMapper = PlanInstanceDataMapper()
                    cleaner.planInstanceCleanTask = planInstanceCleanTask

                    // The coach clients task gets five mappers. The coach client and body metric
                    // mappers come from the component. The plan instance, food plan and club event
                    // mappers are new instances, separate from those given to
                    // planInstanceCleanTask, foodPlanCleanTask and userClubEventsCleanTask.
                    val coachClientsCleanTask = CoachClientsCleanTask()
                    coachClientsCleanTask.coachClientDataMapper = component.coachClientDataMapper()
                    coachClientsCleanTask.planInstanceDataMapper = PlanInstanceDataMapper()
                    coachClientsCleanTask.bodyMetricDataMapper = component.bodyMetricDataMapper()
                    coachClientsCleanTask.foodPlanDataMapper = FoodPlanDataMapper()
                    coachClientsCleanTask.clubEventDataMapper = ClubEventDataMapper()
                    cleaner.coachClientsCleanTask = coachClientsCleanTask

                    val medicalInfoCleanTask = MedicalInfoCleanTask()
                    // The medical info mapper is taken from the component, and so is the member
                    // note mapper below.
                    medicalInfoCleanTask.dataMapper = component.medicalInfoDataMapper()
                    cleaner.medicalInfoCleanTask = medicalInfoCleanTask

                    val memberNoteCleanTask = MemberNoteCleanTask()
                    memberNoteCleanTask.memberNoteDataMapper = component.memberNoteDataMapper()
                    cleaner.memberNoteCleanTask = memberNoteCleanTask

                    val memberPermissionCleanTask = MemberPermissionCleanTask()
                    memberPermissionCleanTask.dataMapper = MemberPermissionsDataMapper()
                    cleaner.memberPermissionCleanTask = memberPermissionCleanTask

                    val checkInBarcodeCleanTask = CheckInBarcodeCleanTask()
                    checkInBarcodeCleanTask.checkInBarcodeDataMapper = CheckInBarcodeDataMapper()
                    cleaner.checkInBarcodeCleanTask = checkInBarcodeCleanTask

                    val clubGoalsCleanTask = ClubGoalsCleanTask()
                    clubGoalsCleanTask.dataMapper = ClubGoalDataMapper()
                    cleaner.clubGoalsCleanTask = clubGoalsCleanTask

                    // Besides its tasks, the cleaner itself holds the component's userDetails. The
                    // same accessor also feeds the habit repository and the activity definition
                    // mapper above.
                    cleaner.userDetails = component.userDetails()

                    val videoOnDemandCleanTask = VideoOnDemandCleanTask()
                    videoOnDemandCleanTask.videoOnDemandDataMapper = VideoOnDemandDataMapper()
                    cleaner.videoOnDemandCleanTask = videoOnDemandCleanTask

                    // The wired cleaner is returned and not cached, so it lives only as long as
                    // the caller keeps it.
                    return cleaner
                }

            // Builds a new FitnessSessionHandler on every read. It takes its cleaner from
            // component.applicationComponent.getCleaner() rather than reading applicationCleaner
            // of this module, and needs the same cast and Injector lookup as the cleaner getter.
            override val applicationSessionHandler: SessionHandler
                get() {
                    val fitnessSessionHandler = FitnessSessionHandler()
                    val component = Injector.getApplicationComponent(context) as DaggerFitnessApplicationComponent
                    val cleaner = component.applicationComponent.getCleaner()
                    // If the component gives no cleaner, this throws a NullPointerException with
                    // the message, so a handler is never returned without a cleaner.
                    Preconditions.checkNotNull(cleaner, "Cannot return null from a non-@Nullable component method")
                    fitnessSessionHandler.cleaner = cleaner
                    // The SyncWorkerManager is constructed here rather than taken from the
                    // component, and every read of this getter creates a new one.
                    val syncWorkerManager = SyncWorkerManager()
                    val appContext = component.applicationComponent.getContext()
                    // The component's context is checked for null the same way as in the cleaner
                    // getter before it is stored on the sync manager.
                    Preconditions.checkNotNull(appContext, "Cannot return null from a non-@Nullable component method")
                    syncWorkerManager.context = appContext
                    fitnessSessionHandler.syncWorkerManager = syncWorkerManager
                    return fitnessSessionHandler
                }

            override val packageName: AppPackage
                get() {
                    // Built from VelratoAppBase.instance instead of the module's own context, so
                    // that instance has to exist before this getter is read.
                    return AppPackage(VelratoAppBase.instance.packageName)
                }
        }
    }
}
