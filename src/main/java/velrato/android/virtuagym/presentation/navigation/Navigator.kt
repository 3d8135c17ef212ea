/*
 * Turns each navigation request of the app into an Android Intent and starts it from one injected
 * Activity, mostly with a push-in-from-right animation and, for screens that report back, with a
 * fixed request code. Each screen method builds its Intent with the extras the target reads, then
 * calls one of a few generic start methods, which run startActivity or startActivityForResult and
 * then overridePendingTransition. Injected state drives several choices: coaching features pick
 * coach screens over member screens, login state picks the upgrade screen, and a saved display
 * density decides whether training details first pass through an onboarding screen. The last
 * region holds many other call names that forward, sometimes dropping arguments, to the screen
 * methods above it.
 */
package velrato.android.virtuagym.presentation.navigation

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import androidx.core.app.ActivityOptionsCompat

import com.google.gson.Gson

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.coaching.R
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.contact.ContactRetriever
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.navigation.IConnectionDevicesNavigator
import velrato.android.common.presentation.navigation.IDiaryNavigator
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.navigation.IProgressNavigator
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity
import velrato.android.common.presentation.screen.pro.features.view.ProFeaturesActivity
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity
import velrato.android.features.achievements.presentation.view.AchievementActivity
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOne
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.neohealth.domain.model.onyx.response.NeoHealthOnyxMeasurement
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulse
import velrato.android.features.vod.domain.navigation.NavigatorVideoOnDemand
import velrato.android.features.vod.presentation.screen.overview.view.VideoOnDemandOverviewActivity
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity
import velrato.android.virtuagym.presentation.screen.activity.browser.view.ActivityBrowserIntentBuilder
import velrato.android.virtuagym.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.virtuagym.presentation.screen.activity.instructions.view.ActivityInstructionsActivity
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.activity_core.domain.model.activityplayeritem.ActivityPlayerItem
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity
import velrato.android.virtuagym.presentation.screen.coach.access.view.CoachingAccessActivity
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.AddClientActivity
import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.SelectCoachClientActivity
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailActivity
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.imagezoom.ImageZoomActivity
import velrato.android.virtuagym.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity
import velrato.android.virtuagym.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity
import velrato.android.virtuagym.presentation.screen.onboarding.pro.view.ProIntakeActivity
import velrato.android.virtuagym.presentation.screen.pro.club.BecomeProPlatformActivity
import velrato.android.virtuagym.presentation.screen.profile.view.UserProfileActivity
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.virtuagym.presentation.screen.scanner.QrCaptureActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterModel
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleActivity
import velrato.android.virtuagym.presentation.screen.schedule.webview.ScheduleWebviewActivity
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.training.view.TrainingSettingsActivity
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view.SearchUsersActivity
import velrato.android.virtuagym.presentation.screen.socialsearch.model.SocialSearchType
import velrato.android.virtuagym.presentation.screen.socialsearch.view.SocialSearchActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.view.StreamItemDetailActivity
import velrato.android.virtuagym.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryActivity
import velrato.android.virtuagym.presentation.screen.youtube.YoutubeVideoActivity
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem

import velrato.android.activity_core.domain.model.activity.Activity as TrainingActivity
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.model.group.Group
import velrato.android.virtuagym.presentation.screen.group.membersearch.view.GroupMembersActivity
import velrato.android.virtuagym.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity
import velrato.android.virtuagym.presentation.screen.heartrate.measurement.view.HeartRateMeasurementDraftData
import velrato.android.virtuagym.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.CovidConfirmationActivity
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity

import java.io.Serializable

import javax.inject.Inject

/**
 * Field-injected: the empty constructor lets the injector create it, and the lateinit fields below
 * must be set before any method runs, since reading an unset lateinit property throws
 * UninitializedPropertyAccessException. Five methods here are marked override and come from the
 * implemented navigator interfaces: openProgressOverview, openProgressTrackerDetail,
 * openConnectionOverview, openProUpgrade and openDiary.
 */
