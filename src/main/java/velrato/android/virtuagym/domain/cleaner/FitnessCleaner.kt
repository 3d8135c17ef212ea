/*
 * Wipes locally stored app data by calling injected clean tasks in named groups (club, localized
 * definitions, unit-related, user and coaching data) and by resetting sync timestamps and
 * SharedPreferences. clearAllData is the full reset: it runs the groups in a fixed order, then
 * clears every preference and the last-sync editor while carrying a few install and developer keys
 * across the wipe. Several checks ask userDetails whether coaching features are present, which
 * decides whether coach, client and notification tasks run. The groups overlap, so some tasks,
 * such as the club plan definitions clean, run more than once in one clearAllData call.
 */
package velrato.android.virtuagym.domain.cleaner

import velrato.android.activity_core.domain.cleaner.ActivityDefinitionCleanTask
import velrato.android.activity_core.domain.cleaner.ClubSubscribedContentCleanTask
import velrato.android.activity_core.domain.cleaner.PlanInstanceCleanTask
import velrato.android.activity_core.domain.cleaner.UserActivitiesCleanTask
import velrato.android.coaching.domain.db.permission.MemberPermissionCleanTask
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.cleaner.Cleaner
import velrato.android.common.domain.cleaner.task.club.ClubFeaturesCleanTask
import velrato.android.common.domain.cleaner.task.club.ClubGoalsCleanTask
import velrato.android.common.domain.cleaner.task.club.ClubsCleanTask
import velrato.android.common.domain.cleaner.task.platform.BodyMetricDefinitionsCleanTask
import velrato.android.common.domain.cleaner.task.user.FoodPlanCleanTask
import velrato.android.common.domain.cleaner.task.user.UserBodyMetricsCleanTask
import velrato.android.common.domain.cleaner.task.user.UserCleanTask
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.achievements.domain.db.AchievementDefinitionCleanTask
import velrato.android.features.achievements.domain.db.AchievementInstanceCleanTask
import velrato.android.features.habits.domain.db.habit.UserHabitCleanTask
import velrato.android.features.vod.domain.cleaner.VideoOnDemandCleanTask
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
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
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Has no constructor arguments; every dependency is a lateinit field filled by field injection, so
 * calling any method before injection throws UninitializedPropertyAccessException.
 */
class FitnessCleaner : Cleaner {

    @Inject lateinit var activityDefinitionCleanTask: ActivityDefinitionCleanTask
    @Inject lateinit var bodyMetricDefinitionsCleanTask: BodyMetricDefinitionsCleanTask
    @Inject lateinit var platformPlanDefinitionsCleanTask: PlatformPlanDefinitionsCleanTask
    @Inject lateinit var planInstanceCleanTask: PlanInstanceCleanTask

    @Inject lateinit var coachClientsCleanTask: CoachClientsCleanTask
    @Inject lateinit var medicalInfoCleanTask: MedicalInfoCleanTask
    @Inject lateinit var memberNoteCleanTask: MemberNoteCleanTask
    @Inject lateinit var memberPermissionCleanTask: MemberPermissionCleanTask
    @Inject lateinit var checkInBarcodeCleanTask: CheckInBarcodeCleanTask
    @Inject lateinit var clubGoalsCleanTask: ClubGoalsCleanTask
    /**
     * Not a clean task; its hasCoachingFeatures result gates coaching-related branches in
     * clearAllData, cleanUnitRelatedData and clearUserRelatedData.
     */
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var videoOnDemandCleanTask: VideoOnDemandCleanTask

    @Inject lateinit var userCleanTask: UserCleanTask
    @Inject lateinit var userActivitiesCleanTask: UserActivitiesCleanTask
    @Inject lateinit var userActivityHeartRatesCleanTask: UserActivityHeartRatesCleanTask
    @Inject lateinit var userBodyMetricsCleanTask: UserBodyMetricsCleanTask
    @Inject lateinit var userNeoHealthCleanTask: UserNeoHealthCleanTask
    @Inject lateinit var userGoogleFitCleanTask: UserGoogleFitCleanTask
    @Inject lateinit var userPlanDefinitionsCleanTask: UserPlanDefinitionsCleanTask
    @Inject lateinit var userActivityDefinitionsCleanTask: UserActivityDefinitionsCleanTask
    @Inject lateinit var userClubEventsCleanTask: UserClubEventsCleanTask
    @Inject lateinit var userHabitCleanTask: UserHabitCleanTask
    @Inject lateinit var userRecentSearchCleanTask: UserRecentSearchCleanTask

