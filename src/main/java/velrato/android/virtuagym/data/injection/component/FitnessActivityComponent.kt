/*
 * Declares the activity-scoped Dagger component through which the app's activities receive their
 * dependencies. It extends the common ActivityComponent and adds one members-injection method per
 * activity. Dagger generates DaggerFitnessActivityComponent, and Injector.createActivityComponent
 * builds a fresh instance of it for each request from CommonInjector's application graph, an
 * AppActivityModule for the activity and a FitnessProgressModule. An activity passes itself to
 * inject, and Dagger fills that activity's @Inject fields and methods; until then they stay unset.
 */
package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity
import velrato.android.virtuagym.presentation.screen.activity.browser.view.ActivityBrowserActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterActivity
import velrato.android.virtuagym.presentation.screen.onboarding.habit.view.HabitIntakeActivity
import velrato.android.virtuagym.presentation.screen.profile.view.UserProfileActivity
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity
import velrato.android.virtuagym.presentation.screen.coach.client.activate.ActivateCoachClientWebViewActivity
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.AddClientActivity
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBankActivity
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.virtuagym.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.SelectCoachClientActivity
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity
import velrato.android.virtuagym.presentation.screen.coach.register.main.view.CoachOnboardingActivity
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailActivity
import velrato.android.virtuagym.presentation.screen.group.membersearch.view.GroupMembersActivity
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity
import velrato.android.virtuagym.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity
import velrato.android.virtuagym.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity
import velrato.android.virtuagym.presentation.screen.onboarding.pro.view.ProIntakeActivity
import velrato.android.virtuagym.presentation.screen.pro.club.BecomeProPlatformActivity
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.virtuagym.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleActivity
import velrato.android.virtuagym.presentation.screen.schedule.webview.ScheduleWebviewActivity
import velrato.android.virtuagym.presentation.screen.settings.help.view.HelpSettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity
import velrato.android.virtuagym.presentation.screen.socialsearch.view.SocialSearchActivity
import velrato.android.virtuagym.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity
import velrato.android.virtuagym.presentation.screen.video.StreamingVideoActivity
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryActivity
import velrato.android.virtuagym.presentation.screen.youtube.YoutubeVideoActivity
import velrato.android.common.injection.component.ActivityComponent
import velrato.android.common.injection.scope.app.AppActivityScope

/**
 * Marked AppActivityScope, so a scoped binding yields one instance per component object. Because
 * Injector builds a new component on every call, inject calls made through separate components do
 * not share scoped instances.
 */
@Component
@AppActivityScope
internal interface FitnessActivityComponent : ActivityComponent {
    // BEGIN screens (the screens that inject themselves through this component)
    fun inject(activityEditorActivity: ActivityEditorActivity)
    /**
     * Dagger picks the inject overload by the argument's static type, so an activity must be
     * passed as its own class. If it is passed as a supertype, only that supertype's members are
     * injected.
     */
    fun inject(activityPlayerActivity: ActivityPlayerActivity)
    fun inject(challengeDetailActivity: ChallengeDetailActivity)
    fun inject(challengeOverviewActivity: ChallengeOverviewActivity)
    fun inject(clubFinderActivity: ClubFinderActivity)
    fun inject(clubSwitcherActivity: ClubSwitcherActivity)
    fun inject(cmaCustomRegistrationActivity: CmaCustomRegistrationActivity)
    fun inject(activateCoachClientWebViewActivity: ActivateCoachClientWebViewActivity)
    fun inject(addClientActivity: AddClientActivity)
    fun inject(editMedicalInfoActivity: EditMedicalInfoActivity)
    fun inject(editClientBankActivity: EditClientBankActivity)
    fun inject(editClientBasicInfoActivity: EditClientBasicInfoActivity)
    fun inject(composeNoteActivity: ComposeNoteActivity)
    fun inject(clubMemberProDetailActivity: ClubMemberProDetailActivity)
    fun inject(selectCoachClientActivity: SelectCoachClientActivity)
    fun inject(coachClubSwitcherActivity: CoachClubSwitcherActivity)
    fun inject(coachOnboardingActivity: CoachOnboardingActivity)
    fun inject(composePostActivity: ComposePostActivity)
    fun inject(groupDetailActivity: GroupDetailActivity)
    fun inject(groupMembersActivity: GroupMembersActivity)
    fun inject(groupOverviewActivity: GroupOverviewActivity)
    fun inject(heartRateMeasureActivity: HeartRateMeasureActivity)
    /**
     * Each method injects members declared on the activity and on all its superclasses, with
     * superclass members first.
     */
    fun inject(heartRateMeasurementActivity: HeartRateMeasurementActivity)
    /**
     * Parameter names mean nothing to Dagger; only the parameter type selects the generated
     * injector, and no two overloads may share a type.
     */
    fun inject(neoHealthGoSettingsActivity: NeoHealthGoSettingsActivity)
    fun inject(neoHealthOneSettingsActivity: NeoHealthOneSettingsActivity)
    fun inject(neoHealthOnyxSettingsActivity: NeoHealthOnyxSettingsActivity)
    fun inject(neoHealthPulseSettingsActivity: NeoHealthPulseSettingsActivity)
    fun inject(proIntakeActivity: ProIntakeActivity)
    fun inject(becomeProPlatformActivity: BecomeProPlatformActivity)
    fun inject(progressOverviewActivity: ProgressOverviewActivity)
    fun inject(qrCodeGeneratorActivity: QrCodeGeneratorActivity)
    fun inject(scheduleEventDetailActivity: ScheduleEventDetailActivity)
    fun inject(scheduleActivity: ScheduleActivity)
    fun inject(scheduleWebviewActivity: ScheduleWebviewActivity)
    fun inject(helpSettingsActivity: HelpSettingsActivity)
    fun inject(accountSettingsActivity: AccountSettingsActivity)
    fun inject(socialSearchActivity: SocialSearchActivity)
    fun inject(trainingDetailsOnboardingActivity: TrainingDetailsOnboardingActivity)
    fun inject(trainingSummaryActivity: TrainingSummaryActivity)
    fun inject(streamingVideoActivity: StreamingVideoActivity)
    fun inject(workoutEditorActivity: WorkoutEditorActivity)
    fun inject(workoutHistoryActivity: WorkoutHistoryActivity)
    fun inject(youtubeVideoActivity: YoutubeVideoActivity)
    fun inject(activityBrowserActivity: ActivityBrowserActivity)
    fun inject(checkInBarcodesActivity: CheckInBarcodesActivity)
    fun inject(coachHomeActivity: CoachHomeActivity)
    fun inject(trainingDetailsActivity: TrainingDetailsActivity)
    fun inject(diaryActivity: DiaryActivity)
    fun inject(notificationCenterActivity: NotificationCenterActivity)
    fun inject(habitIntakeActivity: HabitIntakeActivity)
    fun inject(userProfileActivity: UserProfileActivity)
    fun inject(scheduleWorkoutActivity: ScheduleWorkoutActivity)
    /**
     * A new screen needs its own overload here. Without one, its inject(this) call either fails to
     * compile or resolves to a supertype overload, if one exists, which skips the new class's own
     * fields.
     */
    fun inject(cmaCustomLoginActivity: CmaCustomLoginActivity)
    // END screens
}