class Navigator @Inject constructor() :
    IProgressNavigator,
    IProNavigator,
    IDiaryNavigator,
    IConnectionDevicesNavigator {

    /**
     * The Activity that every Intent here is built against and started from, except in
     * openVideoOnDemand; results of startActivityForResult come back to it, and the finish methods
     * close it.
     */
    @Inject
    lateinit var activity: Activity

    /**
     * Source of the user state that steers navigation: coaching features (club switcher, access
     * and home screens), login state (upgrade screen), and the active user and club ids used as
     * defaults.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Opens custom tabs for openWebPageOrFallback and openMyServices; both catch any Exception it
     * throws and fall back to the in-app web page.
     */
    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    /**
     * Read only by openTrainingDetails: when no display density is saved, the user passes through
     * the training details onboarding first.
     */
    @Inject
    lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor

    /**
     * Used only by openVideoOnDemand, which builds its Intent against this navigator's activity
     * and starts it through this navigator's own startActivityWithTransition.
     */
    @Inject
    lateinit var videoOnDemandNavigator: NavigatorVideoOnDemand

    // region: Generic navigation methods

    fun startActivityDirectly(intent: Intent) {
        // Plain start with no result and no animation override, so the system default transition
        // applies unless the caller overrides it afterwards.
        this.activity.startActivity(intent)
    }

    fun startActivityWithTransition(
        intent: Intent,
        transition: ActivityTransition?,
    ) {
        // Order matters: overridePendingTransition affects the start that was just requested, so
        // it has to come after startActivity.
        startActivityDirectly(intent)
        applyTransition(transition)
    }

    fun startActivityForResultWithTransition(
        intent: Intent,
        requestCode: Int,
        transition: ActivityTransition?,
    ) {
        // The request code comes back in the hosting activity's onActivityResult. Several methods
        // share codes: 22 for workout overview and workout detail, 24 for club detail, schedule
        // and event detail, 8 for both searches, 3 for both heart rate screens and 9 for both post
        // composers, so the code alone does not tell which of those screens answered.
        activity.startActivityForResult(intent, requestCode)
        applyTransition(transition)
    }

    fun applyTransition(transition: ActivityTransition?) {
        // A null transition skips the override and leaves the default animation; otherwise the
        // transition's enterAnim and exitAnim resource ids are applied to the start or finish that
        // was just made.
        transition?.let { activity.overridePendingTransition(it.enterAnim, transition.exitAnim) }
    }

    fun finishActivity() {
        // Closes the hosting activity; finish, closeScreen and goBack all end up here.
        this.activity.finish()
    }

    fun finishWithoutAnimation() {
        finishActivity()
        // Called after finish so that the zero resources replace the closing animation, and the
        // screen closes with no animation.
        activity.overridePendingTransition(0, 0)
    }

    // endregion

    // region: generic screen methods

    fun openWebPage(url: String, title: String) {
        // In-app web page under the given title; the URL is opened as passed, with no autologin
        // step.
        val intent = WebPageActivity.createIntent(activity, url, title)
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openWebPageWithAutologin(redirectPath: String, title: String) {
        // VelratoAppBase turns the redirect path into an autologin URL first, and that URL then
        // opens in the in-app web page.
        val url = VelratoAppBase.getAutologinUrl(activity, redirectPath)
        openWebPage(url, title)
    }

    fun openWebPageOrFallback(url: String, title: String) {
        // Tries a custom tab first. Any Exception thrown by openCustomTab leads to the in-app
        // WebPageActivity with the same url and title, and the exception is not logged.
        try {
            externalActionHandler.openCustomTab(url)
        } catch (e: Exception) {
            openWebPage(url, title)
        }
    }

    // endregion

    // region: Screens

    fun openAccountSettings() {
        // Started for result with request code 18, so the caller is called back when the account
        // settings close.
        val intent = Intent(activity, AccountSettingsActivity::class.java)
        startActivityForResultWithTransition(
            intent,
            18,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    fun openSettings() {
        val intent = Intent(activity, SettingsActivity::class.java)
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openTrainingSettings() {
        val intent = Intent(activity, TrainingSettingsActivity::class.java)
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openPasswordReset() {
        // The URL comes from the client app's R class and the title from the coaching module's R;
        // both are resolved against the hosting activity. The page opens without an animation
        // override.
        val urlPwdReset = activity.getString(velrato.virtuagym.client.android.R.string.password_reset_url)
        val title = activity.getString(R.string.password_reset_title)
        startActivityDirectly(WebPageActivity.createIntent(activity, urlPwdReset, title))
    }

    fun openAddClient(contactDetails: ContactRetriever.ContactDetails? = null) {
        val intent = Intent(activity, AddClientActivity::class.java)
        // The contact extra is added only for non-null details, so openAddClient() and
        // navigateToAddClient open the add-client screen without it.
        contactDetails?.let { intent.putExtra("extra_contact_details", it) }
        startActivityDirectly(intent)
    }

    fun openCheckInBarcode() {
        // Request code 4 with no transition, so the default animation is used.
        startActivityForResultWithTransition(
            Intent(activity, CheckInCheckInBarcodeCreateActivity::class.java),
            4,
            null,
        )

    }

    fun openQrCapture(time: Timestamp) {
        val intent = Intent(activity, QrCaptureActivity::class.java)
        // The Timestamp goes in through one of Intent's object overloads of putExtra; the scanner
        // then runs for result under request code 5.
        intent.putExtra("extra_timestamp", time)
        startActivityForResultWithTransition(
            intent,
            5,
            null,
        )
    }

    override fun openProgressOverview() {
        val intent = Intent(activity, ProgressOverviewActivity::class.java)
        // The body composition flag is always false here, so every path into this method,
        // including openProgressTracker and openBodyMetrics, opens on the same section.
        intent.putExtra("extra_show_body_composition_on_start", false)
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    override fun openProgressTrackerDetail(metricType: String) {
        // Result request code 21; navigateTo(metricType), openStepsScreen and
        // navigateToBodyMetricDetail all come here with the metric type unchanged.
        val intent = Intent(activity, FitnessProgressTrackerDetailActivity::class.java)
        intent.putExtra("extra_metric_type", metricType)
        startActivityForResultWithTransition(
            intent,
            21,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    fun openHeartRateMeasure(
        localId: Long,
    ) {
        val intent = Intent(activity, HeartRateMeasureActivity::class.java)
        // The local id goes under extra_activity_local_id; request code 3 is also used by
        // openHeartRateMeasurementDraftScreen.
        intent.putExtra("extra_activity_local_id", localId)
        startActivityForResultWithTransition(
            intent,
            3,
            null,
        )
    }

    fun openTrainingDetails(
        timestamp: Timestamp,
        displayState: TrainingDetailsPresenter.DisplayState,
        workoutItem: DiaryWorkoutItem?,
    ) {
        // The extras are built once and used by both branches below; the workout item extra is
        // left out when the item is null.
        val intent = Intent(activity, TrainingDetailsActivity::class.java).apply {
            putExtra("extra_timestamp", timestamp)
            putExtra("extra_display_state", displayState)
            workoutItem?.let { putExtra("extra_diary_workout_item", it) }
        }
        // With a saved display density the details screen opens straight away, for result under
        // 23. Without one the onboarding screen opens instead. That start is not for result, so on
        // this path the caller gets no result under 23.
        if (displayDensityInteractor.loadSavedDisplayDensity() != null) {
            startActivityForResultWithTransition(
                intent,
                23,
                ActivityTransition.PUSH_IN_FROM_RIGHT,
            )
        } else {
            // The whole details Intent, extras included, travels as a nested Parcelable extra
            // inside the onboarding Intent.
            val displayDensityIntent =
                Intent(activity, TrainingDetailsOnboardingActivity::class.java).apply {
                    putExtra("extra_forward_intent", intent)
                }
            startActivityWithTransition(displayDensityIntent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
    }

    fun openWorkoutHistory() {
        val intent = Intent(activity, WorkoutHistoryActivity::class.java)
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openWorkoutOverview(
        startDate: Timestamp,
        prefilledQuery: String? = null,
    ) {
        val intent = Intent(activity, WorkoutOverviewActivity::class.java)
        // The date is sent as epoch millis from toMillis() as given, while the detail and editor
        // screens first move it with atNoon().
        intent.putExtra("extra_selected_date", startDate.toMillis())
        // A null query is still put, so the key is present with a null value.
        intent.putExtra("extra_prefilled_query", prefilledQuery)
        startActivityForResultWithTransition(
            intent,
            22,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    /**
     * with(Logger) lets the writeLog calls resolve against Logger, and the expression body returns
     * the Unit of the last start call. Two log lines record the screen name and the selected date
     * before navigating.
     */
    fun openWorkoutDetail(localId: Long, date: Timestamp) = with(Logger) {
        writeLog("WorkoutDetail", "Screen")
        writeLog(date.toDate().toString(), "Selected date")
        val intent = Intent(activity, WorkoutDetailActivity::class.java).apply {
            putExtra("extra_plan_definition_local_id", localId)
            // The date goes through atNoon() before conversion to millis, the same as in
            // navigateToWorkoutDetail and openWorkoutEditor.
            putExtra("extra_selected_date", date.atNoon().toMillis())
        }
        startActivityForResultWithTransition(
            intent,
            22,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    fun openWorkoutEditor(
        planDefinitionLocalId: Long,
        startDay: Timestamp,
        difficulty: Difficulty? = null,
        goal: Goal? = null,
        isNewWorkout: Boolean = false,
        openingMessage: Int = 0,
    ) {
        val intent = Intent(activity, WorkoutEditorActivity::class.java).apply {
            // The plan id, the noon millis of startDay and the optional difficulty and goal travel
            // together in one parameters object; the new-workout flag and the opening message stay
            // separate extras.
            putExtra(
                "extra_construction_parameters",
                WorkoutEditorConstructionParameters(planDefinitionLocalId, startDay.atNoon().toMillis(), difficulty, goal),
            )
            putExtra("extra_is_new_workout", isNewWorkout)
            // With no message given, the default 0 is passed as is.
            putExtra("extra_opening_message", openingMessage)
        }
        // Request code 16 with no transition, so the default animation applies.
        startActivityForResultWithTransition(intent, 16, null)
    }

    fun openClubDetail(clubItem: ClubDetailItem) {
        val intent = Intent(activity, ClubDetailActivity::class.java).apply {
            // The whole ClubDetailItem is stored under the extra_club_id key with the switcher
            // flag true; openNewClubDetail uses the same key with null and false.
            putExtra("extra_club_id", clubItem)
            putExtra("extra_is_from_club_switcher", true)
        }
        startActivityForResultWithTransition(
            intent,
            24,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    fun openNewClubDetail() {
        val intent = Intent(activity, ClubDetailActivity::class.java).apply {
            // The cast picks putExtra's Serializable overload; a bare null does not compile,
            // because several putExtra overloads accept a nullable second argument.
            putExtra("extra_club_id", null as Serializable?)
            putExtra("extra_is_from_club_switcher", false)
        }
        startActivityForResultWithTransition(
            intent,
            24,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    fun openSchedule(filter: ScheduleFilterModel? = null, startDate: Timestamp = Timestamp.FACTORY.now()) {
        // The club id is read from userDetails on each call, and the startDate default,
        // Timestamp.FACTORY.now(), is evaluated per call, not once.
        openScheduleForClub(
            clubId = userDetails.getActiveClubId(),
            filter = filter,
            startDate = startDate,
        )
    }

    fun openScheduleForClub(clubId: Long, filter: ScheduleFilterModel?, startDate: Timestamp) {
        val intent = Intent(activity, ScheduleActivity::class.java).apply {
            putExtra("extra_club_id", clubId)
            putExtra("extra_start_date", startDate)
            // The filter extra is added only when filter is non-null and hasActiveFilters()
            // returns true; a null filter, or one with no active filters, opens the schedule with
            // no preset filter.
            if (filter?.hasActiveFilters() == true) {
                putExtra("extra_preset_filter", filter)
            }
        }
        startActivityForResultWithTransition(
            intent,
            24,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    fun openScheduleEventDetail(eventId: String, localId: Long) {
        // The event screen builds its own Intent, which is started for result under code 24, the
        // code the schedule and club detail use too.
        startActivityForResultWithTransition(
            ScheduleEventDetailActivity.createIntent(activity, eventId, localId),
            24,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    fun openScheduleWebview(scheduleId: String?, startDate: Timestamp) {
        val intent = Intent(activity, ScheduleWebviewActivity::class.java).apply {
            // The schedule id parameter is passed as is and may be null.
            putExtra("extra_schedule_id", scheduleId)
            // The opening date is put as a Timestamp object under extra_schedule_open_on_date, a
            // different key from the native schedule's extra_start_date.
            putExtra("extra_schedule_open_on_date", startDate)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openClubSwitcher() {
        // A coach switches among his clubs on the coach's club switcher; its result (27) is coach home's.
        if (userDetails.hasCoachingFeatures()) {
            // Returning the Unit of this call ends the method here, so coaches never reach the
            // member club switcher below.
            return startActivityForResultWithTransition(Intent(activity, CoachClubSwitcherActivity::class.java), 27, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
        // Members get the plain club switcher, started without result.
        val intent = Intent(activity, ClubSwitcherActivity::class.java)
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    @JvmOverloads
    fun openClubFinder(serviceIDs: ArrayList<String>) {
        val intent = Intent(activity, ClubFinderActivity::class.java).apply {
            // The service id list travels under the key constant defined by ClubFinderActivity.
            putExtra(ClubFinderActivity.EXTRA_SERVICE_IDS, serviceIDs)
        }
        startActivityWithTransition(
            intent,
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )
    }

    fun openClubPrivacyStatement() {
        // Goes through openPrivacyWebPage, so the club statement opens under the general privacy
        // statement title.
        val urlPrivacyStatement = activity.getString(R.string.club_privacy_statement_url)
        openPrivacyWebPage(urlPrivacyStatement)
    }

    fun openMessageDetail(messageId: Int) {
        // Opens the stream item detail in message mode from the id alone, without the JSON extra
        // that openStreamItemDetail adds.
        val type = StreamItem.Type.MESSAGE
        val intent = Intent(activity, StreamItemDetailActivity::class.java).apply {
            putExtra("extra_entity_type", type)
            putExtra("extra_entity_id", messageId)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openGroupOverview() {
        val intent = Intent(activity, GroupOverviewActivity::class.java)
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openGroupDetail(groupId: Int) {
        val intent = Intent(activity, GroupDetailActivity::class.java).apply {
            putExtra("extra_group_id", groupId)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openActivityDetail(
        activityRemoteId: Long,
        activityLocalId: Long,
        activityFlowConfig: ActivityFlowConfig,
    ) {
        // Request code 30. Only a remote id above 0 gets the push transition; 0, as from
        // openLocalActivityDetail, or a negative value gives null and the default animation.
        // Example: openActivityDetail(123, config) passes local id -1 and pushes in from the
        // right.
        startActivityForResultWithTransition(
            ActivityDetailActivity.createIntent(activity, activityLocalId, activityRemoteId, activityFlowConfig),
            30,
            if (activityRemoteId > 0L) {
                ActivityTransition.PUSH_IN_FROM_RIGHT
            } else {
                null
            },
        )
    }

    /** The detail of an activity definition (e.g. from the activity browser), with no diary activity behind it. */
    fun openActivityDetail(activityDefinitionRemoteId: Long, activityFlowConfig: ActivityFlowConfig) {
        // This form marks the missing diary activity with local id -1 and passes the definition id
        // in the remote id position.
        openActivityDetail(activityDefinitionRemoteId, -1L, activityFlowConfig)
    }

    fun openLocalActivityDetail(activityLocalId: Long, activityFlowConfig: ActivityFlowConfig) {
        // Remote id 0 means no push transition on this path, since only ids above 0 get one.
        openActivityDetail(0L, activityLocalId, activityFlowConfig)
    }

    /** The guided player over the given activities, starting at startIndex. */
    fun openActivityPlayer(playerItems: List<ActivityPlayerItem>, startIndex: Int, planThumbId: String, activityFlowConfig: ActivityFlowConfig, autoPlay: Boolean) {
        val intent = Intent(activity, ActivityPlayerActivity::class.java).apply {
            // ArrayList(playerItems) copies the items into a new ArrayList, which the flow config
            // receives together with the start index and the plan thumb id.
            putExtra(ActivityPlayerActivity.EXTRA_ACTIVITY_PLAYER_FLOW_CONFIG, ActivityPlayerActivity.ActivityPlayerFlowConfig(ArrayList(playerItems), startIndex, planThumbId))
            putExtra(ActivityPlayerActivity.EXTRA_ACTIVITY_FLOW_CONFIG, activityFlowConfig)
            putExtra(ActivityPlayerActivity.EXTRA_ACTIVITY_DETAIL_AUTO_PLAY, autoPlay)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openActivityInstructions(activityDefinition: ActivityDefinition) {
        val intent = Intent(activity, ActivityInstructionsActivity::class.java).apply {
            putExtra("extra_activity_definition", activityDefinition)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openActivityBrowser(activityFlowConfig: ActivityFlowConfig, prefilledQuery: String? = null) {
        Logger.writeLog("ActivityBrowser", "Screen")
        // Filters, multi-select and preview are switched on for every browser opened here; the
        // builder then turns these settings, the config and the query into the Intent.
        val intent = ActivityBrowserIntentBuilder(activity, activityFlowConfig).apply {
            enableFilters = true
            enableMultiSelect = true
            enablePreview = true
            this.prefilledQuery = prefilledQuery
        }.buildIntent()
        // Request code 31 with no transition.
        startActivityForResultWithTransition(intent, 31, null)
    }

    fun openStreamItemDetail(streamItem: StreamItem) {
        // Type and id follow the same test: an update derived from a message opens as a MESSAGE,
        // any other as a SOCIAL_UPDATE.
        val type =
            if (streamItem.socialUpdate.isDerivedFromMessage) StreamItem.Type.MESSAGE else StreamItem.Type.SOCIAL_UPDATE
        // A message is opened by its message id, any other update by its remote id.
        val entityId: Int = if (streamItem.socialUpdate.isDerivedFromMessage) {
            // Example: a message-derived update whose messageId is null falls back to its
            // remoteId, so the id extra is always an Int.
            streamItem.socialUpdate.messageId ?: streamItem.socialUpdate.remoteId
        } else {
            streamItem.socialUpdate.remoteId
        }

        val intent = Intent(activity, StreamItemDetailActivity::class.java).apply {
            putExtra("extra_entity_type", type)
            putExtra("extra_entity_id", entityId)
            // The whole stream item is also sent as Gson JSON next to the type and id, using a new
            // Gson instance on each call.
            putExtra("extra_entity_json", Gson().toJson(streamItem))
        }
        // Request code 17 with the default animation.
        startActivityForResultWithTransition(
            intent,
            17,
            null,
        )
    }

    @JvmOverloads
    fun openUserProfile(userId: Int = userDetails.getActiveUserId()) {
        val intent = Intent(activity, UserProfileActivity::class.java).apply {
            putExtra("extra_user_id", userId)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openYoutubeVideo(videoId: String) {
        val intent = Intent(activity, YoutubeVideoActivity::class.java).apply {
            putExtra("extra_video_id", videoId)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openSocialSearch(showOnlyGroupsAllowedToPost: Boolean, isStartedForResult: Boolean) {
        // The group tab is the selected tab for every caller.
        val selectedTab = SocialSearchType.GROUP
        val intent = Intent(activity, SocialSearchActivity::class.java).apply {
            putExtra("extra_selected_tab", selectedTab)
            putExtra("extra_is_started_for_result", isStartedForResult)
            putExtra("extra_show_only_groups_allowed_to_post", showOnlyGroupsAllowedToPost)
        }

        // The Intent is the same either way; only the for-result path registers request code 8,
        // which openSearchUsers also uses.
        if (isStartedForResult) {
            startActivityForResultWithTransition(
                intent,
                8,
                ActivityTransition.PUSH_IN_FROM_RIGHT,
            )
        } else {
            startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
    }

    fun openSearchUsers(isInstantiatedForResult: Boolean) {
        val intent = Intent(activity, SearchUsersActivity::class.java).apply {
            putExtra("extra_return_user_as_result", isInstantiatedForResult)
        }
        // Same code 8 as the group search; when the flag is false the user search starts without
        // result.
        if (isInstantiatedForResult) {
            startActivityForResultWithTransition(
                intent,
                8,
                ActivityTransition.PUSH_IN_FROM_RIGHT,
            )
        } else {
            startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
    }

    fun openComposePost() {
        val composePostIntent =
            Intent(activity, ComposePostActivity::class.java).apply {
                // A post by the user, started for result under 9 with the default animation;
                // openPostComposer uses the same code for posts to another user.
                putExtra("extra_type", ComposePostActivity.Type.OWN_USER)
            }
        startActivityForResultWithTransition(
            composePostIntent,
            9,
            null,
        )
    }

    override fun openConnectionOverview() {
        val intent = Intent(activity, ConnectionOverviewActivity::class.java)
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openCoachDetail(
        coachProfile: CoachProfile,
        forceCoachProfileReload: Boolean,
        compat: ActivityOptionsCompat?,
        connectedCoachIDs: ArrayList<Long>,
    ) {
        val intent = Intent(
            activity,
            CoachDetailActivity::class.java,
        ).apply {
            // Both the coach's user id and the full profile go in, along with the reload flag and
            // the connected coach ids as given.
            putExtra("extra_coach_id", coachProfile.userId)
            putExtra("extra_coach_profile", coachProfile)
            putExtra("extra_reload_coach_profile", forceCoachProfileReload)
            putExtra("extra_connected_coach_ids", connectedCoachIDs)
        }
        // With options, the options bundle drives the start and overridePendingTransition(0, 0)
        // removes the window animation. let returns Unit, which is non-null, so the elvis branch
        // runs only when compat is null, and it then uses the push animation.
        compat?.let {
            activity.startActivity(intent, compat.toBundle())
            activity.overridePendingTransition(0, 0)
        } ?: startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openProfessionalProfileEditor(coachProfile: CoachProfile?) {
        val intent =
            Intent(activity, ProfessionalProfileEditorActivity::class.java).apply {

                if (coachProfile != null) {
                    // The profile is sent as a JSON string rather than as an object; for a null
                    // profile no extra is put at all.
                    val serializedCoachProfile = Gson().toJson(coachProfile).toString()
                    putExtra(ProfessionalProfileEditorActivity.EXTRA_COACH_PROFILE, serializedCoachProfile)
                }
            }
        // Started directly on the activity with request code 12, bypassing the helpers, so no
        // transition override is applied.
        activity.startActivityForResult(intent, 12)
    }

    override fun openProUpgrade(proFeature: Int?) {
        // Logged-in users get the become-pro screen with a push. Other users get the pro features
        // screen, with proFeature (possibly null) under pro_message and a fade animation.
        if (userDetails.isLoggedIn) {
            val becomeProIntent = BecomeProPlatformActivity.constructIntent(activity)
            startActivityWithTransition(becomeProIntent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        } else {
            val intent = Intent(activity, ProFeaturesActivity::class.java)
            intent.putExtra("pro_message", proFeature)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.activity_fade_in,
                R.anim.activity_fade_out,
            )
        }
    }

    fun openProIntake() {
        val intent = Intent(activity, ProIntakeActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes the current task's activities before the
        // intake starts, so it becomes the only screen. addFlags keeps any flags already on the
        // Intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivityDirectly(intent)
    }

    fun openTermsAndConditions() {
        // Like the password reset, the URL comes from the client app's R and the title from the
        // coaching R, and the page opens with no animation override.
        val urlTs = activity.getString(velrato.virtuagym.client.android.R.string.terms_and_conditions_url)
        val title = activity.getString(R.string.terms_and_conditions_title)
        startActivityDirectly(WebPageActivity.createIntent(activity, urlTs, title))
    }

    fun openPrivacyStatement() {
        // Resolved from the coaching R class, then shown through openPrivacyWebPage.
        val urlPrivacyStatement = activity.getString(R.string.privacy_statement_url)
        openPrivacyWebPage(urlPrivacyStatement)
    }

    fun openPrivacyWebPage(url: String) {
        val title = activity.getString(R.string.privacy_statement)
        // Every privacy page opens under the same privacy statement title, whatever URL it shows.
        startActivityDirectly(WebPageActivity.createIntent(activity, url, title))
    }

    fun openCoachMembership() {
        // The membership screen supplies its own Intent, which is started with the default
        // animation.
        val intent = CoachMembershipActivity.constructIntent(activity)

        startActivityDirectly(intent)
    }

    fun openSelectCoachClient() {
        val intent = Intent(activity, SelectCoachClientActivity::class.java)
        // Request code 14 with no transition.
        startActivityForResultWithTransition(
            intent,
            14,
            null,
        )
    }

    /**
     * Opens the access screen: the coaching access screen for users with coaching features, the CMA access screen
     * otherwise. The task is cleared when it is started.
     */
    fun openCoachingAccess(message: String?, useGoogleSmartLock: Boolean) {
        // The dev setting forces the CMA access screen, also for users with coaching features.
        val forceCmaAccessScreen = VelratoAppBase.prefs.getBooleanWithDefault("dev.force_cma_access_screen", false)
        // Unless forced otherwise, users with coaching features get the coaching access screen, which also receives the
        // smart lock flag. All other users get the CMA access screen, which receives only the
        // message.
        val intent = if (userDetails.hasCoachingFeatures() && !forceCmaAccessScreen) {
            Intent(activity, CoachingAccessActivity::class.java).apply {
                putExtra("extra_logged_message", message)
                putExtra("extra_use_google_smart_lock", useGoogleSmartLock)
            }
        } else {
            Intent(activity, CmaAccessActivity::class.java).apply {
                putExtra("extra_logged_message", message)
            }
        }

        // Assigning flags replaces any flags set before. CLEAR_TASK takes effect only together
        // with FLAG_ACTIVITY_NEW_TASK, which is set with it here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivityDirectly(intent)
    }

    fun openCoachClientDetail(
        clearStack: Boolean,
        showClientInvitationDialog: Boolean = false,
    ) {
        val intent = Intent(activity, CoachClientDetailActivity::class.java).apply {
            // The invitation dialog flag defaults to false.
            putExtra("show_client_invitation_dialog", showClientInvitationDialog)
        }

        if (clearStack) {
            // The assignment replaces any flags already set. CLEAR_TOP closes the activities above
            // an existing client detail instance in this task. No animation override is applied on
            // this path.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivityDirectly(intent)
        } else {
            startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
    }

    fun openHome() {
        // Coaches get CoachHomeActivity; everyone else gets the Intent that HomeActivity builds
        // for notifications, with false as its flag.
        val intent: Intent = if (userDetails.hasCoachingFeatures()) {
            Intent(activity, CoachHomeActivity::class.java)
        } else {
            HomeActivity.createNotificationIntent(activity, false)
        }
        // addFlags keeps the flags set by HomeActivity's factory and adds CLEAR_TOP, which closes
        // the screens above an existing home instance, together with PREVIOUS_IS_TOP. No animation
        // override is applied.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
        startActivityDirectly(intent)
    }

    fun openHomeForDay(dayToShow: Timestamp, clearIntent: Boolean) {
        // HomeActivity builds the Intent, with the day and clearIntent passed to it unchanged; no
        // transition is applied.
        val intent = HomeActivity.createCalendarWidgetIntent(activity, dayToShow, clearIntent)
        startActivityDirectly(intent)
    }

    fun openChallengeOverview(prefilledQuery: String? = null) {
        val intent = Intent(activity, ChallengeOverviewActivity::class.java).apply {
            putExtra("extra_prefilled_query", prefilledQuery)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openChallengeDetail(challenge: Challenge) {
        val intent = Intent(activity, ChallengeDetailActivity::class.java).apply {
            // Both the remote id and the full Challenge go in; the id-only overload below sends
            // just the id.
            putExtra("extra_challenge_id", challenge.remoteId)
            putExtra("extra_challenge", challenge)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openChallengeDetail(challengeId: Long) {
        val intent = Intent(activity, ChallengeDetailActivity::class.java).apply {
            putExtra("extra_challenge_id", challengeId)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openVideoOnDemand(prefilledQuery: String?) {
        val intent = Intent(
            videoOnDemandNavigator.activity,
            VideoOnDemandOverviewActivity::class.java,
        ).apply {
            putExtra("extra_prefilled_query", prefilledQuery)
        }
        // Started through the video-on-demand navigator, so its start method applies the push
        // transition, not this class's.
        videoOnDemandNavigator.startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openImageZoom(imageId: String) {
        val intent = Intent(activity, ImageZoomActivity::class.java).apply {
            putExtra("extra_image_id", imageId)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openAchievement(achievementId: Long) {
        val intent = Intent(activity, AchievementActivity::class.java).apply {
            putExtra("extra_achievement_id", achievementId)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    override fun openDiary(dayToOpen: Timestamp) {
        openDiaryWithData(dayToOpen, null)
    }

    fun openDiaryWithData(dayToShow: Timestamp?, refreshData: DiaryModifiedActivitiesData?) {
        val intent = Intent(activity, DiaryActivity::class.java).apply {
            // refreshData may be null and is then put as null; openDiary always passes null.
            putExtra("extra_diary_modified_data", refreshData)
            // A null day falls back to now, and either way the start of that day is sent in
            // millis. Example: an afternoon Timestamp becomes the millis of the beginning of that
            // same day.
            putExtra("extra_start_load_date", (dayToShow ?: Timestamp.FACTORY.now()).startOfDay().toMillis())
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openDevSettings() {
        val intent = Intent(activity, DevSettingsActivity::class.java)
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openNeoHealthOnyxMeasurement(measurement: NeoHealthOnyxMeasurement) {
        val intent = Intent(activity, NeoHealthOnyxMeasurementActivity::class.java).apply {
            // The measurement is sent as Gson JSON text, not as a Parcelable or Serializable
            // extra.
            putExtra("extra_measurement", Gson().toJson(measurement))
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openNeoHealthOnyxSettings() {
        val intent = Intent(activity, NeoHealthOnyxSettingsActivity::class.java)
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    @JvmOverloads
    fun openMyServices(pageURL: String? = null) {
        // TextUtils.isEmpty is true for both null and "", so either gives the base path; otherwise
        // pageURL is appended after a slash, and the !! cannot fail because isEmpty was false.
        val isEmptyURL = TextUtils.isEmpty(pageURL)
        val formattedURL = if (isEmptyURL) {
            "user/%s/myservices"
        } else {
            "user/%s/myservices/" + pageURL!!
        }
        // %s is filled with the profile.username_url preference and ?user_club= with the primary
        // club. Example: username_url "abc", primary club 42 and pageURL "orders" give
        // user/abc/myservices/orders?user_club=42. A missing preference is formatted as the text
        // null.
        val shortenedUrl = String.format(
            formattedURL,
            VelratoAppBase.prefs.preferences.getString("profile.username_url", null),
        ) + "?user_club=" + VelratoAppBase.prefs.getPrimaryClub()

        try {
            // The relative path becomes an autologin URL for the custom tab; on any Exception the
            // in-app autologin page opens instead, titled "Account Information".
            externalActionHandler.openCustomTab(VelratoAppBase.getAutologinUrl(activity, shortenedUrl))
        } catch (e: Exception) {
            openWebPageWithAutologin(shortenedUrl, title = "Account Information")
        }
    }

    fun openNeoHealthDeviceSettings(device: NeoHealthDevice) {
        // Each known device type has its own settings screen, and Onyx goes through
        // openNeoHealthOnyxSettings. A device of none of these four types matches no branch, so
        // nothing is started.
        when (device) {
            is NeoHealthOne -> startActivityWithTransition(
                Intent(activity, NeoHealthOneSettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT,
            )
            is NeoHealthGo -> startActivityWithTransition(
                Intent(activity, NeoHealthGoSettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT,
            )
            is NeoHealthPulse -> startActivityWithTransition(
                Intent(activity, NeoHealthPulseSettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT,
            )
            is NeoHealthOnyx -> openNeoHealthOnyxSettings()
        }
    }

    // endregion

    // region: Call forms used by the screens; each leads to one of the screens above

    /** The notification center (latest notifications, each opening its deep link). */
    fun openNotificationCenter(): Unit =
        startActivityWithTransition(
            velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterActivity.createIntent(activity),
            ActivityTransition.PUSH_IN_FROM_RIGHT,
        )

    /**
     * The call forms from here on forward to the generic starts: startActivity defaults to no
     * transition, while navigateTo(intent) always pushes in from the right.
     */
    fun startActivity(intent: Intent, transition: ActivityTransition? = null): Unit = startActivityWithTransition(intent, transition)

    fun startActivityForResult(intent: Intent, requestCode: Int, transition: ActivityTransition?): Unit =
        startActivityForResultWithTransition(intent, requestCode, transition)

    /**
     * startIntent starts without any animation override.
     */
    fun startIntent(intent: Intent): Unit = startActivityDirectly(intent)

    fun navigateTo(intent: Intent): Unit = startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)

    /** The steps screen of a NeoHealth device is the progress detail of the given metric. */
    fun navigateTo(metricType: String): Unit = openProgressTrackerDetail(metricType)

    fun openStepsScreen(metricType: String): Unit = openProgressTrackerDetail(metricType)

    /**
     * finish, closeScreen and goBack all end in finishActivity with the default closing animation;
     * finishWithoutAnimation is the variant that removes it.
     */
    fun finish(): Unit = finishActivity()

    fun closeScreen(): Unit = finishActivity()

    fun goBack(): Unit = finishActivity()

    /**
     * Opens the access screen. After a manual logout Google Smart Lock does not sign the user in
     * again by itself.
     */
    fun navigateToLogin(message: String?, isManualLogout: Boolean): Unit = openCoachingAccess(message, !isManualLogout)

    /**
     * Same as navigateToLogin: isManualLogout true gives useGoogleSmartLock false, and false gives
     * true.
     */
    fun openStartScreen(message: String?, isManualLogout: Boolean): Unit = navigateToLogin(message, isManualLogout)

    fun openLoginRequired(message: String?, useGoogleSmartLock: Boolean): Unit = openCoachingAccess(message, useGoogleSmartLock)

    /**
     * Sign-up opens the same access screen with no message and smart lock on, and clears the task
     * like every access start.
     */
    fun openSignUp(): Unit = openCoachingAccess(null, true)

    /**
     * Forwards to openHome, which sets CLEAR_TOP and PREVIOUS_IS_TOP itself.
     */
    fun navigateToHome(clearStack: Boolean = true): Unit = openHome()

    fun openCoachHome() {
        val intent = Intent(activity, CoachHomeActivity::class.java)
        // Opens the coach home for any user, unlike openHome, which checks coaching features; the
        // flags are the same.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
        startActivityDirectly(intent)
    }

    /**
     * The day goes to openHomeForDay as is, and openMonthView fills its clearIntent position.
     */
    fun openCalendar(day: Timestamp, openMonthView: Boolean): Unit = openHomeForDay(day, openMonthView)

    /**
     * These diary forms all open the diary at the start of the given day, with no modified data.
     */
    fun openDay(day: Timestamp): Unit = openDiary(day)

    fun openDiaryBrowser(day: Timestamp): Unit = openDiary(day)

    fun openDiarySearch(day: Timestamp, query: String?): Unit = openDiary(day)

    fun addClientFromContact(contactDetails: ContactRetriever.ContactDetails?): Unit = openAddClient(contactDetails)

    /**
     * No contact details, so the add-client screen gets no contact extra.
     */
    fun navigateToAddClient(): Unit = openAddClient()

    fun navigateToUpgradeMembership(): Unit = openCoachMembership()

    /**
     * These upgrade forms all reach openProUpgrade with proFeature unchanged, so the login check
     * there picks the screen; openProScreen passes null.
     */
    fun navigateToBecomePro(proFeature: Int?): Unit = openProUpgrade(proFeature)

    fun navigateToPro(proFeature: Int?): Unit = openProUpgrade(proFeature)

    fun openBecomePro(proFeature: Int?): Unit = openProUpgrade(proFeature)

    fun openProPromotion(proFeature: Int?): Unit = openProUpgrade(proFeature)

    fun openProScreen(): Unit = openProUpgrade(null)

    fun openUpgradeScreen(proFeature: Int?): Unit = openProUpgrade(proFeature)

    fun showProUpgrade(proFeature: Int?): Unit = openProUpgrade(proFeature)

    fun showUpgradePlanDialog(proFeature: Int?): Unit = openProUpgrade(proFeature)

    fun showMessage(proFeature: Int?): Unit = openProUpgrade(proFeature)

    fun showDialog(proFeature: Int?): Unit = openProUpgrade(proFeature)

    fun navigateToBodyMetricDetail(metricType: String): Unit = openProgressTrackerDetail(metricType)

    /**
     * Both progress forms open the overview with body composition off.
     */
    fun openProgressTracker(): Unit = openProgressOverview()

    fun openBodyMetrics(day: Timestamp): Unit = openProgressOverview()

    /**
     * These device forms all open the connection overview.
     */
    fun navigateToConnectionOverview(): Unit = openConnectionOverview()

    fun openMyDevices(): Unit = openConnectionOverview()

    fun openNeoHealthDeviceSetup(): Unit = openConnectionOverview()

    fun openNeoHealthScan(): Unit = openConnectionOverview()

    /**
     * Both pick the settings screen by device type through openNeoHealthDeviceSettings.
     */
    fun navigateToNeoHealthConnection(device: NeoHealthDevice): Unit = openNeoHealthDeviceSettings(device)

    fun navigateToNeoHealthDevice(device: NeoHealthDevice): Unit = openNeoHealthDeviceSettings(device)

    /**
     * The scale measuring screen opens with no extras and without result.
     */
    fun navigateToLogWithScale(): Unit =
        startActivityWithTransition(Intent(activity, NeoHealthOnyxMeasureActivity::class.java), ActivityTransition.PUSH_IN_FROM_RIGHT)

    fun openMeasurementDetails(measurement: NeoHealthOnyxMeasurement): Unit = openNeoHealthOnyxMeasurement(measurement)

    fun openHeartRateRecord(localId: Long): Unit = openHeartRateMeasure(localId)

    fun openHeartRateMeasurementDraftScreen(draftData: HeartRateMeasurementDraftData) {
        val intent = Intent(activity, HeartRateMeasurementActivity::class.java).apply {
            // Sent as Gson JSON, like the NeoHealth measurements.
            putExtra("extra_draft_data", Gson().toJson(draftData))
        }
        // The draft screen opens for result under 3, the code openHeartRateMeasure uses too, but
        // with a push transition where that one uses none.
        startActivityForResultWithTransition(intent, 3, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun navigateToTrainingDetails(
        timestamp: Timestamp,
        displayState: TrainingDetailsPresenter.DisplayState,
        workoutItem: DiaryWorkoutItem?,
    ): Unit = openTrainingDetails(timestamp, displayState, workoutItem)

    fun openTrainingSummary(activities: List<TrainingActivity>, imageId: String?, analyticsScreen: AnalyticsScreen) {
        val intent = Intent(activity, TrainingSummaryActivity::class.java).apply {
            // The activities are copied into an ArrayList for the extra; a null image id is put as
            // null.
            putExtra("extra_activities", ArrayList(activities))
            putExtra("extra_image_id", imageId)
            putExtra("extra_analytics_screen", analyticsScreen)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    /**
     * JvmName is needed because both overloads take a List, and after erasure their JVM signatures
     * would clash. Infos without an activity are dropped: three infos, one with a null activity,
     * give a summary of two activities.
     */
    @JvmName("openTrainingSummaryOfInfos")
    fun openTrainingSummary(activityInfos: List<ActivityInfo>, imageId: String?, analyticsScreen: AnalyticsScreen): Unit =
        openTrainingSummary(activityInfos.mapNotNull { it.activity }, imageId, analyticsScreen)

    /**
     * The definition remote id fills the remote id position, so the push transition applies only
     * when it is above 0.
     */
    fun navigateToEditActivity(localId: Long, definitionRemoteId: Long, activityFlowConfig: ActivityFlowConfig): Unit =
        openActivityDetail(definitionRemoteId, localId, activityFlowConfig)

    fun navigateToActivityDetail(activityRemoteId: Long, activityLocalId: Long, activityFlowConfig: ActivityFlowConfig): Unit =
        openActivityDetail(activityRemoteId, activityLocalId, activityFlowConfig)

    fun openInstructions(activityDefinition: ActivityDefinition): Unit = openActivityInstructions(activityDefinition)

    /**
     * Both flow forms open the browser with the given config and no prefilled query.
     */
    fun openActivityFlow(activityFlowConfig: ActivityFlowConfig): Unit = openActivityBrowser(activityFlowConfig)

    fun startActivityFlow(activityFlowConfig: ActivityFlowConfig): Unit = openActivityBrowser(activityFlowConfig)

    /** Without a flow config the browser adds activities planned for the given day. */
    fun openActivityBrowser(activityFlowConfig: ActivityFlowConfig?, plannedFor: Timestamp): Unit =
        openActivityBrowser(activityFlowConfig ?: ActivityFlowConfig.Builder().withPlannedFor(plannedFor).build())

    fun navigateToWorkoutOverview(planDefinitionLocalId: Long, date: Timestamp): Unit = openWorkoutOverview(date)

    fun openWorkoutBrowser(startDate: Timestamp): Unit = openWorkoutOverview(startDate)

    /**
     * The workout search starts on the current date with the query prefilled.
     */
    fun openWorkoutSearch(query: String?): Unit = openWorkoutOverview(Timestamp.FACTORY.now(), query)

    /**
     * Same extras and request code 22 as openWorkoutDetail, plus an opening message that defaults
     * to 0, but without the log lines.
     */
    fun navigateToWorkoutDetail(localId: Long, date: Timestamp, messageResId: Int = 0) {
        val intent = Intent(activity, WorkoutDetailActivity::class.java).apply {
            putExtra("extra_plan_definition_local_id", localId)
            putExtra("extra_selected_date", date.atNoon().toMillis())
            putExtra("extra_opening_message", messageResId)
        }
        startActivityForResultWithTransition(intent, 22, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    fun openPlanDefinitionDetail(localId: Long, date: Timestamp): Unit = openWorkoutDetail(localId, date)

    /**
     * Opens the editor with no difficulty or goal, not as a new workout, and with message 0.
     */
    fun startWorkoutEditor(planDefinitionLocalId: Long, startDay: Timestamp): Unit = openWorkoutEditor(planDefinitionLocalId, startDay)

    /**
     * The editor's start day is the current time.
     */
    fun toWorkoutEdit(planDefinitionLocalId: Long): Unit = openWorkoutEditor(planDefinitionLocalId, Timestamp.FACTORY.now())

    fun navigateToEvent(eventId: String, clubId: Long): Unit = openScheduleEventDetail(eventId, clubId)

    fun openEventsSearch(query: String?): Unit = openSchedule()

    /**
     * The defaults, no filter and now, are evaluated on each call.
     */
    fun openClubSchedule(clubId: Long, filter: ScheduleFilterModel? = null, day: Timestamp = Timestamp.FACTORY.now()): Unit =
        openScheduleForClub(clubId, filter, day)

    /** From a deep link: a trailing event type id filters the schedule of the club to that type. */
    fun openClubSchedule(lastPathSegment: String?, clubId: Long): Unit = openScheduleForClub(clubId,
        ScheduleFilterModel().apply { eventTypeIds = listOfNotNull(lastPathSegment?.toLongOrNull()) }, Timestamp.FACTORY.now())

    /**
     * Request code 25 with the push transition.
     */
    fun showCovidConfirmation(): Unit =
        startActivityForResultWithTransition(Intent(activity, CovidConfirmationActivity::class.java), 25, ActivityTransition.PUSH_IN_FROM_RIGHT)

    /** The active club's own screen (info, opening hours); its menu switches to another of the user's clubs. */
    fun openClub(): Unit = openNewClubDetail()

    /**
     * The token becomes the page path of openMyServices. Example: "abc" opens
     * user/<username_url>/myservices/abc, while null or "" opens the base path.
     */
    fun openClubAccount(integrationToken: String?): Unit = openMyServices(integrationToken)

    fun openChallenge(challengeId: Long): Unit = openChallengeDetail(challengeId)

    /**
     * Opens the challenge overview with no prefilled query.
     */
    fun openSearchHome(): Unit = openChallengeOverview()

    /**
     * Both group forms open the group detail by id.
     */
    fun openGroup(groupId: Int): Unit = openGroupDetail(groupId)

    fun openGroupTimeline(groupId: Int): Unit = openGroupDetail(groupId)

    fun navigateToGroups(): Unit = openGroupOverview()

    fun startGroupMembers(group: Group) {
        val intent = Intent(activity, GroupMembersActivity::class.java).apply {
            // The Group object goes under the key constant defined by GroupMembersActivity.
            putExtra(GroupMembersActivity.EXTRA_REMOTE, group)
        }
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    /**
     * The default false opens the group search without result.
     */
    fun showGroupSearch(showOnlyGroupsAllowedToPost: Boolean, isStartedForResult: Boolean = false): Unit =
        openSocialSearch(showOnlyGroupsAllowedToPost, isStartedForResult)

    fun showUserSearch(isInstantiatedForResult: Boolean): Unit = openSearchUsers(isInstantiatedForResult)

    /**
     * Relies on openUserProfile's default, the active user's id.
     */
    fun openOwnProfile(): Unit = openUserProfile()

    fun openUserTimeline(userId: Int): Unit = openUserProfile(userId)

    fun navigateToUserProfile(userId: Int): Unit = openUserProfile(userId)

    /**
     * Account settings, started for result under 18.
     */
    fun openProfileSettings(): Unit = openAccountSettings()

    fun navigateToProfileImage(imageId: String): Unit = openImageZoom(imageId)

    /**
     * Both image forms open the zoom screen by image id.
     */
    fun openImage(imageId: String): Unit = openImageZoom(imageId)

    fun openMessage(messageId: Int): Unit = openMessageDetail(messageId)

    fun openWritePost(): Unit = openComposePost()

    fun openPostComposer(userId: Int, userName: String?) {
        val intent = Intent(activity, ComposePostActivity::class.java).apply {
            putExtra(ComposePostActivity.EXTRA_ID, userId)
            putExtra(ComposePostActivity.EXTRA_ENTITY_NAME, userName)
            // The post is addressed to another user by id and name; like openComposePost it runs
            // for result under 9 with the default animation.
            putExtra(ComposePostActivity.EXTRA_TYPE, ComposePostActivity.Type.ANOTHER_USER)
        }
        startActivityForResultWithTransition(intent, 9, null)
    }

    fun openAchievementOverview(achievementId: Long): Unit = openAchievement(achievementId)

    fun openQrScanner(time: Timestamp = Timestamp.FACTORY.now()): Unit = openQrCapture(time)

    fun openFitnessOnDemand(prefilledQuery: String?): Unit = openVideoOnDemand(prefilledQuery)

    fun openVideoOnDemandOverview(prefilledQuery: String?): Unit = openVideoOnDemand(prefilledQuery)

    /**
     * Custom tab first, then the in-app page if openCustomTab throws.
     */
    fun openMindvibeWebPage(url: String, title: String): Unit = openWebPageOrFallback(url, title)

    /**
     * Always the in-app page, signed in through the autologin URL.
     */
    fun openVirtuagymWebPage(redirectPath: String, title: String): Unit = openWebPageWithAutologin(redirectPath, title)

    fun openCoachProfile(
        profile: CoachProfile?,
        isDraft: Boolean,
        coachSearchParams: Serializable?,
        actions: ArrayList<Long>,
    ) {
        // With a profile, the coach detail opens with isDraft as its reload flag and no activity
        // options; with null, the coach overview opens instead.
        if (profile != null) openCoachDetail(profile, isDraft, null, actions) else openCoachSearch(coachSearchParams)
    }

    /** The coach's own profile from its detail page's button: the editor, whose result (12) the detail takes. */
    fun openCoachProfile(profile: CoachProfile?): Unit = openProfessionalProfileEditor(profile)

    /**
     * details fills the reload flag, and the options, when present, drive the start in
     * openCoachDetail.
     */
    fun openCoachProfileCoach(
        coach: CoachProfile,
        details: Boolean,
        activityOptionsCompat: ActivityOptionsCompat?,
        assignedCoachMemberIds: ArrayList<Long>,
    ): Unit = openCoachDetail(coach, details, activityOptionsCompat, assignedCoachMemberIds)

    fun openCoachSearch(coachSearchParams: Serializable?) {
        // The coach overview opens with the push transition.
        val intent = Intent(activity, CoachOverviewActivity::class.java)
        startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    // endregion
}