    @Inject lateinit var clubsCleanTask: ClubsCleanTask
    @Inject lateinit var clubBannersCleanTask: ClubBannersCleanTask
    @Inject lateinit var clubPlanDefinitionsCleanTask: ClubPlanDefinitionsCleanTask
    @Inject lateinit var clubActivityDefinitionsCleanTask: ClubActivityDefinitionsCleanTask
    @Inject lateinit var clubCustomHomeScreenSettingsCleanTask: ClubCustomHomeScreenSettingsCleanTask
    @Inject lateinit var clubNavigationItemsCleanTask: ClubNavigationItemsCleanTask
    @Inject lateinit var clubFeaturesCleanTask: ClubFeaturesCleanTask
    @Inject lateinit var clubSubscribedContentCleanTask: ClubSubscribedContentCleanTask
    @Inject lateinit var clubMemberCleanTask: ClubMemberCleanTask

    @Inject lateinit var groupsCleanTask: GroupsCleanTask
    @Inject lateinit var socialUpdateCleanTask: SocialUpdateCleanTask
    @Inject lateinit var notificationCleanTask: NotificationCleanTask

    @Inject lateinit var foodPlanCleanTask: FoodPlanCleanTask

    @Inject lateinit var achievementInstanceCleanTask: AchievementInstanceCleanTask
    @Inject lateinit var achievementDefinitionCleanTask: AchievementDefinitionCleanTask

    /**
     * Resets seven definition and settings options one by one; club goals are handled differently,
     * by passing the CLUB_GOALS key as a prefix to clearLastSyncPrefix instead of resetting a
     * single option.
     */
    override fun resetSyncTimestamps() {
        CommonSyncTimestampTracker.reset(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION)
        CommonSyncTimestampTracker.reset(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
        CommonSyncTimestampTracker.reset(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_MINE)
        CommonSyncTimestampTracker.reset(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
        CommonSyncTimestampTracker.reset(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
        CommonSyncTimestampTracker.reset(CommonSyncTimestampTracker.Options.CLUB_APP_SETTINGS)
        CommonSyncTimestampTracker.reset(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)

        // Make sure we always ask for all club goals again.
        VelratoAppBase.instance.clearLastSyncPrefix(CommonSyncTimestampTracker.Options.CLUB_GOALS.key)
    }

    /**
     * The order is club data, localized definitions, unit-related data, then user data;
     * clearUserRelatedData clears club data again, so every club task runs twice here.
     */
    override suspend fun clearAllData() {
        clearClubLinkedData()
        clearLocalizedData()

        cleanUnitRelatedData()
        clearUserRelatedData()

        // Keep these preferences across the reset of all preferences below.
        val offlineDbVersion = VelratoAppBase.prefs["database_tables_version", 0]
        val previousTestServerId = VelratoAppBase.prefs.preferences.getString("dev.test_server_id", "")
        val previousForceVgOauthAuthentication = VelratoAppBase.prefs["dev.force_vg_oauth_authentication", false]
        val previousForceCmaAccessScreen = VelratoAppBase.prefs["dev.force_cma_access_screen", false]
        val previousInstallId = VelratoAppBase.prefs.preferences.getString("install_id", "")
        // Read through the isDevTestUserEnabled property but restored below under the dev.usetest
        // key.
        val useDevelopmentServer = VelratoAppBase.prefs.isDevTestUserEnabled
        val firstLaunch = VelratoAppBase.prefs.preferences.getLong("app.first_launch", 0)
        val rateDone = VelratoAppBase.prefs["app.rate_done", false]
        // Captured before the wipe because its lastSyncEditor is cleared alongside the main
        // preferences.
        val appInstance = VelratoAppBase.instance

        // apply updates the in-memory preferences at once and queues edits in order, so the
        // restoring puts below land after this clear and are not lost.
        VelratoAppBase.prefs.preferences.edit().clear().apply()
        // Clearing the last-sync store drops every stored sync timestamp, not just the ones
        // resetSyncTimestamps touches.
        appInstance.lastSyncEditor.clear().apply()

        val prefs = VelratoAppBase.prefs.preferences
        // Each restored value gets its own editor and apply call; they must stay after the clear
        // above or the clear would erase them.
        prefs.edit().putInt("database_tables_version", offlineDbVersion).apply()

        prefs.edit().putBoolean("dev.usetest", useDevelopmentServer).apply()
        prefs.edit().putString("install_id", previousInstallId).apply()
        prefs.edit().putString("dev.test_server_id", previousTestServerId).apply()
        prefs.edit().putLong("app.first_launch", firstLaunch).apply()
        prefs.edit().putBoolean("app.rate_done", rateDone).apply()
        prefs.edit().putBoolean("dev.force_vg_oauth_authentication", previousForceVgOauthAuthentication).apply()
        prefs.edit().putBoolean("dev.force_cma_access_screen", previousForceCmaAccessScreen).apply()

        // Coach data is cleared last, after the preference wipe, and only for users with coaching
        // features; coach clients are also cleaned earlier by cleanUnitRelatedData under the same
        // check.
        if (userDetails.hasCoachingFeatures()) {
            clearCoachLinkedData()
        }
    }

    /**
     * Only club plan definitions are removed, one deleteAllForClub call per club keyed by
     * remoteId, on the IO dispatcher; an empty list does nothing.
     */
    override suspend fun cleanClubLinkedData(clubs: List<Club>) {
        withContext(Dispatchers.IO) {
            for (club: Club in clubs) {
                clubPlanDefinitionsCleanTask.deleteAllForClub(club.remoteId)
            }
        }
    }

    /**
     * Coach clients are cleaned first and only when coaching features exist; activities and the
     * three plan-definition sources (platform, club, user) are cleaned unconditionally.
     */
    override suspend fun cleanUnitRelatedData() {
        if (userDetails.hasCoachingFeatures()) {
            coachClientsCleanTask.clean()
        }

        userActivitiesCleanTask.clean()
        platformPlanDefinitionsCleanTask.clean()
        clubPlanDefinitionsCleanTask.clean()
        userPlanDefinitionsCleanTask.clean()
    }

    /**
     * Runs ten club tasks one after another, each suspending until done; there is no dispatcher
     * switch here, so they run on the caller's dispatcher unless a task switches on its own.
     */
    suspend fun clearClubLinkedData() {
        clubsCleanTask.clean()
        clubBannersCleanTask.clean()
        clubFeaturesCleanTask.clean()
        clubSubscribedContentCleanTask.clean()
        clubNavigationItemsCleanTask.clean()
        clubCustomHomeScreenSettingsCleanTask.clean()
        clubPlanDefinitionsCleanTask.clean()
        clubActivityDefinitionsCleanTask.clean()
        clubMemberCleanTask.clean()
        clubGoalsCleanTask.clean()
    }

    /**
     * Cleans permissions, clients, medical info and notes in sequence; it checks nothing itself,
     * so callers decide whether coaching features apply.
     */
    suspend fun clearCoachLinkedData() {
        memberPermissionCleanTask.clean()
        coachClientsCleanTask.clean()
        medicalInfoCleanTask.clean()
        memberNoteCleanTask.clean()
    }

    /**
     * Clears shared definition tables (body metrics, activities, platform and club plans, club
     * navigation items, achievements).
     */
    override suspend fun clearLocalizedData() {
        bodyMetricDefinitionsCleanTask.clean()
        activityDefinitionCleanTask.clean()
        platformPlanDefinitionsCleanTask.clean()
        clubPlanDefinitionsCleanTask.clean()
        clubNavigationItemsCleanTask.clean()
        achievementDefinitionCleanTask.clean()
    }

    /**
     * Starts by clearing all club-linked data, then user preferences and auth state, then user
     * tables; this also makes it usable alone, not only from clearAllData.
     */
    suspend fun clearUserRelatedData() {
        clearClubLinkedData()

        // Removes only keys that start with these three prefixes; when called from clearAllData
        // the later full wipe removes them anyway.
        VelratoPrefs.clearKeysWithPrefix(VelratoAppBase.prefs.preferences, "profile.")
        VelratoPrefs.clearKeysWithPrefix(VelratoAppBase.prefs.preferences, "usersettings.")
        VelratoPrefs.clearKeysWithPrefix(VelratoAppBase.prefs.preferences, "coach.")

        // Saving a null auth state drops the stored OAuth state; userCleanTask supplies the
        // Context needed to get the interactor.
        VgOauthStatePrefsInteractor.getInstance(userCleanTask.context).saveAuthState(null)
        // Only the USER sync timestamp is cleared here; userCleanTask.clean is not called.
        userCleanTask.clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.USER)
        userActivitiesCleanTask.clean()
        userActivityHeartRatesCleanTask.clean()
        userBodyMetricsCleanTask.clean()
        userNeoHealthCleanTask.clean()
        userPlanDefinitionsCleanTask.clean()
        // For user activity definitions only the ACTIVITY_DEFINITION_MINE sync timestamp is
        // cleared, not the rows themselves.
        userActivityDefinitionsCleanTask.clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_MINE)
        userClubEventsCleanTask.clean()
        userGoogleFitCleanTask.clean()

        userHabitCleanTask.clean()
        userRecentSearchCleanTask.clean()
        planInstanceCleanTask.clean()
        checkInBarcodeCleanTask.clean()
        achievementInstanceCleanTask.clean()
        videoOnDemandCleanTask.clean()

        groupsCleanTask.clean()
        socialUpdateCleanTask.clean()
        foodPlanCleanTask.clean()

        // Notifications are cleaned only for users without coaching features; with coaching
        // features they are kept.
        if (!userDetails.hasCoachingFeatures()) {
            notificationCleanTask.clean()
        }
    }
}
