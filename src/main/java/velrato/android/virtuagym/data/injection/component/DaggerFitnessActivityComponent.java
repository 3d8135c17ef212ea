package velrato.android.virtuagym.data.injection.component;

import velrato.android.virtuagym.presentation.widget.dialog.FitnessDialogFactory;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeScreenTabsInteractor;
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistFactory;
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlayer;
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlayer;
import velrato.android.ui.activity.domain.activityplayer.StrengthRepSetActivityPlayer;
import velrato.android.ui.activity.domain.activityplayer.StrengthTimeSetActivityPlayer;
import velrato.android.ui.activity.domain.model.activity.SelectionLinkableValidator;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.ActivityFilterEquipmentItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserModel;
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityPlayerRetrieveInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus;
import velrato.android.virtuagym.domain.api.portal.requester.PortalRequester;
import velrato.android.virtuagym.presentation.screen.activity.player.model.ActivityPlayerController;
import velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerControlsPresenter;
import velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.AddClientPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBasicInfoPresenter;
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachInteractor;
import velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.CoachOnboardingPresenter;
import velrato.android.virtuagym.presentation.screen.coach.register.main.presenter.RegisterNewCoachPresenter;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDayItemMapper;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDaySelectInteractor;
import velrato.android.virtuagym.presentation.screen.diary.detail.model.ActivityDiaryDaySelector;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.menu.TrainingDetailBottomMenuPresenter;
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateMeasureModel;
import velrato.android.virtuagym.presentation.widget.dialog.userProfile.EditNameDialog;
import velrato.android.virtuagym.presentation.widget.dialog.userProfile.EditUserEmailDialog;
import velrato.android.virtuagym.presentation.widget.dialog.userProfile.EditUsernameDialog;
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel;
import velrato.android.virtuagym.presentation.screen.coach.client.select.model.CoachClientSelectInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.select.presenter.SelectCoachClientPresenter;
import velrato.android.virtuagym.presentation.screen.coach.home.clients.model.CoachClientListModel;
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper;
import velrato.android.coaching.domain.db.note.MemberNoteRepository;
import velrato.android.coaching.domain.model.note.MemberNoteMapper;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter.EditClientBankPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.model.ComposeNoteSaveInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper;
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeRepository;
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper;
import velrato.android.virtuagym.domain.db.notification.NotificationRepository;
import velrato.android.virtuagym.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.domain.reporting.ReportPresenter;
import velrato.android.virtuagym.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.model.CheckInBarcodeDeleteInteractor;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeGetInteractor;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter;
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeNavigationPresenter;
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivityItemRepository;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayInfoMapper;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemClickInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryVideoOnDemandItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.presenter.DiaryPresenter;
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter;
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterAdapter;
import velrato.android.virtuagym.presentation.screen.onboarding.habit.presenter.HabitIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.habit.view.HabitIntakeActivity;
import velrato.android.virtuagym.presentation.screen.profile.UserProfileBus;
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.profile.presenter.UserProfilePresenter;
import velrato.android.virtuagym.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.presentation.screen.workout.schedule.presenter.ScheduleWorkoutPresenter;
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory;
import velrato.android.common.data.qr.QrCodeGenerator;
import velrato.android.virtuagym.presentation.screen.challenge.detail.model.ChallengeDetailInteractor;
import velrato.android.virtuagym.presentation.screen.composepost.model.MessageInteractor;
import velrato.android.activity_core.domain.api.ActivityCoreApiClient;
import velrato.android.activity_core.domain.api.activityheartratesession.requester.ActivityHeartRateSessionRequester;
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionDataMapper;
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionRepository;
import velrato.android.coaching.domain.api.client.requester.CoachClientActivityHeartRateSessionRequester;
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory;
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoHeartRateController;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceBus;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderInteractor;
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneServiceBus;
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulseHeartRateController;
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus;
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper;
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor;
import velrato.android.ui.activity.presentation.screen.training.summary.presenter.TrainingSummaryPresenterV2;
import velrato.android.virtuagym.domain.api.FitnessApiClient;
import velrato.android.virtuagym.domain.api.clubevent.requester.ClubEventRequester;
import velrato.android.virtuagym.domain.db.clubevent.ClubEventDataMapper;
import velrato.android.virtuagym.domain.db.group.GroupDataMapper;
import velrato.android.virtuagym.domain.db.group.GroupRepository;
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper;
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor;
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor;
import velrato.android.virtuagym.domain.sync.task.clubevent.ClubEventSyncTask;
import velrato.android.virtuagym.domain.sync.task.clubevent.DownloadClubEvents;
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.presentation.screen.challenge.overview.ChallengeAdapterBus;
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.overview.presenter.ChallengeOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity;
import velrato.android.virtuagym.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter;
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.presenter.CmaCustomRegistrationPresenter;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.activate.ActivateCoachClientWebViewActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBankActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.pro.model.CoachClientUpdateProInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.pro.presenter.ClubMemberProDetailPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.SelectCoachClientActivity;
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.presenter.CoachClubSwitcherPresenter;
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity;
import velrato.android.virtuagym.presentation.screen.coach.register.main.view.CoachOnboardingActivity;
import velrato.android.virtuagym.presentation.screen.composepost.presenter.ComposePostPresenter;
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity;
import velrato.android.virtuagym.presentation.screen.group.detail.GroupDetailBus;
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailInteractor;
import velrato.android.virtuagym.presentation.screen.group.detail.presenter.GroupDetailPresenter;
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.presentation.screen.group.membersearch.presenter.GroupMembersPresenter;
import velrato.android.virtuagym.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.virtuagym.presentation.screen.group.overview.GroupOverviewBus;
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemMapper;
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemRepository;
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.presentation.screen.heartrate.measure.HeartRateMeasureBus;
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateNotificationManager;
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateSquasher;
import velrato.android.virtuagym.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter;
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.presentation.screen.heartrate.measurement.model.HeartRateMeasurementModel;
import velrato.android.virtuagym.presentation.screen.heartrate.measurement.presenter.HeartRateMeasurementPresenter;
import velrato.android.virtuagym.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity;
import velrato.android.virtuagym.presentation.screen.heartrate.measurement.view.HeartRateMeasurementDraftDataFactory;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.model.NeoHealthGoSettingsModel;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter.NeoHealthGoSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.one.setting.model.NeoHealthOneSettingsModel;
import velrato.android.virtuagym.presentation.screen.neohealth.one.setting.presenter.NeoHealthOneSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettingsModel;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.presenter.NeoHealthOnyxSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.presenter.NeoHealthPulseSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.setting.NeoHealthSettingsBus;
import velrato.android.virtuagym.presentation.screen.onboarding.pro.presenter.ProIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.pro.view.ProIntakeActivity;
import velrato.android.virtuagym.presentation.screen.pro.club.BecomeProPlatformActivity;
import velrato.android.virtuagym.presentation.screen.progress.overview.presenter.ProgressOverviewPresenter;
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity;
import velrato.android.virtuagym.presentation.screen.qrcodegenerator.presenter.QrCodeGeneratorPresenter;
import velrato.android.virtuagym.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity;
import velrato.android.virtuagym.presentation.screen.schedule.detail.model.ScheduleEventRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter;
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterPrefsInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.presenter.SchedulePresenter;
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.android.virtuagym.presentation.screen.schedule.webview.ScheduleWebviewActivity;
import velrato.android.virtuagym.presentation.screen.settings.help.presenter.HelpSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.help.view.HelpSettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.profile.presenter.AccountSettingsPresenter;
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity;
import velrato.android.virtuagym.presentation.screen.socialsearch.SocialSearchBus;
import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.SearchGroupsBus;
import velrato.android.virtuagym.presentation.screen.socialsearch.presenter.SocialSearchPresenter;
import velrato.android.virtuagym.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.android.virtuagym.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity;
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.presentation.screen.video.StreamingVideoActivity;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItemRepository;
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryModel;
import velrato.android.virtuagym.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter;
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryAdapter;
import velrato.android.virtuagym.presentation.screen.youtube.YoutubeVideoActivity;
import velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanMapper;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionMapper;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityFactory;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSessionMapper;
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRateJsonParser;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.activity_core.domain.preloader.ActivityDefinitionPreloader;
import velrato.android.activity_core.domain.preloader.PlanDefinitionPreloader;
import velrato.android.coaching.domain.api.CoachApiClient;
import velrato.android.coaching.domain.api.client.requester.CoachClientRequester;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.coaching.domain.api.clubmember.permission.requester.MemberPermissionsRequester;
import velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester;
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository;
import velrato.android.coaching.domain.db.permission.MemberPermissionPrefsDataMapper;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.coaching.domain.model.clubmember.permission.MemberPermissionsMapper;
import velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItemMapper;
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.common.data.AppPackage;
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.data.api.ActAsUserProvider;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MicroservicesRetrofitFactory;
import velrato.android.common.data.api.MonolithRetrofitFactory;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.data.api.RunBeforeEachApiRequest;
import velrato.android.common.data.api.TestAccountProvider;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.http.HttpRequester;
import velrato.android.common.data.iab.IabInteractor;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.access.email.EmailAccessRequester;
import velrato.android.common.domain.access.vg_oauth.VgOauthAccessRequester;
import velrato.android.common.domain.api.access.AccessRequester;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.api.banner.requester.BannerRequester;
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser;
import velrato.android.common.domain.api.bodymetric.requester.BodyMetricRequester;
import velrato.android.common.domain.api.club.requester.ClubRequester;
import velrato.android.common.domain.api.club.requester.IClubRequester;
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser;
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser;
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester;
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.api.comment.requester.CommentRequester;
import velrato.android.common.domain.api.comment.response.CommentApiResponseParser;
import velrato.android.common.domain.api.group.requester.GroupRequester;
import velrato.android.common.domain.api.group.response.GroupApiResponseParser;
import velrato.android.common.domain.api.group.response.GroupDetailApiResponseParser;
import velrato.android.common.domain.api.image.ImageUploadRequester;
import velrato.android.common.domain.api.message.requester.MessageRequester;
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateApiResponseParser;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateDetailApiResponseParser;
import velrato.android.common.domain.api.user.requester.UserRequester;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester;
import velrato.android.common.domain.api.userprofile.response.UserProfileApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.conversion.LengthConverter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.banner.BannerDataMapper;
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper;
import velrato.android.common.domain.db.club.ClubDataMapper;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository;
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper;
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor;
import velrato.android.common.domain.db.clubmember.ClubMemberRepository;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository;
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.db.user.UserDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.model.banner.BannerMapper;
import velrato.android.common.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.club.member.ClubMemberMapper;
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.comment.CommentMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.model.message.MessageMapper;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.model.userprofile.UserProfileMapper;
import velrato.android.common.domain.multiclub.SwitchClub;
import velrato.android.common.domain.prefs.ClubPrefsDataMapper;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.preloader.BodyMetricDefinitionPreloader;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.sync.task.club.ClubAppSettingsSyncTask;
import velrato.android.common.domain.sync.task.club.ClubBannerSyncTask;
import velrato.android.common.domain.sync.task.club.ClubGoalSyncTask;
import velrato.android.common.domain.sync.task.club.ClubSyncTask;
import velrato.android.common.domain.sync.task.club.DownloadClubEntities;
import velrato.android.common.domain.sync.task.club.DownloadClubs;
import velrato.android.common.domain.sync.task.club.ReplaceClubAppSettings;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.app.AppActivityModule;
import velrato.android.common.injection.module.app.AppActivityModule_ProvideBillingClientBuilderFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesAppCompatActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesContextFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesFragmentActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository;
import velrato.android.common.presentation.progress.detail.model.ProgressTrackerDetailInteractor;
import velrato.android.common.presentation.progress.detail.model.graph.ChartYAxisDurationFormatter;
import velrato.android.common.presentation.progress.detail.model.graph.DeltaValueFormatter;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameFactory;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector_MembersInjector;
import velrato.android.common.presentation.progress.detail.presenter.ProgressTrackerDetailPresenter;
import velrato.android.common.presentation.progress.detail.view.ProgressTrackerDetailActivity;
import velrato.android.common.presentation.progress.overview.ProgressOverviewBus;
import velrato.android.common.presentation.progress.selector.model.BodyMetricsInteractor;
import velrato.android.common.presentation.progress.selector.presenter.ProgressMetricsSelectorPresenter;
import velrato.android.common.presentation.progress.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.screen.devsettings.presenter.DevSettingsPresenter;
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor;
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor;
import velrato.android.common.presentation.screen.pro.pricing.presenter.ProPricingPresenter;
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.common.presentation.screen.webpage.presenter.WebPagePresenter;
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.common.presentation.screen.grantaccess.model.SupportAccessInteractor;
import velrato.android.common.presentation.screen.grantaccess.presenter.GrantAccessSettingsPresenter;
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.common.domain.api.supportaccess.requester.SupportAccessRequester;
import velrato.android.common.presentation.widget.card.progress.presenter.BodyMetricDialogPresenter;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.common.presentation.widget.dialog.rate.ReviewDialogInteractor;
import velrato.android.common.presentation.widget.dialog.rate.ReviewDialogPresenter;
import velrato.android.features.habits.domain.HabitCompletedDialogInteractor;
import velrato.android.features.habits.domain.HabitFactory;
import velrato.android.features.habits.domain.HabitInteractor;
import velrato.android.features.habits.domain.HabitWeekInteractor;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.domain.db.habit.HabitMapper;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository;
import velrato.android.features.neohealth.data.bluetooth.BLEController;
import velrato.android.features.neohealth.data.bluetooth.BluetoothController;
import velrato.android.features.neohealth.data.bluetooth.BluetoothController_MembersInjector;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoCommandFactory;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoController;
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOne;
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneCommandFactory;
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneController;
import velrato.android.features.neohealth.domain.model.onyx.NeoHealthOnyxController;
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx;
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyxMeasurementBus;
import velrato.android.features.neohealth.domain.model.onyx.request.write.UserProfilePacketFactory;
import velrato.android.features.neohealth.domain.model.onyx.response.NeoHealthOnyxMeasurementResponseDecoder;
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulse;
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulseController;
import velrato.android.features.vod.domain.model.VideoOnDemandVideoMapper;
import velrato.android.features.vod.domain.navigation.NavigatorVideoOnDemand;
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandFilterInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoInteractor;
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor;
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.ui.activity.presentation.screen.workout.detail.model.ScheduleWorkout;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemOrderInteractor;
import velrato.android.virtuagym.data.injection.module.FitnessProModule;
import velrato.android.virtuagym.data.injection.module.FitnessProModule_ProvideProNavigatorFactory;
import velrato.android.virtuagym.data.injection.module.FitnessProgressModule;
import velrato.android.virtuagym.data.injection.module.FitnessProgressModule_ProvidesBodyMetricDialogFactoryFactory;
import velrato.android.virtuagym.data.location.LocationSettingsBus;
import velrato.android.virtuagym.data.location.LocationSettingsController;
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController;
import velrato.android.virtuagym.data.wifi.WifiConnectInteractor;
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester;
import velrato.android.virtuagym.domain.api.challenge.response.ChallengeApiResponseParser;
import velrato.android.virtuagym.domain.api.challenge.response.ChallengesApiResponseParser;
import velrato.android.virtuagym.domain.api.qrcode.requester.QrCodeRequester;
import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleApiResponseParser;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventApiResponseParser;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventDetailApiResponseParser;
import velrato.android.virtuagym.domain.api.user.requester.FitnessUserRequester;
import velrato.android.virtuagym.domain.coach.SwitchClubCoach;
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper;
import velrato.android.virtuagym.domain.googlefit.GoogleFitActivityInteractor;
import velrato.android.virtuagym.domain.googlefit.GoogleFitClient;
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper;
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit;
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFitActivityMapper;
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper;
import velrato.android.virtuagym.domain.preload.FitnessPreloader;
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask;
import velrato.android.virtuagym.domain.sync.task.coach.DownloadCoachClients;
import velrato.android.virtuagym.domain.sync.task.coach.SendUnsyncedCoachClients;
import velrato.android.virtuagym.domain.sync.task.coach.SendUpdatedCoachClients;
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask;
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus;
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler;
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.access.model.AccessModel;
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter;
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessView;
import velrato.android.virtuagym.presentation.screen.club.detail.model.ClubDetailItemMapper;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItemMapper;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherItemRepository;
import velrato.android.virtuagym.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherAdapter;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.CmaCustomAccessPresenter;
import velrato.android.virtuagym.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor;
import velrato.android.virtuagym.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachIabInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.model.NeoHealthConnectionOverviewModel;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationFabInteractor;
import velrato.android.virtuagym.presentation.screen.onboarding.presenter.OnboardingPresenter;
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor;
import velrato.android.virtuagym.presentation.screen.progress.FitnessBodyMetricDialogFactory;
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.view.NeoHealthBodyMetricDialogFactory;
import velrato.android.virtuagym.presentation.screen.scanner.JsonQrContentInteractor;
import velrato.android.virtuagym.presentation.screen.scanner.NeoHealthOnxyQrCodeMapper;
import velrato.android.virtuagym.presentation.screen.scanner.result.QrScannerJsonContentDelegate;
import velrato.android.virtuagym.presentation.screen.scanner.result.QrScannerLfConnectDelegate;
import velrato.android.virtuagym.presentation.screen.scanner.result.QrScannerResultHandler;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorItemRepository;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivitiesDeleteInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivitiesRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorDaysInteractor;
import velrato.android.virtuagym.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter;
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController;

import javax.inject.Provider;

// Activity-scoped Dagger component: builds the object graph for fitness app screens.
public final class DaggerFitnessActivityComponent implements FitnessActivityComponent {

  // BEGIN inject overloads (delegate to the injectXxx methods)
  @Override
  public void inject(ProgressMetricsSelectorActivity progressMetricsSelectorActivity) {
    injectProgressMetricsSelectorActivity(progressMetricsSelectorActivity);
  }

  @Override
  public void inject(ProgressTrackerDetailActivity progressTrackerDetailActivity) {
    injectProgressTrackerDetailActivity(progressTrackerDetailActivity);
  }

  @Override
  public void inject(DevSettingsActivity devSettingsActivity) {
    injectDevSettingsActivity(devSettingsActivity);
  }

  @Override
  public void inject(ProPricingActivity proPricingActivity) {
    injectProPricingActivity(proPricingActivity);
  }

  @Override
  public void inject(WebPageActivity webPageActivity) {
    injectWebPageActivity(webPageActivity);
  }

  @Override
  public void inject(GrantAccessSettingsActivity activity) {
    GrantAccessSettingsPresenter presenter = new GrantAccessSettingsPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.firebaseAnalyticsInteractor = createFirebaseAnalyticsInteractor();
    SupportAccessInteractor interactor = new SupportAccessInteractor();
    SupportAccessRequester requester = new SupportAccessRequester();
    requester.apiClient = createApiClient();
    interactor.requester = requester;
    interactor.userDetails = createUserDetails();
    presenter.supportAccessInteractor = interactor;
    activity.presenter = presenter;
    activity.dialogFactory = createDialogFactory();
    activity.accent = applicationComponent.getAccentColor();
  }

  // END inject overloads

    /**
     * Comes from the builder. Every getter on this component goes through it, so it must be set
     * before any factory method runs.
     */
    public final ApplicationComponent applicationComponent;
    public final FitnessProgressModule fitnessProgressModule;
    public final FitnessProModule fitnessProModule;
    /**
     * Each activity-bound provider is wrapped in DoubleCheck. Every get() on one component returns
     * the same instance, so all objects built here share one activity, lifecycle and context.
     */
    public Provider<Lifecycle> lifecycleProvider;
    public Provider<Context> contextProvider;
    public Provider<Activity> activityProvider;
    public Provider<BillingClient.Builder> billingClientBuilderProvider;
    public Provider<FragmentActivity> fragmentActivityProvider;
    public Provider<AppCompatActivity> appCompatActivityProvider;

    /**
     * All six providers are built from the same AppActivityModule. That ties each activity-scoped
     * value to the one activity the module was made for.
     */
    public DaggerFitnessActivityComponent(AppActivityModule module, FitnessProgressModule fitnessProgressModule,
            FitnessProModule fitnessProModule, ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.fitnessProgressModule = fitnessProgressModule;
        this.fitnessProModule = fitnessProModule;
        // DoubleCheck defers the module call to the first get() and then caches the result.
        // Nothing is read from the activity while the component is being built.
        lifecycleProvider = DoubleCheck.provider(new AppActivityModule_ProvidesLifecycleFactory(module));
        contextProvider = DoubleCheck.provider(new AppActivityModule_ProvidesContextFactory(module));
        activityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesActivityFactory(module));
        // The billing builder is memoized as well. Every IabInteractor made by this component gets
        // the same BillingClient.Builder.
        billingClientBuilderProvider = DoubleCheck.provider(new AppActivityModule_ProvideBillingClientBuilderFactory(module));
        fragmentActivityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesFragmentActivityFactory(module));
        appCompatActivityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesAppCompatActivityFactory(module));
    }

    /**
     * Returns a new controller on every call. Only the activity-scoped values inside it are
     * shared.
     */
    public final BecomeProController getBecomeProController() {
        BecomeProController controller = new BecomeProController();
        Activity activity = activityProvider.get();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        // Preconditions.checkNotNull throws NullPointerException with this message if the
        // application component returns null. Construction stops before a half-built object
        // escapes.
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        controller.resourceRetriever = retriever;
        // Each call makes a fresh DialogFactory and a fresh UserDetails. Nothing here is cached
        // between calls.
        controller.dialogFactory = createDialogFactory();
        controller.userDetails = createUserDetails();
        return controller;
    }

    public final ImageUploadRequester createImageUploadRequester() {
        ImageUploadRequester requester = new ImageUploadRequester();
        requester.apiClient = createApiClient();
        return requester;
    }

    public final BecomeProInteractor createBecomeProInteractor() {
        BecomeProInteractor interactor = new BecomeProInteractor();
        interactor.iabPaymentDataMapper = new IABPaymentDataMapper();
        interactor.syncWorkerManager = createSyncWorkerManager();
        interactor.userDetails = createUserDetails();
        interactor.analyticsInteractor = createFirebaseAnalyticsInteractor();
        return interactor;
    }

    public final MedicalInfoRepository createMedicalInfoRepository() {
        MedicalInfoRepository repository = new MedicalInfoRepository();
        repository.mapper = new MedicalInfoMapper();
        repository.coachClientRepository = createCoachClientRepository();
        return repository;
    }

    /**
     * BluetoothController gets the context from the application component, not the activity
     * provider. It does not hold this activity.
     */
    public final BluetoothController createBluetoothController() {
        BluetoothController controller = new BluetoothController();
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        // The members injector runs after the context is assigned. Any injected member that reads
        // the context needs that order.
        BluetoothController_MembersInjector.injectInit(controller);
        return controller;
    }

    public final MessageRequester createMessageRequester() {
        MessageRequester requester = new MessageRequester();
        requester.apiClient = createApiClient();
        requester.messageMapper = new MessageMapper();
        requester.userCompactParser = new UserCompactApiResponseParser();
        requester.userCompactMapper = new UserCompactMapper();
        requester.userDetails = createUserDetails();
        requester.retrofitApiClient = createRetrofitApiClient();
        return requester;
    }

    /**
     * Each call opens no new database. It wraps the SQLiteDatabase instance handed out by the
     * application component.
     */
    public final BodyMetricDataMapper getBodyMetricDataMapper() {
        BodyMetricDataMapper mapper = new BodyMetricDataMapper();
        SQLiteDatabase database = applicationComponent.getSQLiteDatabase();
        Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable component method");
        mapper.database = database;
        getBodyMetricMapper();
        createUserDetails();
        return mapper;
    }

    /**
     * Builds a complete new factory on every call, including new credential, test-account and
     * per-request helpers. Callers that need one shared factory must keep the returned instance
     * themselves.
     */
    public final MonolithRetrofitFactory createMonolithRetrofitFactory() {
        MonolithRetrofitFactory factory = new MonolithRetrofitFactory();
        PlatformUrl url = applicationComponent.getPlatformUrl();
        Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable component method");
        factory.platformUrl = url;
        factory.userCredentialsProvider = createUserCredentialsProvider();
        factory.actAsUserProvider = new ActAsUserProvider();
        // The test-account provider needs the resource retriever before the factory is used, so it
        // is filled in here before being attached.
        TestAccountProvider provider = new TestAccountProvider();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        provider.resourceRetriever = retriever;
        factory.testAccountProvider = provider;
        factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
        factory.appInformationProvider = new AppInformationProvider();
        // The per-request hook carries its own analytics and user-details instances, separate from
        // those used elsewhere in the graph.
        RunBeforeEachApiRequest request = new RunBeforeEachApiRequest();
        request.analyticsInteractor = createFirebaseAnalyticsInteractor();
        request.userDetails = createUserDetails();
        factory.runBeforeEachApiRequest = request;
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        factory.context = context;
        return factory;
    }

    public final BodyMetricDefinitionRepository getBodyMetricDefinitionRepository() {
        BodyMetricDefinitionRepository repository = new BodyMetricDefinitionRepository();
        repository.mapper = new BodyMetricDefinitionMapper();
        return repository;
    }

    public final NavigationFabInteractor createNavigationFabInteractor() {
        NavigationFabInteractor interactor = new NavigationFabInteractor();
        interactor.userDetails = createUserDetails();
        interactor.clubFeatures = createClubFeatures();
        interactor.neoHealthGo = createNeoHealthGo();
        interactor.neoHealthPulse = createNeoHealthPulse();
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        interactor.context = context;
        return interactor;
    }

    public final BodyMetricFactory createBodyMetricFactory() {
        BodyMetricFactory factory = new BodyMetricFactory();
        factory.bodyMetricUnitSystemConverter = getBodyMetricUnitSystemConverter();
        factory.userDetails = createUserDetails();
        factory.repository = getBodyMetricDefinitionRepository();
        return factory;
    }

    /**
     * Navigator and its video-on-demand helper both take the memoized activity, so they navigate
     * from the same activity.
     */
    /** The same graphs under the names HomeActivity and CmaAccessActivity use. */
    public final Navigator createNavigator() {
        return getNavigator();
    }

    public final ActivityEditableDataSaveInteractor createEditableExploreActivityDataSaveInteractor() {
        return createActivityEditableDataSaveInteractor();
    }

    public final Navigator getNavigator() {
        Navigator navigator = new Navigator();
        navigator.activity = activityProvider.get();
        navigator.userDetails = createUserDetails();
        navigator.externalActionHandler = createExternalActionHandler();
        // Only checks that a primary color is available. A null color fails here with
        // NullPointerException, even though the value is not stored.
        Preconditions.checkNotNull(applicationComponent.getPrimaryColor(), "Cannot return null from a non-@Nullable component method");
        navigator.displayDensityInteractor = createTrainingSettingsDisplayDensityInteractor();
        NavigatorVideoOnDemand demand = new NavigatorVideoOnDemand();
        demand.activity = activityProvider.get();
        navigator.videoOnDemandNavigator = demand;
        new FirebaseRemoteConfigInteractor();
        return navigator;
    }

    public final BodyMetricMapper getBodyMetricMapper() {
        BodyMetricMapper mapper = new BodyMetricMapper();
        mapper.bodyMetricUnitSystemConverter = getBodyMetricUnitSystemConverter();
        return mapper;
    }

    /**
     * Pairs each device model with its controller. Each is a new instance per call, so two models
     * built here do not share device state.
     */
    public final NeoHealthConnectionOverviewModel createNeoHealthConnectionOverviewModel() {
        NeoHealthConnectionOverviewModel model = new NeoHealthConnectionOverviewModel();
        model.userDetails = createUserDetails();
        model.oneDevice = createNeoHealthOne();
        model.oneController = createNeoHealthOneController();
        // getNeoHealthOnyx builds a new object on every call. The onyx device here differs from
        // the one inside the onyx controller.
        model.onyxDevice = getNeoHealthOnyx();
        model.onyxController = createNeoHealthOnyxController();
        model.goDevice = createNeoHealthGo();
        model.goController = createNeoHealthGoController();
        model.pulseDevice = createNeoHealthPulse();
        model.pulseController = new NeoHealthPulseController();
        model.clubFeatures = createClubFeatures();
        return model;
    }

    public final BodyMetricRequester createBodyMetricRequester() {
        BodyMetricRequester requester = new BodyMetricRequester();
        requester.apiClient = createApiClient();
        requester.mapper = getBodyMetricMapper();
        requester.retrofitApiClient = createRetrofitApiClient();
        return requester;
    }

    /**
     * NeoHealthGo, NeoHealthOne, NeoHealthOnyx and NeoHealthPulse are wired the same way: club
     * features, package manager and user details, each freshly created.
     */
    public final NeoHealthGo createNeoHealthGo() {
        NeoHealthGo go = new NeoHealthGo();
        go.clubFeatures = createClubFeatures();
        PackageManager manager = applicationComponent.getPackageManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        go.packageManager = manager;
        go.userDetails = createUserDetails();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        go.resourceRetriever = retriever;
        return go;
    }

    public final BodyMetricUnitSystemConverter getBodyMetricUnitSystemConverter() {
        BodyMetricUnitSystemConverter converter = new BodyMetricUnitSystemConverter();
        converter.weightConverter = new WeightConverter();
        converter.lengthConverter = new LengthConverter();
        converter.distanceConverter = createDistanceConverter();
        converter.repository = getBodyMetricDefinitionRepository();
        converter.userDetails = createUserDetails();
        return converter;
    }

    /**
     * The command factory uses the context from the application component, not the activity
     * context.
     */
    public final NeoHealthGoController createNeoHealthGoController() {
        NeoHealthGoController controller = new NeoHealthGoController();
        NeoHealthGoCommandFactory factory = new NeoHealthGoCommandFactory();
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        factory.context = context;
        controller.commandFactory = factory;
        return controller;
    }

    public final ChallengeRequester createChallengeRequester() {
        ChallengeRequester requester = new ChallengeRequester();
        requester.apiClient = createApiClient();
        requester.challengeMapper = new ChallengeMapper();
        requester.challengeApiResponseParser = new ChallengeApiResponseParser();
        requester.challengesApiResponseParser = new ChallengesApiResponseParser();
        return requester;
    }

    public final NeoHealthOne createNeoHealthOne() {
        NeoHealthOne one = new NeoHealthOne();
        one.clubFeatures = createClubFeatures();
        PackageManager manager = applicationComponent.getPackageManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        one.packageManager = manager;
        one.userDetails = createUserDetails();
        Preconditions.checkNotNull(applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        return one;
    }

    public final ClubAppSettingsRequester createClubAppSettingsRequester() {
        ClubAppSettingsRequester requester = new ClubAppSettingsRequester();
        requester.apiClient = createApiClient();
        ClubAppSettingsMapper mapper = new ClubAppSettingsMapper();
        mapper.navigationItemMapper = new NavigationItemMapper();
        mapper.customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
        requester.appSettingsMapper = mapper;
        requester.apiResponseParser = new ClubAppSettingsApiResponseParser();
        return requester;
    }

    public final NeoHealthOneController createNeoHealthOneController() {
        NeoHealthOneController controller = new NeoHealthOneController();
        NeoHealthOneCommandFactory factory = new NeoHealthOneCommandFactory();
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        factory.context = context;
        controller.commandFactory = factory;
        return controller;
    }

    public final ClubDetailItemMapper createClubDetailItemMapper() {
        ClubDetailItemMapper mapper = new ClubDetailItemMapper();
        PlatformUrl url = applicationComponent.getPlatformUrl();
        Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable component method");
        mapper.platformUrl = url;
        mapper.clubFeatures = createClubFeatures();
        mapper.imageLoader = createImageLoader();
        mapper.userMapper = createUserMapper();
        mapper.userDetails = createUserDetails();
        return mapper;
    }

    public final NeoHealthOnyx getNeoHealthOnyx() {
        NeoHealthOnyx onyx = new NeoHealthOnyx();
        onyx.clubFeatures = createClubFeatures();
        PackageManager manager = applicationComponent.getPackageManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        onyx.packageManager = manager;
        onyx.userDetails = createUserDetails();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        onyx.resourceRetriever = retriever;
        return onyx;
    }

    /**
     * ClubFeatures uses the application context. It can outlive the activity without holding it.
     */
    public final ClubFeatures createClubFeatures() {
        ClubFeatures features = new ClubFeatures();
        Context context = applicationComponent.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        features.context = context;
        features.userDetails = createUserDetails();
        return features;
    }

    /**
     * The controller, its packet factory and its onyx field each call getNeoHealthOnyx. That gives
     * two separate NeoHealthOnyx instances inside one controller.
     */
    public final NeoHealthOnyxController createNeoHealthOnyxController() {
        NeoHealthOnyxController controller = new NeoHealthOnyxController();
        Context context = applicationComponent.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        controller.bluetoothController = createBluetoothController();
        controller.neoHealthOnyx = getNeoHealthOnyx();
        UserProfilePacketFactory factory = new UserProfilePacketFactory();
        // The weight unit system must be non-null. The packet factory needs it to build
        // user-profile packets.
        WeightUnitSystem system = applicationComponent.getWeightUnitSystem();
        Preconditions.checkNotNull(system, "Cannot return null from a non-@Nullable component method");
        factory.weightUnitSystem = system;
        factory.neoHealthOnyx = getNeoHealthOnyx();
        controller.userProfilePacketFactory = factory;
        controller.measurementBus = new NeoHealthOnyxMeasurementBus();
        return controller;
    }

    public final ClubMemberCreditApiRequester createClubMemberCreditApiRequester() {
        ClubMemberCreditApiRequester requester = new ClubMemberCreditApiRequester();
        requester.apiClient = createApiClient();
        requester.mapper = new ClubMemberCreditMapper();
        requester.historyItemMapper = new ClubMemberCreditHistoryItemMapper();
        requester.coachApiClient = createCoachApiClient();
        return requester;
    }

    public final NeoHealthOnyxMeasurementResponseDecoder createNeoHealthOnyxMeasurementResponseDecoder() {
        NeoHealthOnyxMeasurementResponseDecoder decoder = new NeoHealthOnyxMeasurementResponseDecoder();
        WeightUnitSystem system = applicationComponent.getWeightUnitSystem();
        Preconditions.checkNotNull(system, "Cannot return null from a non-@Nullable component method");
        decoder.weightUnitSystem = system;
        decoder.weightConverter = new WeightConverter();
        return decoder;
    }

    public final ClubMemberRepository createClubMemberRepository() {
        ClubMemberRepository repository = new ClubMemberRepository();
        repository.userDetails = createUserDetails();
        repository.mapper = new ClubMemberMapper();
        return repository;
    }

    public final NeoHealthPulse createNeoHealthPulse() {
        NeoHealthPulse pulse = new NeoHealthPulse();
        pulse.clubFeatures = createClubFeatures();
        PackageManager manager = applicationComponent.getPackageManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        pulse.packageManager = manager;
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        pulse.resourceRetriever = retriever;
        pulse.userDetails = createUserDetails();
        return pulse;
    }

    public final ClubMemberRequester createClubMemberRequester() {
        ClubMemberRequester requester = new ClubMemberRequester();
        requester.apiClient = createApiClient();
        return requester;
    }

    public final NetworkDetector createNetworkDetector() {
        NetworkDetector detector = new NetworkDetector();
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        detector.context = context;
        return detector;
    }

    /**
     * The club mapper gets its feature and subscribed-content sub-mappers before being attached.
     * Callers see a fully wired mapper.
     */
    public final ClubRepository createClubRepository() {
        ClubRepository repository = new ClubRepository();
        ClubMapper mapper = new ClubMapper();
        mapper.clubFeatureMapper = new ClubFeatureMapper();
        ClubSubscribedContentMapper mapper1 = new ClubSubscribedContentMapper();
        createUserDetails();
        mapper.clubSubscribedContentMapper = mapper1;
        repository.clubMapper = mapper;
        return repository;
    }

    public final OnboardingPresenter createOnboardingPresenter() {
        OnboardingPresenter presenter = new OnboardingPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.navigator = getNavigator();
        presenter.analyticsInteractor = createFirebaseAnalyticsInteractor();
        return presenter;
    }

    /**
     * Builds its own ClubMapper rather than sharing the one from createClubRepository. The two are
     * wired identically.
     */
    public final ClubRequester createClubRequester() {
        ClubRequester requester = new ClubRequester();
        requester.apiClient = createApiClient();
        requester.apiResponseParser = new ClubV0ApiResponseParser();
        requester.singleApiResponseParser = new ClubV0SingleApiResponseParser();
        ClubMapper mapper = new ClubMapper();
        mapper.clubFeatureMapper = new ClubFeatureMapper();
        ClubSubscribedContentMapper mapper1 = new ClubSubscribedContentMapper();
        createUserDetails();
        mapper.clubSubscribedContentMapper = mapper1;
        requester.clubMapper = mapper;
        requester.userDetails = createUserDetails();
        return requester;
    }

    public final PermissionChecker createPermissionChecker() {
        PermissionChecker checker = new PermissionChecker();
        Context context = applicationComponent.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        checker.context = context;
        return checker;
    }

    public final ClubSwitcherAdapter createClubSwitcherAdapter() {
        ClubSwitcherAdapter adapter = new ClubSwitcherAdapter();
        adapter.imageLoader = createImageLoader();
        PrimaryColor color = applicationComponent.getPrimaryColor();
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method");
        adapter.primaryColor = color;
        return adapter;
    }

    public final PermissionRequester createPermissionRequester() {
        PermissionRequester requester = new PermissionRequester();
        requester.activity = activityProvider.get();
        return requester;
    }

    public final ClubSwitcherRetrieveInteractor createClubSwitcherRetrieveInteractor() {
        ClubSwitcherRetrieveInteractor interactor = new ClubSwitcherRetrieveInteractor();
        ClubSwitcherItemRepository repository = new ClubSwitcherItemRepository();
        repository.mapper = new ClubSwitcherItemMapper();
        interactor.repository = repository;
        interactor.userDetails = createUserDetails();
        return interactor;
    }

    public final PlanDefinitionDataMapper createPlanDefinitionDataMapper() {
        PlanDefinitionDataMapper mapper = new PlanDefinitionDataMapper();
        mapper.planDefinitionMapper = createPlanDefinitionMapper();
        createActivityMapper();
        mapper.activityDataMapper = getActivityDataMapper();
        return mapper;
    }

    /**
     * The presenter gets two separate HttpRequester instances: one inside the access requester and
     * one directly. Each has its own inner Client.
     */
    public final CmaCustomAccessPresenter createCmaCustomAccessPresenter() {
        CmaCustomAccessPresenter presenter = new CmaCustomAccessPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.accessView = createAccessView();
        presenter.accessPresenter = createAccessPresenter();
        presenter.clubMemberRequester = createClubMemberRequester();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        presenter.resourceRetriever = retriever;
        presenter.switchClub = getSwitchClub();
        presenter.clubMemberRepository = createClubMemberRepository();
        AccessRequester requester = new AccessRequester();
        // apiClient and secondaryApiClient are separate ApiClient instances with the same
        // configuration.
        requester.apiClient = createApiClient();
        ((velrato.android.common.data.api.requester.ApiRequester) requester).apiClient = createApiClient();
        requester.apiResponseParser = new UserCurrentApiResponseParser();
        requester.userMapper = createUserMapper();
        AppPackage ap = applicationComponent.getAppPackage();
        Preconditions.checkNotNull(ap, "Cannot return null from a non-@Nullable component method");
        requester.appPackage = ap;
        HttpRequester requester1 = new HttpRequester();
        // Client is an inner class, so it must be created through its own requester instance. The
        // two are bound together.
        requester1.client = requester1.new Client();
        requester.httpRequester = requester1;
        ResourceRetriever retriever1 = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever1, "Cannot return null from a non-@Nullable component method");
        requester.resourceRetriever = retriever1;
        presenter.accessRequester = requester;
        HttpRequester requester2 = new HttpRequester();
        requester2.client = requester2.new Client();
        presenter.httpRequester = requester2;
        // cryptLib is assigned without a null check. Unlike the other application-component
        // getters here, a null value is passed through.
        presenter.cryptLib = applicationComponent.getCryptLib();
        return presenter;
    }

    /**
     * Order matters only for readability. Each dependency is built independently and no field
     * reads another during construction.
     */
    public final PlanDefinitionFactory createPlanDefinitionFactory() {
        PlanDefinitionFactory factory = new PlanDefinitionFactory();
        factory.planDefinitionRepository = createPlanDefinitionRepository();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        factory.resourceRetriever = retriever;
        factory.goalRetrieveInteractor = createGoalRetrieveInteractor();
        return factory;
    }

    /**
     * Every CoachApiClient gets its own MonolithRetrofitFactory, and with it its own credential
     * and request hooks.
     */
    public final CoachApiClient createCoachApiClient() {
        CoachApiClient client = new CoachApiClient();
        client.monolithRetrofitFactory = createMonolithRetrofitFactory();
        return client;
    }

    public final PlanDefinitionMapper createPlanDefinitionMapper() {
        PlanDefinitionMapper mapper = new PlanDefinitionMapper();
        mapper.activityMapper = createActivityMapper();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        mapper.resourceRetriever = retriever;
        return mapper;
    }

    public final CoachClientDataMapper createCoachClientDataMapper() {
        CoachClientDataMapper mapper = new CoachClientDataMapper();
        mapper.mapper = new CoachClientMapper();
        return mapper;
    }

    /**
     * The subscribed-content repository is built inline with its mapper and user details. It is
     * not taken from a shared instance.
     */
    public final PlanDefinitionRepository createPlanDefinitionRepository() {
        PlanDefinitionRepository repository = new PlanDefinitionRepository();
        repository.planDefinitionMapper = createPlanDefinitionMapper();
        repository.activityRepository = getActivityRepository();
        repository.clubFeatures = createClubFeatures();
        ClubSubscribedContentRepository repository1 = new ClubSubscribedContentRepository();
        ClubSubscribedContentMapper mapper = new ClubSubscribedContentMapper();
        createUserDetails();
        repository1.mapper = mapper;
        repository1.userDetails = createUserDetails();
        repository.subscribedContentRepository = repository1;
        return repository;
    }

    public final CoachClientRepository createCoachClientRepository() {
        CoachClientRepository repository = new CoachClientRepository();
        repository.mapper = new CoachClientMapper();
        return repository;
    }

    public final PlanInstanceRepository createPlanInstanceRepository() {
        PlanInstanceRepository repository = new PlanInstanceRepository();
        repository.mapper = new PlanInstanceMapper();
        return repository;
    }

    public final CoachClientRequester createCoachClientRequester() {
        CoachClientRequester requester = new CoachClientRequester();
        requester.apiClient = createApiClient();
        requester.mapper = new CoachClientMapper();
        requester.coachApiClient = createCoachApiClient();
        return requester;
    }

    /**
     * The IabInteractor takes the memoized billing builder. Pro and coach purchase flows in one
     * component use the same builder.
     */
    public final ProIabInteractor createProIabInteractor() {
        ProIabInteractor interactor = new ProIabInteractor();
        IabInteractor interactor1 = new IabInteractor();
        interactor1.billingClientBuilder = billingClientBuilderProvider.get();
        interactor.iabInteractor = interactor1;
        interactor.userDetails = createUserDetails();
        interactor.becomeProInteractor = createBecomeProInteractor();
        interactor.iabPaymentDataMapper = new IABPaymentDataMapper();
        return interactor;
    }

    public final CoachIabInteractor createCoachIabInteractor() {
        CoachIabInteractor interactor = new CoachIabInteractor();
        IabInteractor interactor1 = new IabInteractor();
        interactor1.billingClientBuilder = billingClientBuilderProvider.get();
        interactor.iabInteractor = interactor1;
        interactor.coachMembershipInteractor = new CoachMembershipInteractor();
        interactor.userDetails = createUserDetails();
        interactor.iabPaymentDataMapper = new IABPaymentDataMapper();
        return interactor;
    }

    /**
     * Assembles the full progress-detail graph by hand. Sub-objects such as BodyMetricRepository,
     * formatters and dialog factories are new per call.
     */
    public final ProgressTrackerDetailPresenter getProgressTrackerDetailPresenter() {
        ProgressTrackerDetailPresenter presenter = new ProgressTrackerDetailPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        ProgressTrackerDetailInteractor interactor = new ProgressTrackerDetailInteractor();
        interactor.bodyMetricDefinitionRepository = getBodyMetricDefinitionRepository();
        BodyMetricRepository repository = new BodyMetricRepository();
        repository.mapper = getBodyMetricMapper();
        interactor.bodyMetricRepository = repository;
        interactor.bodyMetricDataMapper = getBodyMetricDataMapper();
        interactor.bodyMetricMapper = getBodyMetricMapper();
        interactor.userDetails = createUserDetails();
        presenter.detailInteractor = interactor;
        new ChartYAxisDurationFormatter().durationFormatter = createDurationFormatter();
        DeltaValueFormatter formatter = new DeltaValueFormatter();
        formatter.durationFormatter = createDurationFormatter();
        formatter.bodyMetricUnitSystemConverter = getBodyMetricUnitSystemConverter();
        // TimeFrameSelector gets its factory, repository and user details before the members
        // injector runs. Injected members may rely on those fields.
        TimeFrameSelector selector = new TimeFrameSelector();
        TimeFrameFactory factory = new TimeFrameFactory();
        Context context = contextProvider.get();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        factory.resourceRetriever = retriever;
        selector.timeFrameFactory = factory;
        getBodyMetricDataMapper();
        BodyMetricRepository repository1 = new BodyMetricRepository();
        repository1.mapper = getBodyMetricMapper();
        selector.bodyMetricRepository = repository1;
        selector.userDetails = createUserDetails();
        TimeFrameSelector_MembersInjector.inject(selector);
        presenter.timeFrameSelector = selector;
        presenter.userDetails = createUserDetails();
        BodyMetricDialogPresenter presenter1 = new BodyMetricDialogPresenter();
        presenter1.userDetails = createUserDetails();
        // The fitness dialog factory is passed through FitnessProgressModule. The presenter holds
        // whatever the module returns, not necessarily factory1 itself.
        FitnessProgressModule progressModule = this.fitnessProgressModule;
        FitnessBodyMetricDialogFactory factory1 = new FitnessBodyMetricDialogFactory();
        factory1.context = contextProvider.get();
        Preconditions.checkNotNull(applicationComponent.getAccentColor(), "Cannot return null from a non-@Nullable component method");
        getBodyMetricDataMapper();
        factory1.bodyMetricUnitSystemConverter = getBodyMetricUnitSystemConverter();
        // The NeoHealth dialog factory gets the activity as well as the context, because it is
        // nested inside the fitness factory.
        NeoHealthBodyMetricDialogFactory factory2 = new NeoHealthBodyMetricDialogFactory();
        factory2.context = contextProvider.get();
        Preconditions.checkNotNull(applicationComponent.getAccentColor(), "Cannot return null from a non-@Nullable component method");
        getBodyMetricDataMapper();
        factory2.bodyMetricUnitSystemConverter = getBodyMetricUnitSystemConverter();
        factory2.activity = activityProvider.get();
        factory1.neoHealthBodyMetricDialogFactory = factory2;
        factory1.neoHealthOnyx = getNeoHealthOnyx();
        factory1.userDetails = createUserDetails();
        factory1.clubFeatures = createClubFeatures();
        // The dialog factory is attached only after all of factory1's fields are set. The module
        // receives it fully wired.
        presenter1.bodyMetricDialogFactory = FitnessProgressModule_ProvidesBodyMetricDialogFactoryFactory.providesBodyMetricDialogFactory(progressModule, factory1);
        presenter1.bodyMetricDataMapper = getBodyMetricDataMapper();
        presenter1.unitSystemConverter = getBodyMetricUnitSystemConverter();
        presenter1.bodyMetricFactory = createBodyMetricFactory();
        presenter1.analyticsInteractor = createFirebaseAnalyticsInteractor();
        presenter1.progressOverviewBus = new ProgressOverviewBus();
        presenter.bodyMetricDialogPresenter = presenter1;
        presenter.analyticsInteractor = createFirebaseAnalyticsInteractor();
        // The navigator passed to the presenter is whatever FitnessProModule returns for a freshly
        // built Navigator.
        presenter.proNavigator = FitnessProModule_ProvideProNavigatorFactory.provideProNavigator(fitnessProModule, getNavigator());
        return presenter;
    }

    /**
     * Injects fields straight into the activity. The presenter is fully built before being
     * assigned.
     */
    @Override
    public void injectProgressMetricsSelectorActivity(ProgressMetricsSelectorActivity activity) {
        ProgressMetricsSelectorPresenter presenter = new ProgressMetricsSelectorPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        BodyMetricsInteractor interactor = new BodyMetricsInteractor();
        interactor.bodyMetricDefinitionRepository = getBodyMetricDefinitionRepository();
        presenter.bodyMetricsInteractor = interactor;
        createUserDetails();
        presenter.analyticsInteractor = createFirebaseAnalyticsInteractor();
        activity.presenter = presenter;
        createDialogFactory();
        // The soft-keyboard controller comes from the application component and must not be null.
        SoftKeyboardController controller = applicationComponent.getSoftKeyboardController();
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable component method");
        activity.softKeyboardController = controller;
    }

    public final CoachProfileMapper createCoachProfileMapper() {
        CoachProfileMapper mapper = new CoachProfileMapper();
        mapper.userDetails = createUserDetails();
        return mapper;
    }

    /**
     * Builds three result paths: deeplinks, JSON QR content and LF connect. Each has its own
     * Navigator instance.
     */
    public final QrScannerResultHandler createQrScannerResultHandler() {
        QrScannerResultHandler handler = new QrScannerResultHandler();
        handler.navigator = getNavigator();
        handler.deeplinkHandler = createDeeplinkHandler();
        NeoHealthOnxyQrCodeMapper mapper = new NeoHealthOnxyQrCodeMapper();
        mapper.neoHealthOnyxMeasurementResponseDecoder = createNeoHealthOnyxMeasurementResponseDecoder();
        handler.neoHealthOnyxQrCodeMapper = mapper;
        QrScannerJsonContentDelegate delegate = new QrScannerJsonContentDelegate();
        delegate.navigator = getNavigator();
        JsonQrContentInteractor interactor = new JsonQrContentInteractor();
        interactor.activityFactory = createActivityFactory();
        interactor.activityDataMapper = getActivityDataMapper();
        interactor.activityRepository = getActivityRepository();
        interactor.activityDefinitionRepository = createActivityDefinitionRepository();
        interactor.userDetails = createUserDetails();
        // The velocity unit must be non-null before the JSON content interactor is used.
        VelocityUnit unit = applicationComponent.getVelocityUnit();
        Preconditions.checkNotNull(unit, "Cannot return null from a non-@Nullable component method");
        interactor.velocityUnit = unit;
        interactor.analyticsInteractor = createFirebaseAnalyticsInteractor();
        delegate.jsonQrContentInteractor = interactor;
        delegate.dialogFactory = createDialogFactory();
        handler.jsonContentDelegate = delegate;
        QrScannerLfConnectDelegate delegate1 = new QrScannerLfConnectDelegate();
        delegate1.navigator = getNavigator();
        QrCodeRequester requester = new QrCodeRequester();
        requester.apiClient = createApiClient();
        delegate1.qrCodeRequester = requester;
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        delegate1.resourceRetriever = retriever;
        delegate1.dialogFactory = createDialogFactory();
        delegate1.context = contextProvider.get();
        handler.lfConnectDelegate = delegate1;
        return handler;
    }

    /**
     * The presenter is assigned first, then the accent color. Both must succeed or injection
     * aborts with NullPointerException, leaving the activity partly injected.
     */
    @Override
    public void injectProgressTrackerDetailActivity(ProgressTrackerDetailActivity activity) {
        activity.presenter = getProgressTrackerDetailPresenter();
        AccentColor color = applicationComponent.getAccentColor();
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method");
        activity.accentColor = color;
        createDialogFactory();
        getBodyMetricUnitSystemConverter();
        activity.becomeProController = getBecomeProController();
    }

    public final CoachProfileRequester createCoachProfileRequester() {
        CoachProfileRequester requester = new CoachProfileRequester();
        requester.apiClient = createApiClient();
        requester.coachApiClient = createCoachApiClient();
        requester.mapper = createCoachProfileMapper();
        return requester;
    }

    /**
     * The reminder controller reads diary events through its own DiaryEventItemInteractor and a
     * new feature repository.
     */
    public final ReminderNotificationController createReminderNotificationController() {
        ReminderNotificationController controller = new ReminderNotificationController();
        controller.clubFeatures = createClubFeatures();
        controller.userDetails = createUserDetails();
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        controller.diaryEventItemInteractor = getDiaryEventItemInteractor();
        ClubFeatureRepository repository = new ClubFeatureRepository();
        repository.mapper = new ClubFeatureMapper();
        controller.clubFeatureRepository = repository;
        return controller;
    }

    @Override
    public void injectDevSettingsActivity(DevSettingsActivity activity) {
        DevSettingsPresenter presenter = new DevSettingsPresenter();
        presenter.model = new DevSettingsModel();
        presenter.userDetails = createUserDetails();
        activity.presenter = presenter;
    }

    public final CommentRequester createCommentRequester() {
        CommentRequester requester = new CommentRequester();
        requester.apiClient = createApiClient();
        requester.commentApiResponseParser = new CommentApiResponseParser();
        requester.commentMapper = new CommentMapper();
        return requester;
    }

    /**
     * Wraps two retrofit factories. The microservices one is built inline here, and the monolith
     * one comes from createMonolithRetrofitFactory. Neither is shared with other clients.
     */
    public final RetrofitApiClient createRetrofitApiClient() {
        RetrofitApiClient client = new RetrofitApiClient();
        MicroservicesRetrofitFactory factory = new MicroservicesRetrofitFactory();
        factory.userDetails = createUserDetails();
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        factory.context = context;
        factory.userCredentialsProvider = createUserCredentialsProvider();
        factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
        factory.appInformationProvider = new AppInformationProvider();
        RunBeforeEachApiRequest request = new RunBeforeEachApiRequest();
        request.analyticsInteractor = createFirebaseAnalyticsInteractor();
        request.userDetails = createUserDetails();
        factory.runBeforeEachApiRequest = request;
        client.microservicesRetrofitFactory = factory;
        client.monolithRetrofitFactory = createMonolithRetrofitFactory();
        return client;
    }

    /**
     * The activity gets the presenter and dialog factory. The presenter's ProIabInteractor holds
     * its own BecomeProInteractor, separate from the presenter's.
     */
    @Override
    public void injectProPricingActivity(ProPricingActivity proPricingActivity) {
        ProPricingPresenter presenter = new ProPricingPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.userDetails = createUserDetails();
        presenter.proIabInteractor = createProIabInteractor();
        presenter.becomeProInteractor = createBecomeProInteractor();
        presenter.firebaseAnalyticsInteractor = createFirebaseAnalyticsInteractor();
        proPricingActivity.presenter = presenter;
        proPricingActivity.dialogFactory = createDialogFactory();
    }

    /**
     * DeeplinkHandler has its own DeeplinkBus instance. Subscribers elsewhere do not see events
     * posted on it unless the bus shares state internally.
     */
    public final DeeplinkHandler createDeeplinkHandler() {
        DeeplinkHandler handler = new DeeplinkHandler();
        handler.navigator = getNavigator();
        handler.foodAppNavigator = createFoodAppNavigator();
        handler.externalActionHandler = createExternalActionHandler();
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        handler.context = context;
        handler.deeplinkBus = new DeeplinkBus();
        handler.clubFeatures = createClubFeatures();
        handler.userDetails = createUserDetails();
        return handler;
    }

    public final ReviewDialogPresenter createReviewDialogPresenter() {
        ReviewDialogPresenter presenter = new ReviewDialogPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.context = contextProvider.get();
        presenter.interactor = new ReviewDialogInteractor();
        presenter.userDetails = createUserDetails();
        return presenter;
    }

    @Override
    public void injectWebPageActivity(WebPageActivity webPageActivity) {
        webPageActivity.presenter = createWebPagePresenter();
        webPageActivity.externalActionHandler = createExternalActionHandler();
        webPageActivity.permissionRequester = createPermissionRequester();
        webPageActivity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    public final DeletePlanInstanceInteractor createDeletePlanInstanceInteractor() {
        DeletePlanInstanceInteractor interactor = new DeletePlanInstanceInteractor();
        interactor.mapper = new PlanInstanceDataMapper();
        interactor.activityDataMapper = getActivityDataMapper();
        interactor.userDetails = createUserDetails();
        interactor.activityRepository = getActivityRepository();
        return interactor;
    }

    public final ScheduleEventMapper createScheduleEventMapper() {
        ScheduleEventMapper mapper = new ScheduleEventMapper();
        mapper.activityDefinitionRepository = createActivityDefinitionRepository();
        return mapper;
    }

    /**
     * The login model combines email and OAuth access, both built on the application-level
     * IAccessRequester.
     */
    public final AccessPresenter createAccessPresenter() {
        AccessPresenter presenter = new AccessPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        AccessModel model = new AccessModel();
        model.emailAccessRequester = createEmailAccessRequester();
        VgOauthAccessRequester requester = new VgOauthAccessRequester();
        // The access requester comes from the application component and must be non-null.
        IAccessRequester requester1 = applicationComponent.getAccessRequester();
        Preconditions.checkNotNull(requester1, "Cannot return null from a non-@Nullable component method");
        requester.accessRequester = requester1;
        requester.userRequester = createUserRequester();
        model.vgOauthAccessRequester = requester;
        model.preloader = createFitnessPreloader();
        presenter.accessModel = model;
        presenter.syncWorkerManager = createSyncWorkerManager();
        // The session handler comes from the application component and must be non-null. It is
        // shared across all components rather than created here.
        SessionHandler handler = applicationComponent.getSessionHandler();
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable component method");
        presenter.sessionHandler = handler;
        presenter.deviceRegistrationDataMapper = new DeviceRegistrationDataMapper();
        presenter.googleSmartLockPresenter = createGoogleSmartLockPresenter();
        presenter.navigator = getNavigator();
        // Gets a new SyncBus instance per presenter.
        presenter.syncBus = new SyncBus();
        presenter.userDetails = createUserDetails();
        presenter.networkDetector = createNetworkDetector();
        presenter.clubFeatures = createClubFeatures();
        presenter.analyticsInteractor = createFirebaseAnalyticsInteractor();
        return presenter;
    }

    /**
     * Takes the memoized activity plus four application-level values. A null accent color,
     * retriever, velocity unit or distance unit aborts with NullPointerException.
     */
    public final DialogFactory createDialogFactory() {
        DialogFactory factory = new DialogFactory();
        factory.activity = activityProvider.get();
        AccentColor color = applicationComponent.getAccentColor();
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method");
        factory.accentColor = color;
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        factory.resourceRetriever = retriever;
        VelocityUnit unit = applicationComponent.getVelocityUnit();
        Preconditions.checkNotNull(unit, "Cannot return null from a non-@Nullable component method");
        factory.velocityUnit = unit;
        DistanceUnit unit1 = applicationComponent.getDistanceUnit();
        Preconditions.checkNotNull(unit1, "Cannot return null from a non-@Nullable component method");
        factory.distanceUnit = unit1;
        return factory;
    }

    public final ScheduleRequester createScheduleRequester() {
        ScheduleRequester requester = new ScheduleRequester();
        requester.apiClient = createApiClient();
        new ScheduleApiResponseParser();
        new ScheduleEventApiResponseParser();
        requester.scheduleEventDetailApiResponseParser = new ScheduleEventDetailApiResponseParser();
        requester.dateFormatter = new DateFormatter();
        requester.retrofitApiClient = createRetrofitApiClient();
        return requester;
    }

    /**
     * The view takes the memoized FragmentActivity, which is the same activity as activityProvider
     * under one AppActivityModule.
     */
    public final AccessView createAccessView() {
        AccessView view = new AccessView();
        view.fragmentActivity = fragmentActivityProvider.get();
        view.dialogFactory = createDialogFactory();
        AccentColor color = applicationComponent.getAccentColor();
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method");
        view.accentColor = color;
        return view;
    }

    public final DiaryEventItemInteractor getDiaryEventItemInteractor() {
        DiaryEventItemInteractor interactor = new DiaryEventItemInteractor();
        interactor.mapper = new DiaryEventItemMapper();
        interactor.userDetails = createUserDetails();
        getActivityRepository();
        interactor.activityDataMapper = getActivityDataMapper();
        return interactor;
    }

    public final ScheduleRetrieveInteractor createScheduleRetrieveInteractor() {
        ScheduleRetrieveInteractor interactor = new ScheduleRetrieveInteractor();
        interactor.scheduleRequester = createScheduleRequester();
        interactor.apiClient = newRetrofitApiClient();  // dgen: unset by the hand-written wiring
        interactor.userDetails = newUserDetails();  // dgen: unset by the hand-written wiring
        return interactor;
    }

    /**
     * The player uses the memoized activity and the application asset manager. Audio preferences
     * are new per player.
     */
    public final ActivityAudioPlayer createActivityAudioPlayer() {
        ActivityAudioPlayer player = new ActivityAudioPlayer();
        player.audioPreferences = createAudioPreferences();
        AssetManager manager = applicationComponent.getAssetManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        player.assetManager = manager;
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        player.resourceRetriever = retriever;
        player.activity = (androidx.fragment.app.FragmentActivity) activityProvider.get();
        player.durationFormatter = createDurationFormatter();
        return player;
    }

    public final DistanceConverter createDistanceConverter() {
        DistanceConverter converter = new DistanceConverter();
        converter.userDetails = createUserDetails();
        return converter;
    }

    public final ScheduleWorkout createScheduleWorkout() {
        ScheduleWorkout workout = new ScheduleWorkout();
        workout.activityDataMapper = getActivityDataMapper();
        workout.activityFactory = createActivityFactory();
        workout.planInstanceDataMapper = new PlanInstanceDataMapper();
        workout.planDefinitionRepository = createPlanDefinitionRepository();
        return workout;
    }

    public final ActivityBrowserItemRepository createActivityBrowserItemRepository() {
        ActivityBrowserItemRepository repository = new ActivityBrowserItemRepository();
        ActivityBrowserItemMapper mapper = new ActivityBrowserItemMapper();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        mapper.resourceRetriever = retriever;
        mapper.userDetails = createUserDetails();
        mapper.durationFormatter = createDurationFormatter();
        repository.mapper = mapper;
        return repository;
    }

    public final DurationFormatter createDurationFormatter() {
        DurationFormatter formatter = new DurationFormatter();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        formatter.resourceRetriever = retriever;
        return formatter;
    }

    public final SocialUpdateRequester createSocialUpdateRequester() {
        SocialUpdateRequester requester = new SocialUpdateRequester();
        requester.apiClient = createApiClient();
        requester.socialUpdateParser = new SocialUpdateApiResponseParser();
        requester.socialUpdateDetailParser = new SocialUpdateDetailApiResponseParser();
        requester.socialUpdateMapper = new SocialUpdateMapper();
        requester.userCompactParser = new UserCompactApiResponseParser();
        requester.userCompactMapper = new UserCompactMapper();
        return requester;
    }

    public final ActivityBrowserResultSimpleHelper createActivityBrowserResultSimpleHelper() {
        ActivityBrowserResultSimpleHelper helper = new ActivityBrowserResultSimpleHelper();
        helper.editableDataSaveInteractor = createActivityEditableDataSaveInteractor();
        helper.activityMultipleSaveInteractor = createActivityMultipleSaveInteractor();
        helper.userDetails = createUserDetails();
        helper.analyticsInteractor = createFirebaseAnalyticsInteractor();
        return helper;
    }

    public final EditCoachClientInteractor createEditCoachClientInteractor() {
        EditCoachClientInteractor interactor = new EditCoachClientInteractor();
        interactor.coachClientRepository = createCoachClientRepository();
        interactor.coachClientDataMapper = createCoachClientDataMapper();
        return interactor;
    }

    /**
     * SwitchClub gets two distinct ClubMemberRepository instances: one directly and one inside its
     * ClubMemberInteractor.
     */
    public final SwitchClub getSwitchClub() {
        SwitchClub club = new SwitchClub();
        ClubFeatureRepository repository = new ClubFeatureRepository();
        repository.mapper = new ClubFeatureMapper();
        club.clubFeatureRepository = repository;
        club.clubRepository = createClubRepository();
        CustomHomeScreenSettingsRepository repository1 = new CustomHomeScreenSettingsRepository();
        repository1.mapper = new CustomHomeScreenSettingsMapper();
        club.customHomeScreenSettingsRepository = repository1;
        // The club prefs mapper is the application-level instance, so club preferences are shared
        // across components.
        IClubPrefsDataMapper mapper = applicationComponent.getClubPrefsDataMapper();
        Preconditions.checkNotNull(mapper, "Cannot return null from a non-@Nullable component method");
        club.clubPrefsDataMapper = mapper;
        club.clubMemberRepository = createClubMemberRepository();
        club.firebaseAnalyticsInteractor = createFirebaseAnalyticsInteractor();
        ClubMemberInteractor interactor = new ClubMemberInteractor();
        interactor.dataMapper = new ClubMemberDataMapper();
        interactor.clubMemberRepository = createClubMemberRepository();
        club.clubMemberInteractor = interactor;
        return club;
    }

    public final ActivityCalorieCalculator createActivityCalorieCalculator() {
        ActivityCalorieCalculator calculator = new ActivityCalorieCalculator();
        calculator.userDetails = createUserDetails();
        calculator.weightConverter = new WeightConverter();
        calculator.durationCalculator = new ActivityDurationCalculator();
        return calculator;
    }

    public final EmailAccessRequester createEmailAccessRequester() {
        EmailAccessRequester requester = new EmailAccessRequester();
        IAccessRequester requester1 = applicationComponent.getAccessRequester();
        Preconditions.checkNotNull(requester1, "Cannot return null from a non-@Nullable component method");
        requester.accessRequester = requester1;
        requester.userRequester = createUserRequester();
        return requester;
    }

    /**
     * Builds the whole coach sync graph: coach clients, member permissions, clubs and club
     * entities. Every requester and repository is new.
     */
    public final SwitchClubCoach createSwitchClubCoach() {
        SwitchClubCoach coach = new SwitchClubCoach();
        coach.userDetails = createUserDetails();
        coach.switchClub = getSwitchClub();
        coach.syncBus = new SyncBus();
        CoachClientSyncTask task = new CoachClientSyncTask();
        task.userDetails = createUserDetails();
        SendUnsyncedCoachClients clients = new SendUnsyncedCoachClients();
        clients.repository = createCoachClientRepository();
        clients.requester = createCoachClientRequester();
        clients.userDetails = createUserDetails();
        clients.addCoachClientRemoteInteractor = createAddCoachClientRemoteInteractor();
        task.sendUnsyncedCoachClients = clients;
        SendUpdatedCoachClients clients1 = new SendUpdatedCoachClients();
        clients1.repository = createCoachClientRepository();
        clients1.requester = createClubMemberRequester();
        clients1.mapper = new CoachClientMapper();
        clients1.dataMapper = createCoachClientDataMapper();
        clients1.userDetails = createUserDetails();
        task.sendUpdatedCoachClients = clients1;
        DownloadCoachClients clients2 = new DownloadCoachClients();
        clients2.requester = createCoachClientRequester();
        clients2.dataMapper = createCoachClientDataMapper();
        clients2.repository = createCoachClientRepository();
        clients2.userDetails = createUserDetails();
        task.downloadCoachClients = clients2;
        coach.coachClientSyncTask = task;
        MemberPermissionsSyncTask task1 = new MemberPermissionsSyncTask();
        MemberPermissionsRequester requester = new MemberPermissionsRequester();
        requester.apiClient = createApiClient();
        requester.mapper = new MemberPermissionsMapper();
        requester.coachApiClient = createCoachApiClient();
        task1.requester = requester;
        task1.dataMapper = new MemberPermissionPrefsDataMapper();
        coach.memberPermissionsSyncTask = task1;
        ClubSyncTask task2 = new ClubSyncTask();
        DownloadClubs clubs = new DownloadClubs();
        // The club requester comes from the application component, not from createClubRequester.
        IClubRequester requester1 = applicationComponent.getClubRequester();
        Preconditions.checkNotNull(requester1, "Cannot return null from a non-@Nullable component method");
        clubs.clubRequester = requester1;
        ClubDataMapper mapper = new ClubDataMapper();
        IClubPrefsDataMapper mapper1 = applicationComponent.getClubPrefsDataMapper();
        Preconditions.checkNotNull(mapper1, "Cannot return null from a non-@Nullable component method");
        mapper.clubPrefsDataMapper = mapper1;
        // Only verifies that a platform URL is available. A null URL fails here.
        Preconditions.checkNotNull(applicationComponent.getPlatformUrl(), "Cannot return null from a non-@Nullable component method");
        createImageLoader();
        clubs.clubDataMapper = mapper;
        clubs.clubFeatureDataMapper = new ClubFeatureDataMapper();
        clubs.clubSubscribedContentDataMapper = new ClubSubscribedContentDataMapper();
        clubs.userDetails = createUserDetails();
        task2.downloadClubs = clubs;
        DownloadClubEntities entities = new DownloadClubEntities();
        ClubBannerSyncTask task3 = new ClubBannerSyncTask();
        BannerRequester requester2 = new BannerRequester();
        requester2.apiClient = createApiClient();
        requester2.bannerApiResponseParser = new BannerApiResponseParser();
        requester2.bannerMapper = new BannerMapper();
        task3.requester = requester2;
        task3.dataMapper = new BannerDataMapper();
        entities.clubBannerSyncTask = task3;
        ClubAppSettingsSyncTask task4 = new ClubAppSettingsSyncTask();
        task4.clubRepository = createClubRepository();
        task4.requester = createClubAppSettingsRequester();
        // ReplaceClubAppSettings gets its own ClubPrefsDataMapper instance, not the
        // application-level IClubPrefsDataMapper.
        ReplaceClubAppSettings settings = new ReplaceClubAppSettings();
        createClubAppSettingsRequester();
        settings.customHomeScreenSettingsDataMapper = new CustomHomeScreenSettingsDataMapper();
        settings.navigationItemDataMapper = new NavigationItemDataMapper();
        settings.clubPrefsDataMapper = new ClubPrefsDataMapper();
        task4.replaceClubAppSettings = settings;
        entities.clubAppSettingsSyncTask = task4;
        ClubGoalSyncTask task5 = new ClubGoalSyncTask();
        task5.clubGoalDataMapper = new ClubGoalDataMapper();
        ClubGoalRequester requester4 = new ClubGoalRequester();
        requester4.apiClient = createApiClient();
        requester4.clubGoalApiResponseParser = new ClubGoalApiResponseParser();
        ClubGoalMapper mapper2 = new ClubGoalMapper();
        mapper2.userDetails = createUserDetails();
        requester4.clubGoalMapper = mapper2;
        requester4.userDetails = createUserDetails();
        task5.clubGoalRequester = requester4;
        task5.userDetails = createUserDetails();
        entities.clubGoalSyncTask = task5;
        entities.clubFeatures = createClubFeatures();
        entities.userDetails = createUserDetails();
        task2.downloadClubEntities = entities;
        task2.clubRepository = createClubRepository();
        task2.syncBus = new SyncBus();
        task2.userDetails = createUserDetails();
        coach.clubSyncTask = task2;
        coach.syncWorkerManager = createSyncWorkerManager();
        return coach;
    }

    /**
     * Uses a fresh ActivityMapper, which reads the velocity, distance and weight units when it is
     * built.
     */
    public final ActivityDataMapper getActivityDataMapper() {
        ActivityDataMapper mapper = new ActivityDataMapper();
        mapper.activityMapper = createActivityMapper();
        return mapper;
    }

    public final ExternalActionHandler createExternalActionHandler() {
        ExternalActionHandler handler = new ExternalActionHandler();
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        handler.context = context;
        Preconditions.checkNotNull(applicationComponent.getPrimaryColor(), "Cannot return null from a non-@Nullable component method");
        handler.analyticsInteractor = createFirebaseAnalyticsInteractor();
        return handler;
    }

    /**
     * Uses the application context holder from the component. The manager does not take the
     * activity.
     */
    public final SyncWorkerManager createSyncWorkerManager() {
        SyncWorkerManager manager = new SyncWorkerManager();
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        manager.context = context;
        return manager;
    }

    public final ActivityDefinitionRepository createActivityDefinitionRepository() {
        ActivityDefinitionRepository repository = new ActivityDefinitionRepository();
        ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
        mapper.userDetails = createUserDetails();
        repository.mapper = mapper;
        return repository;
    }

    /**
     * The context must be non-null before the constructor runs, because it is passed in at
     * construction time.
     */
    public final FirebaseAnalyticsInteractor createFirebaseAnalyticsInteractor() {
        Context context = applicationComponent.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        FirebaseAnalyticsInteractor interactor = new FirebaseAnalyticsInteractor(context);
        interactor.userDetails = createUserDetails();
        interactor.clubFeatures = createClubFeatures();
        interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
        return interactor;
    }

    public final TrainingSettingsDisplayDensityInteractor createTrainingSettingsDisplayDensityInteractor() {
        TrainingSettingsDisplayDensityInteractor interactor = new TrainingSettingsDisplayDensityInteractor();
        interactor.activityFactory = createActivityFactory();
        interactor.userDetails = createUserDetails();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        interactor.resourceRetriever = retriever;
        return interactor;
    }

    public final ActivityEditableDataSaveInteractor createActivityEditableDataSaveInteractor() {
        ActivityEditableDataSaveInteractor interactor = new ActivityEditableDataSaveInteractor();
        interactor.activityFactory = createActivityFactory();
        interactor.activityDataMapper = getActivityDataMapper();
        interactor.activityCalorieCalculator = createActivityCalorieCalculator();
        interactor.activityRepository = getActivityRepository();
        return interactor;
    }

    /**
     * Each preloader takes the application context in its constructor. Each lookup is null-checked
     * separately before use.
     */
    public final FitnessPreloader createFitnessPreloader() {
        FitnessPreloader preloader = new FitnessPreloader();
        Context context = applicationComponent.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        ActivityDefinitionPreloader preloader1 = new ActivityDefinitionPreloader(context);
        preloader1.dataMapper = new ActivityDefinitionDataMapper();
        new ActivityDefinitionMapper().userDetails = createUserDetails();
        preloader.activityDefinitionPreloader = preloader1;
        Context context1 = applicationComponent.getApplicationContext();
        Preconditions.checkNotNull(context1, "Cannot return null from a non-@Nullable component method");
        BodyMetricDefinitionPreloader preloader2 = new BodyMetricDefinitionPreloader(context1);
        preloader2.dataMapper = new BodyMetricDefinitionDataMapper();
        preloader2.mapper = new BodyMetricDefinitionMapper();
        preloader.bodyMetricDefinitionPreloader = preloader2;
        Context context2 = applicationComponent.getApplicationContext();
        Preconditions.checkNotNull(context2, "Cannot return null from a non-@Nullable component method");
        PlanDefinitionPreloader preloader3 = new PlanDefinitionPreloader(context2);
        // The plan preloader gets separate data-mapper and mapper instances, each with its own
        // ActivityMapper.
        preloader3.dataMapper = createPlanDefinitionDataMapper();
        preloader3.mapper = createPlanDefinitionMapper();
        preloader.planDefinitionPreloader = preloader3;
        return preloader;
    }

    public final UserCredentialsProvider createUserCredentialsProvider() {
        UserCredentialsProvider provider = new UserCredentialsProvider();
        provider.userDetails = createUserDetails();
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        provider.context = context;
        return provider;
    }

    /**
     * Units are read from the application component every time a factory is built. A factory keeps
     * the units that were current when it was created.
     */
    public final ActivityFactory createActivityFactory() {
        ActivityFactory factory = new ActivityFactory();
        factory.definitionRepository = createActivityDefinitionRepository();
        factory.activityRepository = getActivityRepository();
        VelocityUnit unit = applicationComponent.getVelocityUnit();
        Preconditions.checkNotNull(unit, "Cannot return null from a non-@Nullable component method");
        factory.velocityUnit = unit;
        DistanceUnit unit1 = applicationComponent.getDistanceUnit();
        Preconditions.checkNotNull(unit1, "Cannot return null from a non-@Nullable component method");
        factory.distanceUnit = unit1;
        WeightUnit unit2 = applicationComponent.getWeightUnit();
        Preconditions.checkNotNull(unit2, "Cannot return null from a non-@Nullable component method");
        factory.weightUnit = unit2;
        factory.userDetails = createUserDetails();
        factory.activityCalorieCalculator = createActivityCalorieCalculator();
        factory.activityDurationCalculator = new ActivityDurationCalculator();
        return factory;
    }

    public final FitnessUserRequester createFitnessUserRequester() {
        FitnessUserRequester requester = new FitnessUserRequester();
        requester.apiClient = createApiClient();
        requester.apiResponseParser = new UserCurrentApiResponseParser();
        requester.userMapper = createUserMapper();
        requester.bodyMetricMapper = getBodyMetricMapper();
        requester.bodyMetricRequester = createBodyMetricRequester();
        // appPackage and secondAppPackage come from two separate getter calls. They are the same
        // object only if the application component returns a single instance.
        AppPackage ap = applicationComponent.getAppPackage();
        Preconditions.checkNotNull(ap, "Cannot return null from a non-@Nullable component method");
        ((UserRequester) requester).appPackage = ap;
        AppPackage ap1 = applicationComponent.getAppPackage();
        Preconditions.checkNotNull(ap1, "Cannot return null from a non-@Nullable component method");
        requester.appPackage = ap1;
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        requester.resourceRetriever = retriever;
        return requester;
    }

    /**
     * The root of most dependencies. Called many times per graph, and each call returns a new
     * UserDetails over the same context and retriever.
     */
    public final UserDetails createUserDetails() {
        UserDetails details = new UserDetails();
        Context context = applicationComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        details.context = context;
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        details.resourceRetriever = retriever;
        details.weightConverter = new WeightConverter();
        return details;
    }

    public final ActivityHeartRateSessionMapper createActivityHeartRateSessionMapper() {
        ActivityHeartRateSessionMapper mapper = new ActivityHeartRateSessionMapper();
        mapper.heartRateJsonParser = new HeartRateJsonParser();
        return mapper;
    }

    /**
     * The food navigator carries its own Navigator and BecomeProController, separate from any held
     * by the caller.
     */
    public final FoodAppNavigator createFoodAppNavigator() {
        FoodAppNavigator navigator = new FoodAppNavigator();
        navigator.externalActionHandler = createExternalActionHandler();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        navigator.resourceRetriever = retriever;
        createDialogFactory();
        navigator.navigator = getNavigator();
        navigator.activity = activityProvider.get();
        navigator.becomeProController = getBecomeProController();
        return navigator;
    }

    public final UserMapper createUserMapper() {
        UserMapper mapper = new UserMapper();
        mapper.userDetails = createUserDetails();
        return mapper;
    }

    public final ActivityInfoInteractor createActivityInfoInteractor() {
        ActivityInfoInteractor interactor = new ActivityInfoInteractor();
        interactor.activityDataMapper = getActivityDataMapper();
        interactor.activityCalorieCalculator = createActivityCalorieCalculator();
        return interactor;
    }

    /**
     * Repository and mapper each get their own UserDetails instance.
     */
    public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
        GoalRetrieveInteractor interactor = new GoalRetrieveInteractor();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        interactor.resourceRetriever = retriever;
        ClubGoalRepository repository = new ClubGoalRepository();
        ClubGoalMapper mapper = new ClubGoalMapper();
        mapper.userDetails = createUserDetails();
        repository.mapper = mapper;
        repository.userDetails = createUserDetails();
        interactor.clubGoalRepository = repository;
        interactor.clubFeatures = createClubFeatures();
        return interactor;
    }

    public final UserProfileImageInteractor createUserProfileImageInteractor() {
        UserProfileImageInteractor interactor = new UserProfileImageInteractor();
        UserRepository repository = new UserRepository();
        repository.mapper = createUserMapper();
        interactor.userRepository = repository;
        interactor.userDataMapper = new UserDataMapper();
        ImageUploaderInteractor interactor1 = new ImageUploaderInteractor();
        interactor1.imageUploadRequester = createImageUploadRequester();
        interactor.imageUploaderInteractor = interactor1;
        interactor.syncWorkerManager = createSyncWorkerManager();
        return interactor;
    }

    public final ActivityInfoRepository createActivityInfoRepository() {
        ActivityInfoRepository repository = new ActivityInfoRepository();
        repository.activityRepository = getActivityRepository();
        repository.activityDefinitionRepository = createActivityDefinitionRepository();
        ActivityInstructionRepository repository1 = new ActivityInstructionRepository();
        repository1.mapper = new ActivityInstructionMapper();
        repository.activityInstructionRepository = repository1;
        createActivityCalorieCalculator();
        return repository;
    }

    public final GoogleFit createGoogleFit() {
        GoogleFit fit = new GoogleFit();
        fit.clubFeatures = createClubFeatures();
        fit.userDetails = createUserDetails();
        return fit;
    }

    public final UserProfileRequester createUserProfileRequester() {
        UserProfileRequester requester = new UserProfileRequester();
        requester.apiClient = createApiClient();
        requester.apiResponseParser = new UserProfileApiResponseParser();
        UserProfileMapper mapper = new UserProfileMapper();
        mapper.userDetails = createUserDetails();
        requester.mapper = mapper;
        requester.userCompactApiResponseParser = new UserCompactApiResponseParser();
        requester.userCompactMapper = new UserCompactMapper();
        requester.userDetails = createUserDetails();
        return requester;
    }

    public final ActivityListItemLinkInteractor createActivityListItemLinkInteractor() {
        ActivityListItemLinkInteractor interactor = new ActivityListItemLinkInteractor();
        interactor.activityRepository = getActivityRepository();
        interactor.activityDataMapper = getActivityDataMapper();
        ActivityListItemOrderInteractor interactor1 = new ActivityListItemOrderInteractor();
        interactor1.activityRepository = getActivityRepository();
        interactor1.activityDataMapper = getActivityDataMapper();
        interactor.orderInteractor = interactor1;
        return interactor;
    }

    /**
     * The Google Fit client uses the application context. The mapper reads the length, velocity
     * and distance units, all required to be non-null.
     */
    public final GoogleFitActivityInteractor createGoogleFitActivityInteractor() {
        GoogleFitActivityInteractor interactor = new GoogleFitActivityInteractor();
        GoogleFitClient client = new GoogleFitClient();
        Context context = applicationComponent.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        client.applicationContext = context;
        interactor.googleFitClient = client;
        interactor.googleFit = createGoogleFit();
        GoogleFitActivityMapper mapper = new GoogleFitActivityMapper();
        mapper.distanceConverter = createDistanceConverter();
        LengthUnitSystem system = applicationComponent.getLengthUnitSystem();
        Preconditions.checkNotNull(system, "Cannot return null from a non-@Nullable component method");
        mapper.lengthUnitSystem = system;
        VelocityUnit unit = applicationComponent.getVelocityUnit();
        Preconditions.checkNotNull(unit, "Cannot return null from a non-@Nullable component method");
        mapper.velocityUnit = unit;
        DistanceUnit unit1 = applicationComponent.getDistanceUnit();
        Preconditions.checkNotNull(unit1, "Cannot return null from a non-@Nullable component method");
        mapper.distanceUnit = unit1;
        mapper.userDetails = createUserDetails();
        interactor.googleFitActivityMapper = mapper;
        interactor.permissionChecker = createPermissionChecker();
        interactor.activityDataMapper = getActivityDataMapper();
        interactor.userDetails = createUserDetails();
        interactor.activityRepository = getActivityRepository();
        return interactor;
    }

    public final UserRequester createUserRequester() {
        UserRequester requester = new UserRequester();
        requester.apiClient = createApiClient();
        requester.apiResponseParser = new UserCurrentApiResponseParser();
        requester.userMapper = createUserMapper();
        requester.bodyMetricMapper = getBodyMetricMapper();
        requester.bodyMetricRequester = createBodyMetricRequester();
        AppPackage ap = applicationComponent.getAppPackage();
        Preconditions.checkNotNull(ap, "Cannot return null from a non-@Nullable component method");
        requester.appPackage = ap;
        return requester;
    }

    /**
     * Velocity, distance and weight units are all required. A null from any of them throws before
     * the mapper is returned.
     */
    public final ActivityMapper createActivityMapper() {
        ActivityMapper mapper = new ActivityMapper();
        VelocityUnit unit = applicationComponent.getVelocityUnit();
        Preconditions.checkNotNull(unit, "Cannot return null from a non-@Nullable component method");
        mapper.velocityUnit = unit;
        DistanceUnit unit1 = applicationComponent.getDistanceUnit();
        Preconditions.checkNotNull(unit1, "Cannot return null from a non-@Nullable component method");
        mapper.distanceUnit = unit1;
        WeightUnit unit2 = applicationComponent.getWeightUnit();
        Preconditions.checkNotNull(unit2, "Cannot return null from a non-@Nullable component method");
        mapper.weightUnit = unit2;
        return mapper;
    }

    public final GoogleSmartLockPresenter createGoogleSmartLockPresenter() {
        GoogleSmartLockPresenter presenter = new GoogleSmartLockPresenter();
        presenter.lifecycle = lifecycleProvider.get();
        return presenter;
    }

    public final VideoOnDemandVideoInteractor getVideoOnDemandVideoInteractor() {
        VideoOnDemandVideoInteractor interactor = new VideoOnDemandVideoInteractor();
        VideoOnDemandFilterInteractor interactor1 = new VideoOnDemandFilterInteractor();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        interactor1.resourceRetriever = retriever;
        interactor.filterInteractor = interactor1;
        VideoOnDemandVideoMapper mapper = new VideoOnDemandVideoMapper();
        mapper.clubFeatures = createClubFeatures();
        mapper.userDetails = createUserDetails();
        ResourceRetriever retriever1 = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever1, "Cannot return null from a non-@Nullable component method");
        mapper.resourceRetriever = retriever1;
        interactor.mapper = mapper;
        return interactor;
    }

    public final ActivityMultipleSaveInteractor createActivityMultipleSaveInteractor() {
        ActivityMultipleSaveInteractor interactor = new ActivityMultipleSaveInteractor();
        interactor.activityFactory = createActivityFactory();
        interactor.activityDataMapper = getActivityDataMapper();
        interactor.userDetails = createUserDetails();
        return interactor;
    }

    public final GroupRequester createGroupRequester() {
        GroupRequester requester = new GroupRequester();
        requester.apiClient = createApiClient();
        requester.userDetails = createUserDetails();
        requester.groupApiResponseParser = new GroupApiResponseParser();
        requester.groupDetailApiResponseParser = new GroupDetailApiResponseParser();
        requester.groupMapper = new GroupMapper();
        return requester;
    }

    public final WebPagePresenter createWebPagePresenter() {
        WebPagePresenter presenter = new WebPagePresenter();
        presenter.lifecycle = lifecycleProvider.get();
        presenter.externalActionHandler = createExternalActionHandler();
        presenter.firebaseAnalyticsInteractor = createFirebaseAnalyticsInteractor();
        presenter.userDetails = createUserDetails();
        return presenter;
    }

    public final ActivityRepository getActivityRepository() {
        ActivityRepository repository = new ActivityRepository();
        repository.mapper = createActivityMapper();
        return repository;
    }

    public final HabitCompletedDialogInteractor createHabitCompletedDialogInteractor() {
        HabitCompletedDialogInteractor interactor = new HabitCompletedDialogInteractor();
        interactor.habitDataMapper = new HabitDataMapper();
        interactor.activity = fragmentActivityProvider.get();
        interactor.analyticsInteractor = createFirebaseAnalyticsInteractor();
        return interactor;
    }

    /**
     * The location settings controller uses the memoized activity and its own permission requester
     * and bus.
     */
    public final WifiConnectInteractor createWifiConnectInteractor() {
        WifiConnectInteractor interactor = new WifiConnectInteractor();
        Context context = applicationComponent.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        interactor.context = context;
        LocationSettingsController controller = new LocationSettingsController();
        controller.activity = activityProvider.get();
        controller.permissionRequester = createPermissionRequester();
        controller.locationSettingsBus = new LocationSettingsBus();
        interactor.locationSettingsController = controller;
        Activity activity = activityProvider.get();
        Preconditions.checkNotNull(applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        createNetworkDetector();
        // The Wi-Fi and connectivity managers come from the application component and must be
        // non-null.
        WifiManager manager = applicationComponent.getWifiManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        interactor.wifiManager = manager;
        ConnectivityManager manager1 = applicationComponent.getConnectivityManager();
        Preconditions.checkNotNull(manager1, "Cannot return null from a non-@Nullable component method");
        interactor.connectivityManager = manager1;
        return interactor;
    }

    public final AddCoachClientRemoteInteractor createAddCoachClientRemoteInteractor() {
        AddCoachClientRemoteInteractor interactor = new AddCoachClientRemoteInteractor();
        interactor.clubMemberRequester = createClubMemberRequester();
        ClubMemberCoachesRequester requester = new ClubMemberCoachesRequester();
        requester.apiClient = createApiClient();
        requester.coachApiClient = createCoachApiClient();
        interactor.clubMemberCoachesRequester = requester;
        interactor.coachClientMapper = new CoachClientMapper();
        interactor.coachClientDataMapper = createCoachClientDataMapper();
        return interactor;
    }

    public final HabitInteractor createHabitInteractor() {
        HabitInteractor interactor = new HabitInteractor();
        interactor.habitDataMapper = new HabitDataMapper();
        HabitRepository repository = new HabitRepository();
        repository.mapper = new HabitMapper();
        repository.userDetails = createUserDetails();
        interactor.habitRepository = repository;
        HabitFactory factory = new HabitFactory();
        factory.userDetails = createUserDetails();
        interactor.habitFactory = factory;
        return interactor;
    }

    public final WorkoutEditorItemRepository createWorkoutEditorItemRepository() {
        WorkoutEditorItemRepository repository = new WorkoutEditorItemRepository();
        WorkoutEditorItemMapper mapper = new WorkoutEditorItemMapper();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        mapper.resourceRetriever = retriever;
        mapper.userDetails = createUserDetails();
        mapper.durationFormatter = createDurationFormatter();
        mapper.activityMapper = createActivityMapper();
        repository.itemMapper = mapper;
        return repository;
    }

    /**
     * Every requester gets its own ApiClient with a new ApiErrorHandler.
     */
    public final ApiClient createApiClient() {
        ApiClient client = new ApiClient();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        client.resourceRetriever = retriever;
        client.errorHandler = new ApiErrorHandler();
        return client;
    }

    public final HabitWeekInteractor createHabitWeekInteractor() {
        HabitWeekInteractor interactor = new HabitWeekInteractor();
        interactor.habitInteractor = createHabitInteractor();
        HabitActivityRepository repository = new HabitActivityRepository();
        repository.userDetails = createUserDetails();
        HabitActivityMapper mapper = new HabitActivityMapper();
        mapper.activityMapper = createActivityMapper();
        repository.mapper = mapper;
        interactor.habitActivityRepository = repository;
        return interactor;
    }

    public final WorkoutPreviewRetrieveInteractor createWorkoutPreviewRetrieveInteractor() {
        WorkoutPreviewRetrieveInteractor interactor = new WorkoutPreviewRetrieveInteractor();
        interactor.planDefinitionRepository = createPlanDefinitionRepository();
        WorkoutPreviewListItemMapper mapper = new WorkoutPreviewListItemMapper();
        ResourceRetriever retriever = applicationComponent.getResourceRetriever();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        mapper.resourceRetriever = retriever;
        interactor.workoutPreviewListItemMapper = mapper;
        interactor.goalRetrieveInteractor = createGoalRetrieveInteractor();
        return interactor;
    }

    public final AudioPreferences createAudioPreferences() {
        AudioPreferences preferences = new AudioPreferences();
        Preconditions.checkNotNull(applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        return preferences;
    }

    /**
     * The context must be non-null before construction because ImageLoader takes it in its
     * constructor.
     */
    public final ImageLoader createImageLoader() {
        Context context = applicationComponent.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        ImageLoader loader = new ImageLoader(context);
        PlatformUrl url = applicationComponent.getPlatformUrl();
        Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable component method");
        loader.platformUrl = url;
        return loader;
    }

    /**
     * The Bluetooth manager is looked up from the context assigned just above. The context must be
     * set first or this line throws NullPointerException. getSystemService may return null on
     * devices without Bluetooth.
     */
    public final BLEController createBLEController() {
        BLEController controller = new BLEController();
        Context context = applicationComponent.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        controller.bluetoothController = createBluetoothController();
        controller.bluetoothManager = (BluetoothManager) controller.context.getSystemService(Context.BLUETOOTH_SERVICE);
        return controller;
    }

    /**
     * The image picker holds the memoized FragmentActivity and its own permission requester, which
     * uses the same activity.
     */
    public final ImagePickerController createImagePickerController() {
        ImagePickerController controller = new ImagePickerController();
        Context context = applicationComponent.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        controller.fragmentActivity = fragmentActivityProvider.get();
        controller.permissionRequester = createPermissionRequester();
        return controller;
    }

    /**
     * Holds the four inputs the component constructor needs. All of them must be set before
     * building.
     */
    public static Builder builder() {
    return new Builder();
  }

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void inject(ActivityEditorActivity instance) {
    instance.presenter = newActivityEditorPresenter();
    instance.imageLoader = newImageLoader();
    instance.softKeyboardController = applicationComponent.getSoftKeyboardController();
    instance.keyboardHelper = newAdjustResizeKeyboardScrollViewHelper();
  }

  public void inject(ActivityPlayerActivity instance) {
    instance.presenter = newActivityPlayerPresenter();
    instance.userDetails = newUserDetails();
    instance.navigator = newNavigator();
    instance.primaryColor = applicationComponent.getPrimaryColor();
    instance.durationFormatter = newDurationFormatter();
    instance.playerBus = newActivityPlayerBus();
  }

  public void inject(ChallengeDetailActivity instance) {
    instance.presenter = newChallengeDetailPresenter();
    instance.imageLoader = newImageLoader();
    instance.dialogFactory = newDialogFactory();
  }

  public void inject(ChallengeOverviewActivity instance) {
    instance.presenter = newChallengeOverviewPresenter();
  }

  public void inject(ClubFinderActivity instance) {
    instance.navigator = newNavigator();
    instance.clubRequester = newClubRequester();
    instance.clubDetailItemMapper = newClubDetailItemMapper();
  }

  public void inject(ClubSwitcherActivity instance) {
    instance.presenter = newClubSwitcherPresenter();
    instance.dialogFactory = newDialogFactory();
    instance.adapter = newClubSwitcherAdapter();
  }

  public void inject(CmaCustomRegistrationActivity instance) {
    instance.presenter = newCmaCustomRegistrationPresenter();
    instance.dialogFactory = newDialogFactory();
    instance.keyboardHelper = newAdjustResizeKeyboardHelper();
  }

  public void inject(ActivateCoachClientWebViewActivity instance) {
    instance.keyboardHelper = newAdjustResizeKeyboardHelper();
  }

  public void inject(AddClientActivity instance) {
    instance.presenter = newAddClientPresenter();
    instance.navigator = newNavigator();
    instance.dialogFactory = newDialogFactory();
    instance.keyboardHelper = newAdjustResizeKeyboardHelper();
  }

  public void inject(EditMedicalInfoActivity instance) {
    instance.presenter = newMedicalInfoPresenter();
  }

  public void inject(EditClientBankActivity instance) {
    instance.presenter = newEditClientBankPresenter();
  }

  public void inject(EditClientBasicInfoActivity instance) {
    instance.presenter = newEditClientBasicInfoPresenter();
    instance.keyboardHelper = newAdjustResizeKeyboardHelper();
  }

  public void inject(ComposeNoteActivity instance) {
    instance.presenter = newComposeNotePresenter();
    instance.imageLoader = newImageLoader();
  }

  public void inject(ClubMemberProDetailActivity instance) {
    instance.sessionHandler = applicationComponent.getSessionHandler();
    instance.fitnessNavigator = newNavigator();
    instance.reviewDialogPresenter = newReviewDialogPresenter();
    instance.reminderNotificationController = newReminderNotificationController();
    instance.syncBus = new SyncBus();
    instance.userDetails = newUserDetails();
    instance.presenter = newClubMemberProDetailPresenter();
    instance.dialogFactory = newDialogFactory();
    instance.accentColor = applicationComponent.getAccentColor();
    instance.imageLoader = newImageLoader();
  }

  public void inject(SelectCoachClientActivity instance) {
    instance.presenter = newSelectCoachClientPresenter();
  }

  public void inject(CoachClubSwitcherActivity instance) {
    instance.presenter = newCoachClubSwitcherPresenter();
    instance.dialogFactory = newDialogFactory();
    instance.adapter = newClubSwitcherAdapter();
  }

  public void inject(CoachOnboardingActivity instance) {
    instance.presenter = newCoachOnboardingPresenter();
    instance.registerCoachPresenter = newRegisterNewCoachPresenter();
    instance.dimensionConverter = applicationComponent.getDimensionConverter();
    instance.accentColor = applicationComponent.getAccentColor();
    instance.dialogFactory = newDialogFactory();
  }

  public void inject(ComposePostActivity instance) {
    instance.sessionHandler = applicationComponent.getSessionHandler();
    instance.fitnessNavigator = newNavigator();
    instance.reviewDialogPresenter = newReviewDialogPresenter();
    instance.reminderNotificationController = newReminderNotificationController();
    instance.syncBus = new SyncBus();
    instance.userDetails = newUserDetails();
    instance.imagePickerController = newImagePickerController();
    instance.imageLoader = newImageLoader();
    instance.presenter = newComposePostPresenter();
    instance.keyboardHelper = newAdjustResizeKeyboardHelper();
  }

  public void inject(GroupDetailActivity instance) {
    instance.presenter = newGroupDetailPresenter();
    instance.dialogFactory = newDialogFactory();
  }

  public void inject(GroupMembersActivity instance) {
    instance.membersPresenter = newGroupMembersPresenter();
  }

  public void inject(GroupOverviewActivity instance) {
    instance.navigator = newNavigator();
    instance.repository = newGroupOverviewItemRepository();
    instance.bus = newGroupOverviewBus();
  }

  public void inject(HeartRateMeasureActivity instance) {
    instance.presenter = newHeartRateMeasurePresenter();
    instance.imageLoader = newImageLoader();
  }

  public void inject(HeartRateMeasurementActivity instance) {
    instance.presenter = newHeartRateMeasurementPresenter();
  }

  public void inject(NeoHealthGoSettingsActivity instance) {
    instance.presenter = newNeoHealthGoSettingsPresenter();
    instance.dialogFactory = newDialogFactory();
  }

  public void inject(NeoHealthOneSettingsActivity instance) {
    instance.presenter = newNeoHealthOneSettingsPresenter();
    instance.dialogFactory = newDialogFactory();
  }

  public void inject(NeoHealthOnyxSettingsActivity instance) {
    instance.presenter = newNeoHealthOnyxSettingsPresenter();
  }

  public void inject(NeoHealthPulseSettingsActivity instance) {
    instance.presenter = newNeoHealthPulseSettingsPresenter();
  }

  public void inject(ProIntakeActivity instance) {
    instance.presenter = newProIntakePresenter();
    instance.navigator = newNavigator();
  }

  public void inject(BecomeProPlatformActivity instance) {
    instance.presenter = newProIntakePresenter();
  }

  public void inject(ProgressOverviewActivity instance) {
    instance.presenter = newProgressOverviewPresenter();
  }

  public void inject(QrCodeGeneratorActivity instance) {
    instance.presenter = newQrCodeGeneratorPresenter();
    instance.qrCodeGenerator = newQrCodeGenerator();
    instance.imageLoader = newImageLoader();
  }

  public void inject(ScheduleEventDetailActivity instance) {
    instance.presenter = newScheduleEventDetailPresenter();
    instance.dialogFactory = newDialogFactory();
  }

  public void inject(ScheduleActivity instance) {
    instance.presenter = newSchedulePresenter();
  }

  public void inject(ScheduleWebviewActivity instance) {
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
  }

  public void inject(HelpSettingsActivity instance) {
    instance.presenter = newHelpSettingsPresenter();
  }

  public void inject(AccountSettingsActivity instance) {
    instance.dateFormatter = newDateFormatter();
    instance.navigator = newNavigator();
    instance.dialogFactory = newDialogFactory();
    instance.presenter = newAccountSettingsPresenter();
    instance.accentColor = applicationComponent.getAccentColor();
    instance.userDetails = newUserDetails();
    instance.editNameDialog = newEditNameDialog();
    instance.editUsernameDialog = newEditUsernameDialog();
    instance.emailDialog = newEditUserEmailDialog();
    instance.googleSmartLock = newGoogleSmartLockPresenter();
  }

  public void inject(SocialSearchActivity instance) {
    instance.presenter = newSocialSearchPresenter();
  }

  public void inject(TrainingDetailsOnboardingActivity instance) {
    instance.displayDensityInteractor = newTrainingSettingsDisplayDensityInteractor();
  }

  public void inject(TrainingSummaryActivity instance) {
    instance.presenter = newTrainingSummaryPresenterV2();
    instance.imageLoader = newImageLoader();
  }

  public void inject(StreamingVideoActivity instance) {
    instance.primaryColor = applicationComponent.getPrimaryColor();
  }

  public void inject(WorkoutEditorActivity instance) {
    instance.planDefinitionRepository = newPlanDefinitionRepository();
    instance.planDefinitionDataMapper = newPlanDefinitionDataMapper();
    instance.dialogFactory = newDialogFactory();
    WorkoutEditorRetrieveInteractor retrieveInteractor = new WorkoutEditorRetrieveInteractor();
    retrieveInteractor.repository = createWorkoutEditorItemRepository();
    retrieveInteractor.linkedActivitiesListItemGrouper = newLinkedActivitiesListItemGrouper();
    WorkoutEditorPresenter presenter = new WorkoutEditorPresenter();
    presenter.retrieveInteractor = retrieveInteractor;
    presenter.activitiesRetrieveInteractor = new WorkoutEditorActivitiesRetrieveInteractor();
    presenter.activitiesDeleteInteractor = new WorkoutEditorActivitiesDeleteInteractor();
    presenter.activityDataMapper = newActivityDataMapper();
    presenter.activitiesDeleteInteractor.activityDataMapper = presenter.activityDataMapper;
    presenter.daysInteractor = new WorkoutEditorDaysInteractor();
    presenter.activityRepository = getActivityRepository();
    presenter.activityFactory = newActivityFactory();
    instance.presenter = presenter;
  }

  public void inject(WorkoutHistoryActivity instance) {
    instance.presenter = newWorkoutHistoryPresenter();
    instance.adapter = newWorkoutHistoryAdapter();
  }

  public void inject(YoutubeVideoActivity instance) {
    instance.networkDetector = newNetworkDetector();
  }

  public void inject(ActivityBrowserActivity instance) {
    instance.userDetails = newUserDetails();
    instance.presenter = newActivityBrowserPresenter();
    instance.navigator = newNavigator();
    instance.dateFormatter = newDateFormatter();
  }

  public void inject(CheckInBarcodesActivity instance) {
    instance.presenter = newCheckInBarcodesPresenter();
  }

  public void inject(CoachHomeActivity instance) {
    instance.sessionHandler = applicationComponent.getSessionHandler();
    instance.fitnessNavigator = newNavigator();
    instance.reviewDialogPresenter = newReviewDialogPresenter();
    instance.reminderNotificationController = newReminderNotificationController();
    instance.syncBus = new SyncBus();
    instance.userDetails = newUserDetails();
    instance.presenter = newCoachHomeNavigationPresenter();
    instance.primaryColor = applicationComponent.getPrimaryColor();
    instance.syncWorkerManager = newSyncWorkerManager();
  }

  public void inject(TrainingDetailsActivity instance) {
    instance.presenter = newTrainingDetailsPresenter();
    instance.navigator = newNavigator();
    instance.dateFormatter = newDateFormatter();
    instance.dialogFactory = newDialogFactory();
    instance.dimensionConverter = applicationComponent.getDimensionConverter();
    instance.imageLoader = newImageLoader();
    instance.userDetails = newUserDetails();
    instance.primaryColor = applicationComponent.getPrimaryColor();
    instance.primaryDarkColor = applicationComponent.getPrimaryDarkColor();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
  }

  public void inject(DiaryActivity instance) {
    instance.presenter = newDiaryPresenter();
  }

  public void inject(NotificationCenterActivity instance) {
    instance.presenter = newNotificationCenterPresenter();
    instance.adapter = newNotificationCenterAdapter();
  }

  public void inject(HabitIntakeActivity instance) {
    instance.presenter = newHabitIntakePresenter();
  }

  public void inject(UserProfileActivity instance) {
    instance.imageLoader = newImageLoader();
    instance.userDetails = newUserDetails();
    instance.presenter = newUserProfilePresenter();
    instance.dialogFactory = newDialogFactory();
    instance.imagePickerController = newImagePickerController();
  }

  public void inject(ScheduleWorkoutActivity instance) {
    instance.presenter = newScheduleWorkoutPresenter();
    instance.imageLoader = newImageLoader();
    instance.dialogFactory = newDialogFactory();
  }

  public void inject(CmaCustomLoginActivity instance) {
    instance.presenter = newCmaCustomLoginPresenter();
    instance.dialogFactory = newDialogFactory();
  }

  public final WeightConverter newWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  public final ClubFeatures newClubFeatures() {
    ClubFeatures instance = new ClubFeatures();
    instance.context = applicationComponent.getContext();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ClubGoalMapper newClubGoalMapper() {
    ClubGoalMapper instance = new ClubGoalMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ClubGoalRepository newClubGoalRepository() {
    ClubGoalRepository instance = new ClubGoalRepository();
    instance.mapper = newClubGoalMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final GoalRetrieveInteractor newGoalRetrieveInteractor() {
    GoalRetrieveInteractor instance = new GoalRetrieveInteractor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.clubGoalRepository = newClubGoalRepository();
    instance.clubFeatures = newClubFeatures();
    return instance;
  }

  public final FirebaseAnalyticsInteractor newFirebaseAnalyticsInteractor() {
    FirebaseAnalyticsInteractor instance = new FirebaseAnalyticsInteractor(applicationComponent.getApplicationContext());
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    instance.goalRetrieveInteractor = newGoalRetrieveInteractor();
    return instance;
  }

  public final ExternalActionHandler newExternalActionHandler() {
    ExternalActionHandler instance = new ExternalActionHandler();
    instance.context = applicationComponent.getContext();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final ActivityDefinitionMapper newActivityDefinitionMapper() {
    ActivityDefinitionMapper instance = new ActivityDefinitionMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ActivityDefinitionRepository newActivityDefinitionRepository() {
    ActivityDefinitionRepository instance = new ActivityDefinitionRepository();
    instance.mapper = newActivityDefinitionMapper();
    return instance;
  }

  public final ActivityMapper newActivityMapper() {
    ActivityMapper instance = new ActivityMapper();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    instance.weightUnit = applicationComponent.getWeightUnit();
    return instance;
  }

  public final ActivityRepository newActivityRepository() {
    ActivityRepository instance = new ActivityRepository();
    instance.mapper = newActivityMapper();
    return instance;
  }

  public final ActivityDurationCalculator newActivityDurationCalculator() {
    ActivityDurationCalculator instance = new ActivityDurationCalculator();
    return instance;
  }

  public final ActivityCalorieCalculator newActivityCalorieCalculator() {
    ActivityCalorieCalculator instance = new ActivityCalorieCalculator();
    instance.userDetails = newUserDetails();
    instance.weightConverter = newWeightConverter();
    instance.durationCalculator = newActivityDurationCalculator();
    return instance;
  }

  public final ActivityFactory newActivityFactory() {
    ActivityFactory instance = new ActivityFactory();
    instance.definitionRepository = newActivityDefinitionRepository();
    instance.activityRepository = newActivityRepository();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    instance.weightUnit = applicationComponent.getWeightUnit();
    instance.userDetails = newUserDetails();
    instance.activityCalorieCalculator = newActivityCalorieCalculator();
    instance.activityDurationCalculator = newActivityDurationCalculator();
    return instance;
  }

  public final TrainingSettingsDisplayDensityInteractor newTrainingSettingsDisplayDensityInteractor() {
    TrainingSettingsDisplayDensityInteractor instance = new TrainingSettingsDisplayDensityInteractor();
    instance.activityFactory = newActivityFactory();
    instance.userDetails = newUserDetails();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final NavigatorVideoOnDemand newNavigatorVideoOnDemand() {
    NavigatorVideoOnDemand instance = new NavigatorVideoOnDemand();
    instance.activity = activityProvider.get();
    return instance;
  }

  public final Navigator newNavigator() {
    Navigator instance = new Navigator();
    instance.activity = activityProvider.get();
    instance.userDetails = newUserDetails();
    instance.externalActionHandler = newExternalActionHandler();
    instance.displayDensityInteractor = newTrainingSettingsDisplayDensityInteractor();
    instance.videoOnDemandNavigator = newNavigatorVideoOnDemand();
    return instance;
  }

  public final ActivityDataMapper newActivityDataMapper() {
    ActivityDataMapper instance = new ActivityDataMapper();
    instance.activityMapper = newActivityMapper();
    return instance;
  }

  public final ActivityInstructionMapper newActivityInstructionMapper() {
    ActivityInstructionMapper instance = new ActivityInstructionMapper();
    return instance;
  }

  public final ActivityInstructionRepository newActivityInstructionRepository() {
    ActivityInstructionRepository instance = new ActivityInstructionRepository();
    instance.mapper = newActivityInstructionMapper();
    return instance;
  }

  public final ActivityInfoRepository newActivityInfoRepository() {
    ActivityInfoRepository instance = new ActivityInfoRepository();
    instance.activityRepository = newActivityRepository();
    instance.activityDefinitionRepository = newActivityDefinitionRepository();
    instance.activityInstructionRepository = newActivityInstructionRepository();
    return instance;
  }

  public final DialogFactory newDialogFactory() {
    DialogFactory instance = new DialogFactory();
    instance.activity = activityProvider.get();
    instance.accentColor = applicationComponent.getAccentColor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    return instance;
  }

  public final BecomeProController newBecomeProController() {
    BecomeProController instance = new BecomeProController();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.dialogFactory = newDialogFactory();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ConfirmationTextFactory newConfirmationTextFactory() {
    ConfirmationTextFactory instance = new ConfirmationTextFactory();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final DiaryEventItemMapper newDiaryEventItemMapper() {
    DiaryEventItemMapper instance = new DiaryEventItemMapper();
    return instance;
  }

  public final DiaryEventItemInteractor newDiaryEventItemInteractor() {
    DiaryEventItemInteractor instance = new DiaryEventItemInteractor();
    instance.mapper = newDiaryEventItemMapper();
    instance.userDetails = newUserDetails();
    instance.activityDataMapper = newActivityDataMapper();
    return instance;
  }

  public final ImageLoader newImageLoader() {
    ImageLoader instance = new ImageLoader(applicationComponent.getApplicationContext());
    instance.platformUrl = applicationComponent.getPlatformUrl();
    return instance;
  }

  public final ClubFeatureMapper newClubFeatureMapper() {
    ClubFeatureMapper instance = new ClubFeatureMapper();
    return instance;
  }

  public final ClubFeatureRepository newClubFeatureRepository() {
    ClubFeatureRepository instance = new ClubFeatureRepository();
    instance.mapper = newClubFeatureMapper();
    return instance;
  }

  public final ClubSubscribedContentMapper newClubSubscribedContentMapper() {
    ClubSubscribedContentMapper instance = new ClubSubscribedContentMapper();
    return instance;
  }

  public final ClubMapper newClubMapper() {
    ClubMapper instance = new ClubMapper();
    instance.clubFeatureMapper = newClubFeatureMapper();
    instance.clubSubscribedContentMapper = newClubSubscribedContentMapper();
    return instance;
  }

  public final ClubRepository newClubRepository() {
    ClubRepository instance = new ClubRepository();
    instance.clubMapper = newClubMapper();
    return instance;
  }

  public final CustomHomeScreenSettingsMapper newCustomHomeScreenSettingsMapper() {
    CustomHomeScreenSettingsMapper instance = new CustomHomeScreenSettingsMapper();
    return instance;
  }

  public final CustomHomeScreenSettingsRepository newCustomHomeScreenSettingsRepository() {
    CustomHomeScreenSettingsRepository instance = new CustomHomeScreenSettingsRepository();
    instance.mapper = newCustomHomeScreenSettingsMapper();
    return instance;
  }

  public final ClubMemberMapper newClubMemberMapper() {
    ClubMemberMapper instance = new ClubMemberMapper();
    return instance;
  }

  public final ClubMemberRepository newClubMemberRepository() {
    ClubMemberRepository instance = new ClubMemberRepository();
    instance.userDetails = newUserDetails();
    instance.mapper = newClubMemberMapper();
    return instance;
  }

  public final ClubMemberDataMapper newClubMemberDataMapper() {
    ClubMemberDataMapper instance = new ClubMemberDataMapper();
    return instance;
  }

  public final ClubMemberInteractor newClubMemberInteractor() {
    ClubMemberInteractor instance = new ClubMemberInteractor();
    instance.dataMapper = newClubMemberDataMapper();
    instance.clubMemberRepository = newClubMemberRepository();
    return instance;
  }

  public final SwitchClub newSwitchClub() {
    SwitchClub instance = new SwitchClub();
    instance.clubFeatureRepository = newClubFeatureRepository();
    instance.clubRepository = newClubRepository();
    instance.customHomeScreenSettingsRepository = newCustomHomeScreenSettingsRepository();
    instance.clubPrefsDataMapper = applicationComponent.getClubPrefsDataMapper();
    instance.clubMemberRepository = newClubMemberRepository();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.clubMemberInteractor = newClubMemberInteractor();
    return instance;
  }

  public final VideoOnDemandVideoMapper newVideoOnDemandVideoMapper() {
    VideoOnDemandVideoMapper instance = new VideoOnDemandVideoMapper();
    instance.clubFeatures = newClubFeatures();
    instance.userDetails = newUserDetails();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final VideoOnDemandFilterInteractor newVideoOnDemandFilterInteractor() {
    VideoOnDemandFilterInteractor instance = new VideoOnDemandFilterInteractor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final VideoOnDemandVideoInteractor newVideoOnDemandVideoInteractor() {
    VideoOnDemandVideoInteractor instance = new VideoOnDemandVideoInteractor();
    instance.mapper = newVideoOnDemandVideoMapper();
    instance.filterInteractor = newVideoOnDemandFilterInteractor();
    return instance;
  }

  public final DistanceConverter newDistanceConverter() {
    DistanceConverter instance = new DistanceConverter();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final DistanceUnit newDistanceUnit() {
    DistanceUnit instance = applicationComponent.getDistanceUnit();
    return instance;
  }

  public final PlanDefinitionMapper newPlanDefinitionMapper() {
    PlanDefinitionMapper instance = new PlanDefinitionMapper();
    instance.activityMapper = newActivityMapper();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final ClubSubscribedContentRepository newClubSubscribedContentRepository() {
    ClubSubscribedContentRepository instance = new ClubSubscribedContentRepository();
    instance.mapper = newClubSubscribedContentMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final PlanDefinitionRepository newPlanDefinitionRepository() {
    PlanDefinitionRepository instance = new PlanDefinitionRepository();
    instance.planDefinitionMapper = newPlanDefinitionMapper();
    instance.activityRepository = newActivityRepository();
    instance.clubFeatures = newClubFeatures();
    instance.subscribedContentRepository = newClubSubscribedContentRepository();
    return instance;
  }

  public final PlanDefinitionFactory newPlanDefinitionFactory() {
    PlanDefinitionFactory instance = new PlanDefinitionFactory();
    instance.planDefinitionRepository = newPlanDefinitionRepository();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.goalRetrieveInteractor = newGoalRetrieveInteractor();
    return instance;
  }

  public final WorkoutPreviewListItemMapper newWorkoutPreviewListItemMapper() {
    WorkoutPreviewListItemMapper instance = new WorkoutPreviewListItemMapper();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final WorkoutPreviewRetrieveInteractor newWorkoutPreviewRetrieveInteractor() {
    WorkoutPreviewRetrieveInteractor instance = new WorkoutPreviewRetrieveInteractor();
    instance.planDefinitionRepository = newPlanDefinitionRepository();
    instance.workoutPreviewListItemMapper = newWorkoutPreviewListItemMapper();
    instance.goalRetrieveInteractor = newGoalRetrieveInteractor();
    return instance;
  }

  public final UserCredentialsProvider newUserCredentialsProvider() {
    UserCredentialsProvider instance = new UserCredentialsProvider();
    instance.userDetails = newUserDetails();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  public final CertificateTransparencyProvider newCertificateTransparencyProvider() {
    CertificateTransparencyProvider instance = new CertificateTransparencyProvider();
    return instance;
  }

  public final AppInformationProvider newAppInformationProvider() {
    AppInformationProvider instance = new AppInformationProvider();
    return instance;
  }

  public final RunBeforeEachApiRequest newRunBeforeEachApiRequest() {
    RunBeforeEachApiRequest instance = new RunBeforeEachApiRequest();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final MicroservicesRetrofitFactory newMicroservicesRetrofitFactory() {
    MicroservicesRetrofitFactory instance = new MicroservicesRetrofitFactory();
    instance.userDetails = newUserDetails();
    instance.context = applicationComponent.getContext();
    instance.userCredentialsProvider = newUserCredentialsProvider();
    instance.certificateTransparencyProvider = newCertificateTransparencyProvider();
    instance.appInformationProvider = newAppInformationProvider();
    instance.runBeforeEachApiRequest = newRunBeforeEachApiRequest();
    return instance;
  }

  public final ActAsUserProvider newActAsUserProvider() {
    ActAsUserProvider instance = new ActAsUserProvider();
    return instance;
  }

  public final TestAccountProvider newTestAccountProvider() {
    TestAccountProvider instance = new TestAccountProvider();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final MonolithRetrofitFactory newMonolithRetrofitFactory() {
    MonolithRetrofitFactory instance = new MonolithRetrofitFactory();
    instance.platformUrl = applicationComponent.getPlatformUrl();
    instance.userCredentialsProvider = newUserCredentialsProvider();
    instance.actAsUserProvider = newActAsUserProvider();
    instance.testAccountProvider = newTestAccountProvider();
    instance.certificateTransparencyProvider = newCertificateTransparencyProvider();
    instance.appInformationProvider = newAppInformationProvider();
    instance.runBeforeEachApiRequest = newRunBeforeEachApiRequest();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  public final RetrofitApiClient newRetrofitApiClient() {
    RetrofitApiClient instance = new RetrofitApiClient();
    instance.microservicesRetrofitFactory = newMicroservicesRetrofitFactory();
    instance.monolithRetrofitFactory = newMonolithRetrofitFactory();
    return instance;
  }

  public final ActivityEditorPresenter newActivityEditorPresenter() {
    ActivityEditorPresenter instance = new ActivityEditorPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.calorieCalculator = newActivityCalorieCalculator();
    instance.analytics = newFirebaseAnalyticsInteractor();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final AdjustResizeKeyboardScrollViewHelper newAdjustResizeKeyboardScrollViewHelper() {
    AdjustResizeKeyboardScrollViewHelper instance = new AdjustResizeKeyboardScrollViewHelper();
    return instance;
  }

  public final DurationFormatter newDurationFormatter() {
    DurationFormatter instance = new DurationFormatter();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final ActivityInfoInteractor newActivityInfoInteractor() {
    ActivityInfoInteractor instance = new ActivityInfoInteractor();
    instance.activityDataMapper = newActivityDataMapper();
    instance.activityCalorieCalculator = newActivityCalorieCalculator();
    return instance;
  }

  public final ActivityPlayerViewBus newActivityPlayerViewBus() {
    ActivityPlayerViewBus instance = new ActivityPlayerViewBus();
    return instance;
  }

  public final ActivityPlayerBus newActivityPlayerBus() {
    ActivityPlayerBus instance = new ActivityPlayerBus();
    return instance;
  }

  public final ActivityPlaylistFactory newActivityPlaylistFactory() {
    ActivityPlaylistFactory instance = new ActivityPlaylistFactory();
    return instance;
  }

  public final AudioPreferences newAudioPreferences() {
    AudioPreferences instance = new AudioPreferences();
    return instance;
  }

  public final ActivityAudioPlayer newActivityAudioPlayer() {
    ActivityAudioPlayer instance = new ActivityAudioPlayer();
    instance.audioPreferences = newAudioPreferences();
    instance.assetManager = applicationComponent.getAssetManager();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.activity = fragmentActivityProvider.get();
    instance.durationFormatter = newDurationFormatter();
    return instance;
  }

  public final StrengthRepSetActivityPlayer newStrengthRepSetActivityPlayer() {
    StrengthRepSetActivityPlayer instance = new StrengthRepSetActivityPlayer();
    instance.audioPlayer = newActivityAudioPlayer();
    instance.playerBus = newActivityPlayerBus();
    return instance;
  }

  public final StrengthTimeSetActivityPlayer newStrengthTimeSetActivityPlayer() {
    StrengthTimeSetActivityPlayer instance = new StrengthTimeSetActivityPlayer();
    instance.audioPlayer = newActivityAudioPlayer();
    instance.playerBus = newActivityPlayerBus();
    return instance;
  }

  public final CardioActivityPlayer newCardioActivityPlayer() {
    CardioActivityPlayer instance = new CardioActivityPlayer();
    instance.audioPlayer = newActivityAudioPlayer();
    instance.playerBus = newActivityPlayerBus();
    return instance;
  }

  public final ActivityRestPlayer newActivityRestPlayer() {
    ActivityRestPlayer instance = new ActivityRestPlayer();
    instance.audioPlayer = newActivityAudioPlayer();
    instance.playerBus = newActivityPlayerBus();
    return instance;
  }

  public final ActivityPlayerController newActivityPlayerController() {
    ActivityPlayerController instance = new ActivityPlayerController();
    instance.strengthRepSetActivityPlayer = newStrengthRepSetActivityPlayer();
    instance.strengthTimeSetActivityPlayer = newStrengthTimeSetActivityPlayer();
    instance.cardioActivityPlayer = newCardioActivityPlayer();
    instance.activityRestPlayer = newActivityRestPlayer();
    instance.audioPlayer = newActivityAudioPlayer();
    instance.playerBus = newActivityPlayerBus();
    return instance;
  }

  public final ActivityPlayerRetrieveInteractor newActivityPlayerRetrieveInteractor() {
    ActivityPlayerRetrieveInteractor instance = new ActivityPlayerRetrieveInteractor();
    instance.activityInfoRepository = newActivityInfoRepository();
    return instance;
  }

  public final ActivityPlayerControlsPresenter newActivityPlayerControlsPresenter() {
    ActivityPlayerControlsPresenter instance = new ActivityPlayerControlsPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.durationFormatter = newDurationFormatter();
    instance.activityInfoInteractor = newActivityInfoInteractor();
    instance.userDetails = newUserDetails();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.viewBus = newActivityPlayerViewBus();
    instance.playerBus = newActivityPlayerBus();
    instance.playlistFactory = newActivityPlaylistFactory();
    instance.activityPlayerController = newActivityPlayerController();
    instance.retrieveInteractor = newActivityPlayerRetrieveInteractor();
    return instance;
  }

  public final ActivityPlayerPresenter newActivityPlayerPresenter() {
    ActivityPlayerPresenter instance = new ActivityPlayerPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.playerPresenter = newActivityPlayerControlsPresenter();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ApiErrorHandler newApiErrorHandler() {
    ApiErrorHandler instance = new ApiErrorHandler();
    return instance;
  }

  public final ApiClient newApiClient() {
    ApiClient instance = new ApiClient();
    instance.errorHandler = newApiErrorHandler();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final ChallengeMapper newChallengeMapper() {
    ChallengeMapper instance = new ChallengeMapper();
    return instance;
  }

  public final ChallengeApiResponseParser newChallengeApiResponseParser() {
    ChallengeApiResponseParser instance = new ChallengeApiResponseParser();
    return instance;
  }

  public final ChallengesApiResponseParser newChallengesApiResponseParser() {
    ChallengesApiResponseParser instance = new ChallengesApiResponseParser();
    return instance;
  }

  public final ChallengeRequester newChallengeRequester() {
    ChallengeRequester instance = new ChallengeRequester();
    instance.apiClient = newApiClient();
    instance.challengeMapper = newChallengeMapper();
    instance.challengeApiResponseParser = newChallengeApiResponseParser();
    instance.challengesApiResponseParser = newChallengesApiResponseParser();
    return instance;
  }

  public final ChallengeDetailInteractor newChallengeDetailInteractor() {
    ChallengeDetailInteractor instance = new ChallengeDetailInteractor();
    instance.challengeRequester = newChallengeRequester();
    instance.userDetails = newUserDetails();
    instance.apiClient = newRetrofitApiClient();
    return instance;
  }

  public final ChallengeDetailPresenter newChallengeDetailPresenter() {
    ChallengeDetailPresenter instance = new ChallengeDetailPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.interactor = newChallengeDetailInteractor();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.durationFormatter = newDurationFormatter();
    instance.userDetails = newUserDetails();
    instance.navigator = newNavigator();
    return instance;
  }

  public final NetworkDetector newNetworkDetector() {
    NetworkDetector instance = new NetworkDetector();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  public final ChallengeOverviewRetrieveInteractor newChallengeOverviewRetrieveInteractor() {
    ChallengeOverviewRetrieveInteractor instance = new ChallengeOverviewRetrieveInteractor();
    instance.challengeRequester = newChallengeRequester();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final SyncWorkerManager newSyncWorkerManager() {
    SyncWorkerManager instance = new SyncWorkerManager();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  public final ChallengeAdapterBus newChallengeAdapterBus() {
    ChallengeAdapterBus instance = new ChallengeAdapterBus();
    return instance;
  }

  public final ChallengeOverviewPresenter newChallengeOverviewPresenter() {
    ChallengeOverviewPresenter instance = new ChallengeOverviewPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.networkDetector = newNetworkDetector();
    instance.retrieveInteractor = newChallengeOverviewRetrieveInteractor();
    instance.navigator = newNavigator();
    instance.syncWorkerManager = newSyncWorkerManager();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.challengeOverviewBus = newChallengeAdapterBus();
    return instance;
  }

  public final ClubV0ApiResponseParser newClubV0ApiResponseParser() {
    ClubV0ApiResponseParser instance = new ClubV0ApiResponseParser();
    return instance;
  }

  public final ClubV0SingleApiResponseParser newClubV0SingleApiResponseParser() {
    ClubV0SingleApiResponseParser instance = new ClubV0SingleApiResponseParser();
    return instance;
  }

  public final ClubRequester newClubRequester() {
    ClubRequester instance = new ClubRequester();
    instance.apiClient = newApiClient();
    instance.apiResponseParser = newClubV0ApiResponseParser();
    instance.singleApiResponseParser = newClubV0SingleApiResponseParser();
    instance.clubMapper = newClubMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final UserMapper newUserMapper() {
    UserMapper instance = new UserMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ClubDetailItemMapper newClubDetailItemMapper() {
    ClubDetailItemMapper instance = new ClubDetailItemMapper();
    instance.platformUrl = applicationComponent.getPlatformUrl();
    instance.clubFeatures = newClubFeatures();
    instance.imageLoader = newImageLoader();
    instance.userMapper = newUserMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ClubSwitcherItemMapper newClubSwitcherItemMapper() {
    ClubSwitcherItemMapper instance = new ClubSwitcherItemMapper();
    return instance;
  }

  public final ClubSwitcherItemRepository newClubSwitcherItemRepository() {
    ClubSwitcherItemRepository instance = new ClubSwitcherItemRepository();
    instance.mapper = newClubSwitcherItemMapper();
    return instance;
  }

  public final ClubSwitcherRetrieveInteractor newClubSwitcherRetrieveInteractor() {
    ClubSwitcherRetrieveInteractor instance = new ClubSwitcherRetrieveInteractor();
    instance.repository = newClubSwitcherItemRepository();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ClubSwitcherPresenter newClubSwitcherPresenter() {
    ClubSwitcherPresenter instance = new ClubSwitcherPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.retrieveInteractor = newClubSwitcherRetrieveInteractor();
    instance.switchClub = newSwitchClub();
    instance.networkDetector = newNetworkDetector();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final ClubSwitcherAdapter newClubSwitcherAdapter() {
    ClubSwitcherAdapter instance = new ClubSwitcherAdapter();
    instance.imageLoader = newImageLoader();
    instance.primaryColor = applicationComponent.getPrimaryColor();
    return instance;
  }

  public final UserCurrentApiResponseParser newUserCurrentApiResponseParser() {
    UserCurrentApiResponseParser instance = new UserCurrentApiResponseParser();
    return instance;
  }

  public final HttpRequester newHttpRequester() {
    HttpRequester instance = new HttpRequester();
    return instance;
  }

  public final AccessRequester newAccessRequester() {
    AccessRequester instance = new AccessRequester();
    instance.apiClient = newApiClient();
    instance.apiResponseParser = newUserCurrentApiResponseParser();
    instance.userMapper = newUserMapper();
    instance.appPackage = applicationComponent.getAppPackage();
    instance.httpRequester = newHttpRequester();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    ((velrato.android.common.data.api.requester.ApiRequester) instance).apiClient = newApiClient();
    return instance;
  }

  public final LengthConverter newLengthConverter() {
    LengthConverter instance = new LengthConverter();
    return instance;
  }

  public final BodyMetricDefinitionMapper newBodyMetricDefinitionMapper() {
    BodyMetricDefinitionMapper instance = new BodyMetricDefinitionMapper();
    return instance;
  }

  public final BodyMetricDefinitionRepository newBodyMetricDefinitionRepository() {
    BodyMetricDefinitionRepository instance = new BodyMetricDefinitionRepository();
    instance.mapper = newBodyMetricDefinitionMapper();
    return instance;
  }

  public final BodyMetricUnitSystemConverter newBodyMetricUnitSystemConverter() {
    BodyMetricUnitSystemConverter instance = new BodyMetricUnitSystemConverter();
    instance.weightConverter = newWeightConverter();
    instance.lengthConverter = newLengthConverter();
    instance.distanceConverter = newDistanceConverter();
    instance.repository = newBodyMetricDefinitionRepository();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final BodyMetricMapper newBodyMetricMapper() {
    BodyMetricMapper instance = new BodyMetricMapper();
    instance.bodyMetricUnitSystemConverter = newBodyMetricUnitSystemConverter();
    return instance;
  }

  public final BodyMetricRequester newBodyMetricRequester() {
    BodyMetricRequester instance = new BodyMetricRequester();
    instance.apiClient = newApiClient();
    instance.mapper = newBodyMetricMapper();
    instance.retrofitApiClient = newRetrofitApiClient();
    return instance;
  }

  public final UserRequester newUserRequester() {
    UserRequester instance = new UserRequester();
    instance.apiClient = newApiClient();
    instance.apiResponseParser = newUserCurrentApiResponseParser();
    instance.userMapper = newUserMapper();
    instance.bodyMetricMapper = newBodyMetricMapper();
    instance.bodyMetricRequester = newBodyMetricRequester();
    instance.appPackage = applicationComponent.getAppPackage();
    return instance;
  }

  public final EmailAccessRequester newEmailAccessRequester() {
    EmailAccessRequester instance = new EmailAccessRequester();
    instance.accessRequester = applicationComponent.getAccessRequester();
    instance.userRequester = newUserRequester();
    return instance;
  }

  public final VgOauthAccessRequester newVgOauthAccessRequester() {
    VgOauthAccessRequester instance = new VgOauthAccessRequester();
    instance.accessRequester = applicationComponent.getAccessRequester();
    instance.userRequester = newUserRequester();
    return instance;
  }

  public final ActivityDefinitionDataMapper newActivityDefinitionDataMapper() {
    ActivityDefinitionDataMapper instance = new ActivityDefinitionDataMapper();
    return instance;
  }

  public final ActivityDefinitionPreloader newActivityDefinitionPreloader() {
    ActivityDefinitionPreloader instance = new ActivityDefinitionPreloader(applicationComponent.getApplicationContext());
    instance.dataMapper = newActivityDefinitionDataMapper();
    return instance;
  }

  public final BodyMetricDefinitionDataMapper newBodyMetricDefinitionDataMapper() {
    BodyMetricDefinitionDataMapper instance = new BodyMetricDefinitionDataMapper();
    return instance;
  }

  public final BodyMetricDefinitionPreloader newBodyMetricDefinitionPreloader() {
    BodyMetricDefinitionPreloader instance = new BodyMetricDefinitionPreloader(applicationComponent.getApplicationContext());
    instance.dataMapper = newBodyMetricDefinitionDataMapper();
    instance.mapper = newBodyMetricDefinitionMapper();
    return instance;
  }

  public final PlanDefinitionDataMapper newPlanDefinitionDataMapper() {
    PlanDefinitionDataMapper instance = new PlanDefinitionDataMapper();
    instance.planDefinitionMapper = newPlanDefinitionMapper();
    instance.activityDataMapper = newActivityDataMapper();
    return instance;
  }

  public final PlanDefinitionPreloader newPlanDefinitionPreloader() {
    PlanDefinitionPreloader instance = new PlanDefinitionPreloader(applicationComponent.getApplicationContext());
    instance.dataMapper = newPlanDefinitionDataMapper();
    instance.mapper = newPlanDefinitionMapper();
    return instance;
  }

  public final FitnessPreloader newFitnessPreloader() {
    FitnessPreloader instance = new FitnessPreloader();
    instance.activityDefinitionPreloader = newActivityDefinitionPreloader();
    instance.bodyMetricDefinitionPreloader = newBodyMetricDefinitionPreloader();
    instance.planDefinitionPreloader = newPlanDefinitionPreloader();
    return instance;
  }

  public final AccessModel newAccessModel() {
    AccessModel instance = new AccessModel();
    instance.emailAccessRequester = newEmailAccessRequester();
    instance.vgOauthAccessRequester = newVgOauthAccessRequester();
    instance.preloader = newFitnessPreloader();
    return instance;
  }

  public final DeviceRegistrationDataMapper newDeviceRegistrationDataMapper() {
    DeviceRegistrationDataMapper instance = new DeviceRegistrationDataMapper();
    return instance;
  }

  public final GoogleSmartLockPresenter newGoogleSmartLockPresenter() {
    GoogleSmartLockPresenter instance = new GoogleSmartLockPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    return instance;
  }

  public final AccessPresenter newAccessPresenter() {
    AccessPresenter instance = new AccessPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.syncWorkerManager = newSyncWorkerManager();
    instance.sessionHandler = applicationComponent.getSessionHandler();
    instance.navigator = newNavigator();
    instance.syncBus = new SyncBus();
    instance.userDetails = newUserDetails();
    instance.networkDetector = newNetworkDetector();
    instance.clubFeatures = newClubFeatures();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.accessModel = newAccessModel();
    instance.deviceRegistrationDataMapper = newDeviceRegistrationDataMapper();
    instance.googleSmartLockPresenter = newGoogleSmartLockPresenter();
    return instance;
  }

  public final ClubMemberRequester newClubMemberRequester() {
    ClubMemberRequester instance = new ClubMemberRequester();
    instance.apiClient = newApiClient();
    return instance;
  }

  public final CmaCustomAccessPresenter newCmaCustomAccessPresenter() {
    CmaCustomAccessPresenter instance = new CmaCustomAccessPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.clubMemberRepository = newClubMemberRepository();
    instance.accessRequester = newAccessRequester();
    instance.httpRequester = newHttpRequester();
    instance.cryptLib = applicationComponent.getCryptLib();
    instance.accessView = createAccessView();
    instance.accessPresenter = newAccessPresenter();
    instance.clubMemberRequester = newClubMemberRequester();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.switchClub = newSwitchClub();
    return instance;
  }

  public final DateFormatter newDateFormatter() {
    DateFormatter instance = new DateFormatter();
    return instance;
  }

  public final CmaCustomRegistrationPresenter newCmaCustomRegistrationPresenter() {
    CmaCustomRegistrationPresenter instance = new CmaCustomRegistrationPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.navigator = newNavigator();
    instance.networkDetector = newNetworkDetector();
    instance.customAccessPresenter = newCmaCustomAccessPresenter();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.dateFormatter = newDateFormatter();
    return instance;
  }

  public final AdjustResizeKeyboardHelper newAdjustResizeKeyboardHelper() {
    AdjustResizeKeyboardHelper instance = new AdjustResizeKeyboardHelper();
    return instance;
  }

  public final CoachClientMapper newCoachClientMapper() {
    CoachClientMapper instance = new CoachClientMapper();
    return instance;
  }

  public final CoachClientDataMapper newCoachClientDataMapper() {
    CoachClientDataMapper instance = new CoachClientDataMapper();
    instance.mapper = newCoachClientMapper();
    return instance;
  }

  public final AddClientPresenter newAddClientPresenter() {
    AddClientPresenter instance = new AddClientPresenter();
    instance.networkDetector = newNetworkDetector();
    instance.dateFormatter = newDateFormatter();
    instance.coachClientDataMapper = newCoachClientDataMapper();
    return instance;
  }

  public final CoachClientRepository newCoachClientRepository() {
    CoachClientRepository instance = new CoachClientRepository();
    instance.mapper = newCoachClientMapper();
    return instance;
  }

  public final MedicalInfoFactory newMedicalInfoFactory() {
    MedicalInfoFactory instance = new MedicalInfoFactory();
    instance.coachClientRepository = newCoachClientRepository();
    return instance;
  }

  public final MedicalInfoMapper newMedicalInfoMapper() {
    MedicalInfoMapper instance = new MedicalInfoMapper();
    return instance;
  }

  public final MedicalInfoRepository newMedicalInfoRepository() {
    MedicalInfoRepository instance = new MedicalInfoRepository();
    instance.mapper = newMedicalInfoMapper();
    instance.coachClientRepository = newCoachClientRepository();
    return instance;
  }

  public final MedicalInfoDataMapper newMedicalInfoDataMapper() {
    MedicalInfoDataMapper instance = new MedicalInfoDataMapper();
    instance.coachClientRepository = newCoachClientRepository();
    instance.mapper = newMedicalInfoMapper();
    return instance;
  }

  public final MedicalInfoModel newMedicalInfoModel() {
    MedicalInfoModel instance = new MedicalInfoModel();
    instance.medicalInfoRepository = newMedicalInfoRepository();
    instance.dataMapper = newMedicalInfoDataMapper();
    return instance;
  }

  public final MedicalInfoPresenter newMedicalInfoPresenter() {
    MedicalInfoPresenter instance = new MedicalInfoPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.medicalInfoFactory = newMedicalInfoFactory();
    instance.model = newMedicalInfoModel();
    instance.navigator = newNavigator();
    instance.externalActionHandler = newExternalActionHandler();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final EditCoachClientInteractor newEditCoachClientInteractor() {
    EditCoachClientInteractor instance = new EditCoachClientInteractor();
    instance.coachClientRepository = newCoachClientRepository();
    instance.coachClientDataMapper = newCoachClientDataMapper();
    return instance;
  }

  public final EditClientBankPresenter newEditClientBankPresenter() {
    EditClientBankPresenter instance = new EditClientBankPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.interactor = newEditCoachClientInteractor();
    instance.navigator = newNavigator();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final EditClientBasicInfoPresenter newEditClientBasicInfoPresenter() {
    EditClientBasicInfoPresenter instance = new EditClientBasicInfoPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.interactor = newEditCoachClientInteractor();
    instance.navigator = newNavigator();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final MemberNoteMapper newMemberNoteMapper() {
    MemberNoteMapper instance = new MemberNoteMapper();
    return instance;
  }

  public final MemberNoteRepository newMemberNoteRepository() {
    MemberNoteRepository instance = new MemberNoteRepository();
    instance.mapper = newMemberNoteMapper();
    instance.coachClientRepository = newCoachClientRepository();
    return instance;
  }

  public final MemberNoteDataMapper newMemberNoteDataMapper() {
    MemberNoteDataMapper instance = new MemberNoteDataMapper();
    instance.mapper = newMemberNoteMapper();
    return instance;
  }

  public final ComposeNoteSaveInteractor newComposeNoteSaveInteractor() {
    ComposeNoteSaveInteractor instance = new ComposeNoteSaveInteractor();
    instance.memberNoteRepository = newMemberNoteRepository();
    instance.memberNoteDataMapper = newMemberNoteDataMapper();
    instance.coachClientRepository = newCoachClientRepository();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ComposeNotePresenter newComposeNotePresenter() {
    ComposeNotePresenter instance = new ComposeNotePresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.saveInteractor = newComposeNoteSaveInteractor();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ReviewDialogInteractor newReviewDialogInteractor() {
    ReviewDialogInteractor instance = new ReviewDialogInteractor();
    return instance;
  }

  public final ReviewDialogPresenter newReviewDialogPresenter() {
    ReviewDialogPresenter instance = new ReviewDialogPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.interactor = newReviewDialogInteractor();
    instance.userDetails = newUserDetails();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  public final ReminderNotificationController newReminderNotificationController() {
    ReminderNotificationController instance = new ReminderNotificationController();
    instance.clubFeatures = newClubFeatures();
    instance.userDetails = newUserDetails();
    instance.context = applicationComponent.getContext();
    instance.diaryEventItemInteractor = newDiaryEventItemInteractor();
    instance.clubFeatureRepository = newClubFeatureRepository();
    return instance;
  }

  public final CoachClientUpdateProInteractor newCoachClientUpdateProInteractor() {
    CoachClientUpdateProInteractor instance = new CoachClientUpdateProInteractor();
    instance.clubMemberRequester = newClubMemberRequester();
    instance.coachClientMapper = newCoachClientMapper();
    instance.coachClientDataMapper = newCoachClientDataMapper();
    return instance;
  }

  public final ClubMemberProDetailPresenter newClubMemberProDetailPresenter() {
    ClubMemberProDetailPresenter instance = new ClubMemberProDetailPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.coachClientRepository = newCoachClientRepository();
    instance.updateProInteractor = newCoachClientUpdateProInteractor();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final CoachClientListModel newCoachClientListModel() {
    CoachClientListModel instance = new CoachClientListModel();
    instance.repository = newCoachClientRepository();
    instance.clientDataMapper = newCoachClientDataMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final CoachClientSelectInteractor newCoachClientSelectInteractor() {
    CoachClientSelectInteractor instance = new CoachClientSelectInteractor();
    return instance;
  }

  public final SelectCoachClientPresenter newSelectCoachClientPresenter() {
    SelectCoachClientPresenter instance = new SelectCoachClientPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.model = newCoachClientListModel();
    instance.selectInteractor = newCoachClientSelectInteractor();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final CoachApiClient newCoachApiClient() {
    CoachApiClient instance = new CoachApiClient();
    instance.monolithRetrofitFactory = newMonolithRetrofitFactory();
    return instance;
  }

  public final CoachClientRequester newCoachClientRequester() {
    CoachClientRequester instance = new CoachClientRequester();
    instance.apiClient = newApiClient();
    instance.mapper = newCoachClientMapper();
    instance.coachApiClient = newCoachApiClient();
    return instance;
  }

  public final ClubMemberCoachesRequester newClubMemberCoachesRequester() {
    ClubMemberCoachesRequester instance = new ClubMemberCoachesRequester();
    instance.apiClient = newApiClient();
    instance.coachApiClient = newCoachApiClient();
    return instance;
  }

  public final AddCoachClientRemoteInteractor newAddCoachClientRemoteInteractor() {
    AddCoachClientRemoteInteractor instance = new AddCoachClientRemoteInteractor();
    instance.clubMemberRequester = newClubMemberRequester();
    instance.clubMemberCoachesRequester = newClubMemberCoachesRequester();
    instance.coachClientMapper = newCoachClientMapper();
    instance.coachClientDataMapper = newCoachClientDataMapper();
    return instance;
  }

  public final SendUnsyncedCoachClients newSendUnsyncedCoachClients() {
    SendUnsyncedCoachClients instance = new SendUnsyncedCoachClients();
    instance.repository = newCoachClientRepository();
    instance.requester = newCoachClientRequester();
    instance.userDetails = newUserDetails();
    instance.addCoachClientRemoteInteractor = newAddCoachClientRemoteInteractor();
    return instance;
  }

  public final SendUpdatedCoachClients newSendUpdatedCoachClients() {
    SendUpdatedCoachClients instance = new SendUpdatedCoachClients();
    instance.repository = newCoachClientRepository();
    instance.requester = newClubMemberRequester();
    instance.mapper = newCoachClientMapper();
    instance.dataMapper = newCoachClientDataMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final DownloadCoachClients newDownloadCoachClients() {
    DownloadCoachClients instance = new DownloadCoachClients();
    instance.requester = newCoachClientRequester();
    instance.dataMapper = newCoachClientDataMapper();
    instance.repository = newCoachClientRepository();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final CoachClientSyncTask newCoachClientSyncTask() {
    CoachClientSyncTask instance = new CoachClientSyncTask();
    instance.userDetails = newUserDetails();
    instance.sendUnsyncedCoachClients = newSendUnsyncedCoachClients();
    instance.sendUpdatedCoachClients = newSendUpdatedCoachClients();
    instance.downloadCoachClients = newDownloadCoachClients();
    return instance;
  }

  public final MemberPermissionsMapper newMemberPermissionsMapper() {
    MemberPermissionsMapper instance = new MemberPermissionsMapper();
    return instance;
  }

  public final MemberPermissionsRequester newMemberPermissionsRequester() {
    MemberPermissionsRequester instance = new MemberPermissionsRequester();
    instance.apiClient = newApiClient();
    instance.mapper = newMemberPermissionsMapper();
    instance.coachApiClient = newCoachApiClient();
    return instance;
  }

  public final MemberPermissionPrefsDataMapper newMemberPermissionPrefsDataMapper() {
    MemberPermissionPrefsDataMapper instance = new MemberPermissionPrefsDataMapper();
    return instance;
  }

  public final MemberPermissionsSyncTask newMemberPermissionsSyncTask() {
    MemberPermissionsSyncTask instance = new MemberPermissionsSyncTask();
    instance.requester = newMemberPermissionsRequester();
    instance.dataMapper = newMemberPermissionPrefsDataMapper();
    return instance;
  }

  public final ClubDataMapper newClubDataMapper() {
    ClubDataMapper instance = new ClubDataMapper();
    instance.clubPrefsDataMapper = applicationComponent.getClubPrefsDataMapper();
    return instance;
  }

  public final ClubFeatureDataMapper newClubFeatureDataMapper() {
    ClubFeatureDataMapper instance = new ClubFeatureDataMapper();
    return instance;
  }

  public final ClubSubscribedContentDataMapper newClubSubscribedContentDataMapper() {
    ClubSubscribedContentDataMapper instance = new ClubSubscribedContentDataMapper();
    return instance;
  }

  public final DownloadClubs newDownloadClubs() {
    DownloadClubs instance = new DownloadClubs();
    instance.clubRequester = applicationComponent.getClubRequester();
    instance.clubDataMapper = newClubDataMapper();
    instance.clubFeatureDataMapper = newClubFeatureDataMapper();
    instance.clubSubscribedContentDataMapper = newClubSubscribedContentDataMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final BannerApiResponseParser newBannerApiResponseParser() {
    BannerApiResponseParser instance = new BannerApiResponseParser();
    return instance;
  }

  public final BannerMapper newBannerMapper() {
    BannerMapper instance = new BannerMapper();
    return instance;
  }

  public final BannerRequester newBannerRequester() {
    BannerRequester instance = new BannerRequester();
    instance.apiClient = newApiClient();
    instance.bannerApiResponseParser = newBannerApiResponseParser();
    instance.bannerMapper = newBannerMapper();
    return instance;
  }

  public final BannerDataMapper newBannerDataMapper() {
    BannerDataMapper instance = new BannerDataMapper();
    return instance;
  }

  public final ClubBannerSyncTask newClubBannerSyncTask() {
    ClubBannerSyncTask instance = new ClubBannerSyncTask();
    instance.requester = newBannerRequester();
    instance.dataMapper = newBannerDataMapper();
    return instance;
  }

  public final NavigationItemMapper newNavigationItemMapper() {
    NavigationItemMapper instance = new NavigationItemMapper();
    return instance;
  }

  public final ClubAppSettingsMapper newClubAppSettingsMapper() {
    ClubAppSettingsMapper instance = new ClubAppSettingsMapper();
    instance.customHomeScreenSettingsMapper = newCustomHomeScreenSettingsMapper();
    instance.navigationItemMapper = newNavigationItemMapper();
    return instance;
  }

  public final ClubAppSettingsApiResponseParser newClubAppSettingsApiResponseParser() {
    ClubAppSettingsApiResponseParser instance = new ClubAppSettingsApiResponseParser();
    return instance;
  }

  public final ClubAppSettingsRequester newClubAppSettingsRequester() {
    ClubAppSettingsRequester instance = new ClubAppSettingsRequester();
    instance.apiClient = newApiClient();
    instance.appSettingsMapper = newClubAppSettingsMapper();
    instance.apiResponseParser = newClubAppSettingsApiResponseParser();
    return instance;
  }

  public final CustomHomeScreenSettingsDataMapper newCustomHomeScreenSettingsDataMapper() {
    CustomHomeScreenSettingsDataMapper instance = new CustomHomeScreenSettingsDataMapper();
    return instance;
  }

  public final NavigationItemDataMapper newNavigationItemDataMapper() {
    NavigationItemDataMapper instance = new NavigationItemDataMapper();
    return instance;
  }

  public final ClubPrefsDataMapper newClubPrefsDataMapper() {
    ClubPrefsDataMapper instance = new ClubPrefsDataMapper();
    return instance;
  }

  public final ReplaceClubAppSettings newReplaceClubAppSettings() {
    ReplaceClubAppSettings instance = new ReplaceClubAppSettings();
    instance.customHomeScreenSettingsDataMapper = newCustomHomeScreenSettingsDataMapper();
    instance.navigationItemDataMapper = newNavigationItemDataMapper();
    instance.clubPrefsDataMapper = newClubPrefsDataMapper();
    return instance;
  }

  public final ClubAppSettingsSyncTask newClubAppSettingsSyncTask() {
    ClubAppSettingsSyncTask instance = new ClubAppSettingsSyncTask();
    instance.requester = newClubAppSettingsRequester();
    instance.clubRepository = newClubRepository();
    instance.replaceClubAppSettings = newReplaceClubAppSettings();
    return instance;
  }

  public final ClubGoalDataMapper newClubGoalDataMapper() {
    ClubGoalDataMapper instance = new ClubGoalDataMapper();
    return instance;
  }

  public final ClubGoalApiResponseParser newClubGoalApiResponseParser() {
    ClubGoalApiResponseParser instance = new ClubGoalApiResponseParser();
    return instance;
  }

  public final ClubGoalRequester newClubGoalRequester() {
    ClubGoalRequester instance = new ClubGoalRequester();
    instance.apiClient = newApiClient();
    instance.clubGoalApiResponseParser = newClubGoalApiResponseParser();
    instance.clubGoalMapper = newClubGoalMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ClubGoalSyncTask newClubGoalSyncTask() {
    ClubGoalSyncTask instance = new ClubGoalSyncTask();
    instance.clubGoalDataMapper = newClubGoalDataMapper();
    instance.clubGoalRequester = newClubGoalRequester();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final DownloadClubEntities newDownloadClubEntities() {
    DownloadClubEntities instance = new DownloadClubEntities();
    instance.clubBannerSyncTask = newClubBannerSyncTask();
    instance.clubAppSettingsSyncTask = newClubAppSettingsSyncTask();
    instance.clubGoalSyncTask = newClubGoalSyncTask();
    instance.clubFeatures = newClubFeatures();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ClubSyncTask newClubSyncTask() {
    ClubSyncTask instance = new ClubSyncTask();
    instance.downloadClubs = newDownloadClubs();
    instance.downloadClubEntities = newDownloadClubEntities();
    instance.clubRepository = newClubRepository();
    instance.syncBus = new SyncBus();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final SwitchClubCoach newSwitchClubCoach() {
    SwitchClubCoach instance = new SwitchClubCoach();
    instance.userDetails = newUserDetails();
    instance.switchClub = newSwitchClub();
    instance.syncBus = new SyncBus();
    instance.coachClientSyncTask = newCoachClientSyncTask();
    instance.memberPermissionsSyncTask = newMemberPermissionsSyncTask();
    instance.clubSyncTask = newClubSyncTask();
    instance.syncWorkerManager = newSyncWorkerManager();
    return instance;
  }

  public final CoachClubSwitcherPresenter newCoachClubSwitcherPresenter() {
    CoachClubSwitcherPresenter instance = new CoachClubSwitcherPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.retrieveInteractor = newClubSwitcherRetrieveInteractor();
    instance.switchClubCoach = newSwitchClubCoach();
    instance.networkDetector = newNetworkDetector();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final CoachOnboardingPresenter newCoachOnboardingPresenter() {
    CoachOnboardingPresenter instance = new CoachOnboardingPresenter();
    return instance;
  }

  public final PortalRequester newPortalRequester() {
    PortalRequester instance = new PortalRequester();
    instance.apiClient = newApiClient();
    return instance;
  }

  public final RegisterNewCoachInteractor newRegisterNewCoachInteractor() {
    RegisterNewCoachInteractor instance = new RegisterNewCoachInteractor();
    instance.emailAccessRequester = newEmailAccessRequester();
    instance.userRequester = newUserRequester();
    instance.preloader = newFitnessPreloader();
    instance.portalRequester = newPortalRequester();
    instance.userMapper = newUserMapper();
    return instance;
  }

  public final RegisterNewCoachPresenter newRegisterNewCoachPresenter() {
    RegisterNewCoachPresenter instance = new RegisterNewCoachPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.interactor = newRegisterNewCoachInteractor();
    instance.syncBus = new SyncBus();
    instance.syncWorkerManager = newSyncWorkerManager();
    return instance;
  }

  public final PermissionRequester newPermissionRequester() {
    PermissionRequester instance = new PermissionRequester();
    instance.activity = activityProvider.get();
    return instance;
  }

  public final ImagePickerController newImagePickerController() {
    ImagePickerController instance = new ImagePickerController();
    instance.context = applicationComponent.getContext();
    instance.fragmentActivity = fragmentActivityProvider.get();
    instance.permissionRequester = newPermissionRequester();
    return instance;
  }

  public final ImageUploadRequester newImageUploadRequester() {
    ImageUploadRequester instance = new ImageUploadRequester();
    instance.apiClient = newApiClient();
    return instance;
  }

  public final MessageInteractor newMessageInteractor() {
    MessageInteractor instance = new MessageInteractor();
    instance.apiClient = newRetrofitApiClient();
    return instance;
  }

  public final ComposePostPresenter newComposePostPresenter() {
    ComposePostPresenter instance = new ComposePostPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.imageUploadRequester = newImageUploadRequester();
    instance.messageInteractor = newMessageInteractor();
    instance.userDetails = newUserDetails();
    instance.navigator = newNavigator();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final GroupDetailBus newGroupDetailBus() {
    GroupDetailBus instance = new GroupDetailBus();
    return instance;
  }

  public final GroupRepository newGroupRepository() {
    GroupRepository instance = new GroupRepository();
    return instance;
  }

  public final GroupApiResponseParser newGroupApiResponseParser() {
    GroupApiResponseParser instance = new GroupApiResponseParser();
    return instance;
  }

  public final GroupDetailApiResponseParser newGroupDetailApiResponseParser() {
    GroupDetailApiResponseParser instance = new GroupDetailApiResponseParser();
    return instance;
  }

  public final GroupMapper newGroupMapper() {
    GroupMapper instance = new GroupMapper();
    return instance;
  }

  public final GroupRequester newGroupRequester() {
    GroupRequester instance = new GroupRequester();
    instance.apiClient = newApiClient();
    instance.userDetails = newUserDetails();
    instance.groupApiResponseParser = newGroupApiResponseParser();
    instance.groupDetailApiResponseParser = newGroupDetailApiResponseParser();
    instance.groupMapper = newGroupMapper();
    return instance;
  }

  public final MessageMapper newMessageMapper() {
    MessageMapper instance = new MessageMapper();
    return instance;
  }

  public final UserCompactApiResponseParser newUserCompactApiResponseParser() {
    UserCompactApiResponseParser instance = new UserCompactApiResponseParser();
    return instance;
  }

  public final UserCompactMapper newUserCompactMapper() {
    UserCompactMapper instance = new UserCompactMapper();
    return instance;
  }

  public final MessageRequester newMessageRequester() {
    MessageRequester instance = new MessageRequester();
    instance.apiClient = newApiClient();
    instance.retrofitApiClient = newRetrofitApiClient();
    instance.messageMapper = newMessageMapper();
    instance.userCompactParser = newUserCompactApiResponseParser();
    instance.userCompactMapper = newUserCompactMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final GroupDataMapper newGroupDataMapper() {
    GroupDataMapper instance = new GroupDataMapper();
    return instance;
  }

  public final GroupDetailInteractor newGroupDetailInteractor() {
    GroupDetailInteractor instance = new GroupDetailInteractor();
    instance.groupRepository = newGroupRepository();
    instance.groupRequester = newGroupRequester();
    instance.messageRequester = newMessageRequester();
    instance.groupDataMapper = newGroupDataMapper();
    instance.apiClient = newRetrofitApiClient();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final BlockUserInteractor newBlockUserInteractor() {
    BlockUserInteractor instance = new BlockUserInteractor();
    return instance;
  }

  public final GroupDetailPresenter newGroupDetailPresenter() {
    GroupDetailPresenter instance = new GroupDetailPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.groupDetailBus = newGroupDetailBus();
    instance.retrieveInteractor = newGroupDetailInteractor();
    instance.networkDetector = newNetworkDetector();
    instance.navigator = newNavigator();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.syncBus = new SyncBus();
    instance.blockUserInteractor = newBlockUserInteractor();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final UserListBus newUserListBus() {
    UserListBus instance = new UserListBus();
    return instance;
  }

  public final UserProfileApiResponseParser newUserProfileApiResponseParser() {
    UserProfileApiResponseParser instance = new UserProfileApiResponseParser();
    return instance;
  }

  public final UserProfileMapper newUserProfileMapper() {
    UserProfileMapper instance = new UserProfileMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final UserProfileRequester newUserProfileRequester() {
    UserProfileRequester instance = new UserProfileRequester();
    instance.apiClient = newApiClient();
    instance.apiResponseParser = newUserProfileApiResponseParser();
    instance.mapper = newUserProfileMapper();
    instance.userCompactApiResponseParser = newUserCompactApiResponseParser();
    instance.userCompactMapper = newUserCompactMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final UserListItemMapper newUserListItemMapper() {
    UserListItemMapper instance = new UserListItemMapper();
    return instance;
  }

  public final GroupMembersPresenter newGroupMembersPresenter() {
    GroupMembersPresenter instance = new GroupMembersPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.navigator = newNavigator();
    instance.userListBus = newUserListBus();
    instance.networkDetector = newNetworkDetector();
    instance.userProfileRequester = newUserProfileRequester();
    instance.userListItemMapper = newUserListItemMapper();
    instance.userDetails = newUserDetails();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final GroupOverviewItemMapper newGroupOverviewItemMapper() {
    GroupOverviewItemMapper instance = new GroupOverviewItemMapper();
    return instance;
  }

  public final GroupOverviewItemRepository newGroupOverviewItemRepository() {
    GroupOverviewItemRepository instance = new GroupOverviewItemRepository();
    instance.mapper = newGroupOverviewItemMapper();
    return instance;
  }

  public final GroupOverviewBus newGroupOverviewBus() {
    GroupOverviewBus instance = new GroupOverviewBus();
    return instance;
  }

  public final NeoHealthGo newNeoHealthGo() {
    NeoHealthGo instance = new NeoHealthGo();
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    instance.packageManager = applicationComponent.getPackageManager();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final NeoHealthPulse newNeoHealthPulse() {
    NeoHealthPulse instance = new NeoHealthPulse();
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    instance.packageManager = applicationComponent.getPackageManager();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final HeartRateMeasureModel newHeartRateMeasureModel() {
    HeartRateMeasureModel instance = new HeartRateMeasureModel();
    instance.neoHealthGo = newNeoHealthGo();
    instance.neoHealthPulse = newNeoHealthPulse();
    instance.activityInfoRepository = newActivityInfoRepository();
    instance.activityRepository = newActivityRepository();
    instance.activityFactory = newActivityFactory();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final HeartRateMeasureBus newHeartRateMeasureBus() {
    HeartRateMeasureBus instance = new HeartRateMeasureBus();
    return instance;
  }

  public final HeartRateNotificationManager newHeartRateNotificationManager() {
    HeartRateNotificationManager instance = new HeartRateNotificationManager();
    instance.context = applicationComponent.getContext();
    instance.notificationManager = applicationComponent.getNotificationManager();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final HeartRateSquasher newHeartRateSquasher() {
    HeartRateSquasher instance = new HeartRateSquasher();
    return instance;
  }

  public final BluetoothController newBluetoothController() {
    BluetoothController instance = new BluetoothController();
    instance.context = applicationComponent.getContext();
    instance.init();
    return instance;
  }

  public final NeoHealthGoHeartRateController newNeoHealthGoHeartRateController() {
    NeoHealthGoHeartRateController instance = new NeoHealthGoHeartRateController();
    instance.bluetoothController = newBluetoothController();
    instance.bleController = createBLEController();
    instance.neoHealthGo = newNeoHealthGo();
    return instance;
  }

  public final NeoHealthPulseHeartRateController newNeoHealthPulseHeartRateController() {
    NeoHealthPulseHeartRateController instance = new NeoHealthPulseHeartRateController();
    instance.bluetoothController = newBluetoothController();
    instance.bleController = createBLEController();
    instance.neoHealthPulse = newNeoHealthPulse();
    return instance;
  }

  public final HeartRateJsonParser newHeartRateJsonParser() {
    HeartRateJsonParser instance = new HeartRateJsonParser();
    return instance;
  }

  public final HeartRateMeasurementDraftDataFactory newHeartRateMeasurementDraftDataFactory() {
    HeartRateMeasurementDraftDataFactory instance = new HeartRateMeasurementDraftDataFactory();
    instance.heartRateJsonParser = newHeartRateJsonParser();
    return instance;
  }

  public final HeartRateMeasurePresenter newHeartRateMeasurePresenter() {
    HeartRateMeasurePresenter instance = new HeartRateMeasurePresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.model = newHeartRateMeasureModel();
    instance.navigator = newNavigator();
    instance.userDetails = newUserDetails();
    instance.dialogFactory = newDialogFactory();
    instance.heartRateMeasureBus = newHeartRateMeasureBus();
    instance.notificationManager = newHeartRateNotificationManager();
    instance.activityCalorieCalculator = newActivityCalorieCalculator();
    instance.heartRateSquasher = newHeartRateSquasher();
    instance.neoHealthGoHeartRateController = newNeoHealthGoHeartRateController();
    instance.neoHealthPulseHeartRateController = newNeoHealthPulseHeartRateController();
    instance.heartRateMeasurementDraftFactory = newHeartRateMeasurementDraftDataFactory();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.durationFormatter = newDurationFormatter();
    return instance;
  }

  public final ActivityHeartRateSessionMapper newActivityHeartRateSessionMapper() {
    ActivityHeartRateSessionMapper instance = new ActivityHeartRateSessionMapper();
    instance.heartRateJsonParser = newHeartRateJsonParser();
    return instance;
  }

  public final ActivityHeartRateSessionRepository newActivityHeartRateSessionRepository() {
    ActivityHeartRateSessionRepository instance = new ActivityHeartRateSessionRepository();
    instance.mapper = newActivityHeartRateSessionMapper();
    return instance;
  }

  public final ActivityHeartRateSessionDataMapper newActivityHeartRateSessionDataMapper() {
    ActivityHeartRateSessionDataMapper instance = new ActivityHeartRateSessionDataMapper();
    return instance;
  }

  public final ActivityCoreApiClient newActivityCoreApiClient() {
    ActivityCoreApiClient instance = new ActivityCoreApiClient();
    instance.monolithRetrofitFactory = newMonolithRetrofitFactory();
    return instance;
  }

  public final ActivityHeartRateSessionRequester newActivityHeartRateSessionRequester() {
    ActivityHeartRateSessionRequester instance = new ActivityHeartRateSessionRequester();
    instance.apiClient = newApiClient();
    instance.heartRateJsonParser = newHeartRateJsonParser();
    instance.activityCoreApiClient = newActivityCoreApiClient();
    return instance;
  }

  public final CoachClientActivityHeartRateSessionRequester newCoachClientActivityHeartRateSessionRequester() {
    CoachClientActivityHeartRateSessionRequester instance = new CoachClientActivityHeartRateSessionRequester();
    instance.apiClient = newApiClient();
    instance.heartRateJsonParser = newHeartRateJsonParser();
    instance.activityCoreApiClient = newActivityCoreApiClient();
    return instance;
  }

  public final HeartRateMeasurementModel newHeartRateMeasurementModel() {
    HeartRateMeasurementModel instance = new HeartRateMeasurementModel();
    instance.activityInfoRepository = newActivityInfoRepository();
    instance.activityHeartRateSessionRepository = newActivityHeartRateSessionRepository();
    instance.heartRateMapper = newActivityHeartRateSessionMapper();
    instance.heartRateDataMapper = newActivityHeartRateSessionDataMapper();
    instance.activityFactory = newActivityFactory();
    instance.activityDataMapper = newActivityDataMapper();
    instance.activityInfoInteractor = newActivityInfoInteractor();
    instance.activityCalorieCalculator = newActivityCalorieCalculator();
    instance.heartRateRequester = newActivityHeartRateSessionRequester();
    instance.coachClientHeartRateRequester = newCoachClientActivityHeartRateSessionRequester();
    instance.coachClientRepository = newCoachClientRepository();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final HeartRateMeasurementPresenter newHeartRateMeasurementPresenter() {
    HeartRateMeasurementPresenter instance = new HeartRateMeasurementPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.model = newHeartRateMeasurementModel();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.activityHeartRateSessionMapper = newActivityHeartRateSessionMapper();
    instance.heartRateJsonParser = newHeartRateJsonParser();
    instance.durationFormatter = newDurationFormatter();
    instance.dialogFactory = newDialogFactory();
    return instance;
  }

  public final NeoHealthGoCommandFactory newNeoHealthGoCommandFactory() {
    NeoHealthGoCommandFactory instance = new NeoHealthGoCommandFactory();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  public final NeoHealthGoController newNeoHealthGoController() {
    NeoHealthGoController instance = new NeoHealthGoController();
    instance.commandFactory = newNeoHealthGoCommandFactory();
    return instance;
  }

  public final NeoHealthGoSettingsModel newNeoHealthGoSettingsModel() {
    NeoHealthGoSettingsModel instance = new NeoHealthGoSettingsModel();
    instance.bluetoothController = newBluetoothController();
    instance.neoHealthGoController = newNeoHealthGoController();
    instance.neoHealthGo = newNeoHealthGo();
    instance.userDetails = newUserDetails();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    return instance;
  }

  public final NeoHealthGoServiceBus newNeoHealthGoServiceBus() {
    NeoHealthGoServiceBus instance = new NeoHealthGoServiceBus();
    return instance;
  }

  public final FitnessDialogFactory newFitnessDialogFactory() {
    FitnessDialogFactory instance = new FitnessDialogFactory();
    return instance;
  }

  public final PermissionChecker newPermissionChecker() {
    PermissionChecker instance = new PermissionChecker();
    instance.context = applicationComponent.getApplicationContext();
    return instance;
  }

  public final NeoHealthGoReminderInteractor newNeoHealthGoReminderInteractor() {
    NeoHealthGoReminderInteractor instance = new NeoHealthGoReminderInteractor();
    instance.context = applicationComponent.getContext();
    instance.appPackage = applicationComponent.getAppPackage();
    instance.neoHealthGo = newNeoHealthGo();
    instance.permissionChecker = newPermissionChecker();
    instance.packageManager = applicationComponent.getPackageManager();
    return instance;
  }

  public final NeoHealthGoSettingsPresenter newNeoHealthGoSettingsPresenter() {
    NeoHealthGoSettingsPresenter instance = new NeoHealthGoSettingsPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.settingsModel = newNeoHealthGoSettingsModel();
    instance.neoHealthGo = newNeoHealthGo();
    instance.serviceBus = newNeoHealthGoServiceBus();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.accentColor = applicationComponent.getAccentColor();
    instance.userDetails = newUserDetails();
    instance.dialogFactory = newDialogFactory();
    instance.fitnessDialogFactory = newFitnessDialogFactory();
    instance.navigator = newNavigator();
    instance.context = applicationComponent.getContext();
    instance.dateFormatter = newDateFormatter();
    instance.reminderInteractor = newNeoHealthGoReminderInteractor();
    instance.permissionRequester = newPermissionRequester();
    instance.packageManager = applicationComponent.getPackageManager();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final NeoHealthOneServiceBus newNeoHealthOneServiceBus() {
    NeoHealthOneServiceBus instance = new NeoHealthOneServiceBus();
    return instance;
  }

  public final NeoHealthSettingsBus newNeoHealthSettingsBus() {
    NeoHealthSettingsBus instance = new NeoHealthSettingsBus();
    return instance;
  }

  public final NeoHealthOneCommandFactory newNeoHealthOneCommandFactory() {
    NeoHealthOneCommandFactory instance = new NeoHealthOneCommandFactory();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  public final NeoHealthOneController newNeoHealthOneController() {
    NeoHealthOneController instance = new NeoHealthOneController();
    instance.commandFactory = newNeoHealthOneCommandFactory();
    return instance;
  }

  public final NeoHealthOne newNeoHealthOne() {
    NeoHealthOne instance = new NeoHealthOne();
    instance.clubFeatures = newClubFeatures();
    instance.userDetails = newUserDetails();
    instance.packageManager = applicationComponent.getPackageManager();
    return instance;
  }

  public final NeoHealthOneSettingsModel newNeoHealthOneSettingsModel() {
    NeoHealthOneSettingsModel instance = new NeoHealthOneSettingsModel();
    instance.bluetooth = newBluetoothController();
    instance.controller = newNeoHealthOneController();
    instance.userDetails = newUserDetails();
    instance.device = newNeoHealthOne();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    return instance;
  }

  public final NeoHealthOneSettingsPresenter newNeoHealthOneSettingsPresenter() {
    NeoHealthOneSettingsPresenter instance = new NeoHealthOneSettingsPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.serviceBus = newNeoHealthOneServiceBus();
    instance.userDetails = newUserDetails();
    instance.primaryColor = applicationComponent.getPrimaryColor();
    instance.accentColor = applicationComponent.getAccentColor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.navigator = newNavigator();
    instance.dateFormatter = newDateFormatter();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.settingsBus = newNeoHealthSettingsBus();
    instance.context = contextProvider.get();
    instance.model = newNeoHealthOneSettingsModel();
    return instance;
  }

  public final NeoHealthOnyx newNeoHealthOnyx() {
    NeoHealthOnyx instance = new NeoHealthOnyx();
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    instance.packageManager = applicationComponent.getPackageManager();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final NeoHealthOnyxSettingsModel newNeoHealthOnyxSettingsModel() {
    NeoHealthOnyxSettingsModel instance = new NeoHealthOnyxSettingsModel();
    instance.userDetails = newUserDetails();
    instance.neoHealthOnyx = newNeoHealthOnyx();
    instance.coachClientRepository = newCoachClientRepository();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.lengthConverter = newLengthConverter();
    return instance;
  }

  public final NeoHealthOnyxSettingsPresenter newNeoHealthOnyxSettingsPresenter() {
    NeoHealthOnyxSettingsPresenter instance = new NeoHealthOnyxSettingsPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.model = newNeoHealthOnyxSettingsModel();
    return instance;
  }

  public final NeoHealthPulseSettingsPresenter newNeoHealthPulseSettingsPresenter() {
    NeoHealthPulseSettingsPresenter instance = new NeoHealthPulseSettingsPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.neoHealthPulse = newNeoHealthPulse();
    instance.userDetails = newUserDetails();
    instance.accentColor = applicationComponent.getAccentColor();
    instance.dialogFactory = newFitnessDialogFactory();
    instance.analytics = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final IabInteractor newIabInteractor() {
    IabInteractor instance = new IabInteractor();
    instance.billingClientBuilder = billingClientBuilderProvider.get();
    return instance;
  }

  public final IABPaymentDataMapper newIABPaymentDataMapper() {
    IABPaymentDataMapper instance = new IABPaymentDataMapper();
    return instance;
  }

  public final BecomeProInteractor newBecomeProInteractor() {
    BecomeProInteractor instance = new BecomeProInteractor();
    instance.iabPaymentDataMapper = newIABPaymentDataMapper();
    instance.syncWorkerManager = newSyncWorkerManager();
    instance.userDetails = newUserDetails();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final ProIabInteractor newProIabInteractor() {
    ProIabInteractor instance = new ProIabInteractor();
    instance.iabInteractor = newIabInteractor();
    instance.userDetails = newUserDetails();
    instance.becomeProInteractor = newBecomeProInteractor();
    instance.iabPaymentDataMapper = newIABPaymentDataMapper();
    return instance;
  }

  public final ProIntakePresenter newProIntakePresenter() {
    ProIntakePresenter instance = new ProIntakePresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.proIabInteractor = newProIabInteractor();
    instance.becomeProInteractor = newBecomeProInteractor();
    return instance;
  }

  public final ProgressOverviewPresenter newProgressOverviewPresenter() {
    ProgressOverviewPresenter instance = new ProgressOverviewPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.navigator = newNavigator();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final QrCodeGeneratorPresenter newQrCodeGeneratorPresenter() {
    QrCodeGeneratorPresenter instance = new QrCodeGeneratorPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.clubRepository = newClubRepository();
    instance.primaryColor = applicationComponent.getPrimaryColor();
    instance.userDetails = newUserDetails();
    instance.encryptor = applicationComponent.getCryptLib();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final QrCodeGenerator newQrCodeGenerator() {
    QrCodeGenerator instance = new QrCodeGenerator();
    return instance;
  }

  public final FitnessApiClient newFitnessApiClient() {
    FitnessApiClient instance = new FitnessApiClient();
    instance.monolithRetrofitFactory = newMonolithRetrofitFactory();
    return instance;
  }

  public final ClubEventMapper newClubEventMapper() {
    ClubEventMapper instance = new ClubEventMapper();
    return instance;
  }

  public final ClubEventRequester newClubEventRequester() {
    ClubEventRequester instance = new ClubEventRequester();
    instance.apiClient = newApiClient();
    instance.fitnessApiClient = newFitnessApiClient();
    instance.mapper = newClubEventMapper();
    return instance;
  }

  public final ClubEventDataMapper newClubEventDataMapper() {
    ClubEventDataMapper instance = new ClubEventDataMapper();
    return instance;
  }

  public final DownloadClubEvents newDownloadClubEvents() {
    DownloadClubEvents instance = new DownloadClubEvents();
    instance.requester = newClubEventRequester();
    instance.dataMapper = newClubEventDataMapper();
    instance.userDetails = newUserDetails();
    instance.reminderNotificationController = newReminderNotificationController();
    return instance;
  }

  public final ClubEventSyncTask newClubEventSyncTask() {
    ClubEventSyncTask instance = new ClubEventSyncTask();
    instance.downloadClubEvents = newDownloadClubEvents();
    return instance;
  }

  public final ScheduleEventDetailApiResponseParser newScheduleEventDetailApiResponseParser() {
    ScheduleEventDetailApiResponseParser instance = new ScheduleEventDetailApiResponseParser();
    return instance;
  }

  public final ScheduleRequester newScheduleRequester() {
    ScheduleRequester instance = new ScheduleRequester();
    instance.apiClient = newApiClient();
    instance.scheduleEventDetailApiResponseParser = newScheduleEventDetailApiResponseParser();
    instance.dateFormatter = newDateFormatter();
    instance.retrofitApiClient = newRetrofitApiClient();
    return instance;
  }

  public final ScheduleEventMapper newScheduleEventMapper() {
    ScheduleEventMapper instance = new ScheduleEventMapper();
    instance.activityDefinitionRepository = newActivityDefinitionRepository();
    return instance;
  }

  public final ScheduleEventRetrieveInteractor newScheduleEventRetrieveInteractor() {
    ScheduleEventRetrieveInteractor instance = new ScheduleEventRetrieveInteractor();
    instance.scheduleRequester = newScheduleRequester();
    instance.scheduleEventMapper = newScheduleEventMapper();
    return instance;
  }

  public final ScheduleEventDetailPresenter newScheduleEventDetailPresenter() {
    ScheduleEventDetailPresenter instance = new ScheduleEventDetailPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.clubRepository = newClubRepository();
    instance.clubRequester = newClubRequester();
    instance.activityCalorieCalculator = newActivityCalorieCalculator();
    instance.navigator = newNavigator();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.networkDetector = newNetworkDetector();
    instance.externalActionHandler = newExternalActionHandler();
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    instance.clubEventSync = newClubEventSyncTask();
    instance.syncWorkerManager = newSyncWorkerManager();
    instance.scheduleEventRetrieveInteractor = newScheduleEventRetrieveInteractor();
    return instance;
  }

  public final ScheduleFilterPrefsInteractor newScheduleFilterPrefsInteractor() {
    ScheduleFilterPrefsInteractor instance = new ScheduleFilterPrefsInteractor();
    return instance;
  }

  public final ScheduleFilterInteractor newScheduleFilterInteractor() {
    ScheduleFilterInteractor instance = new ScheduleFilterInteractor();
    instance.userDetails = newUserDetails();
    instance.apiClient = newRetrofitApiClient();
    instance.activityDefinitionRepository = newActivityDefinitionRepository();
    instance.scheduleFilterPrefsInteractor = newScheduleFilterPrefsInteractor();
    return instance;
  }

  public final ScheduleRetrieveInteractor newScheduleRetrieveInteractor() {
    ScheduleRetrieveInteractor instance = new ScheduleRetrieveInteractor();
    instance.apiClient = newRetrofitApiClient();
    instance.userDetails = newUserDetails();
    instance.scheduleRequester = newScheduleRequester();
    return instance;
  }

  public final ScheduleInteractor newScheduleInteractor() {
    ScheduleInteractor instance = new ScheduleInteractor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.dateFormatter = newDateFormatter();
    instance.filterInteractor = newScheduleFilterInteractor();
    instance.scheduleRetrieveInteractor = newScheduleRetrieveInteractor();
    instance.scheduleEventMapper = newScheduleEventMapper();
    return instance;
  }

  public final TabTipPrefsInteractor newTabTipPrefsInteractor() {
    TabTipPrefsInteractor instance = new TabTipPrefsInteractor();
    return instance;
  }

  public final SchedulePresenter newSchedulePresenter() {
    SchedulePresenter instance = new SchedulePresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.interactor = newScheduleInteractor();
    instance.clubFeatures = newClubFeatures();
    instance.userDetails = newUserDetails();
    instance.navigator = newNavigator();
    instance.networkDetector = newNetworkDetector();
    instance.tipPrefsInteractor = newTabTipPrefsInteractor();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final FeedbackOptionsPresenter newFeedbackOptionsPresenter() {
    FeedbackOptionsPresenter instance = new FeedbackOptionsPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.activity = activityProvider.get();
    instance.externalActionHandler = newExternalActionHandler();
    instance.dialogFactory = newDialogFactory();
    instance.userDetails = newUserDetails();
    instance.clubRepository = newClubRepository();
    velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter_MembersInjector.injectInit(instance);
    return instance;
  }

  public final HelpSettingsPresenter newHelpSettingsPresenter() {
    HelpSettingsPresenter instance = new HelpSettingsPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.feedbackOptionsPresenter = newFeedbackOptionsPresenter();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final AccountSettingsPresenter newAccountSettingsPresenter() {
    AccountSettingsPresenter instance = new AccountSettingsPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    instance.networkDetector = newNetworkDetector();
    instance.weightConverter = newWeightConverter();
    instance.syncWorkerManager = newSyncWorkerManager();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final EditNameDialog newEditNameDialog() {
    EditNameDialog instance = new EditNameDialog(newUserDetails());
    return instance;
  }

  public final EditUsernameDialog newEditUsernameDialog() {
    EditUsernameDialog instance = new EditUsernameDialog(newUserDetails());
    return instance;
  }

  public final EditUserEmailDialog newEditUserEmailDialog() {
    EditUserEmailDialog instance = new EditUserEmailDialog(newUserDetails());
    return instance;
  }

  public final SocialSearchBus newSocialSearchBus() {
    SocialSearchBus instance = new SocialSearchBus();
    return instance;
  }

  public final SearchGroupsBus newSearchGroupsBus() {
    SearchGroupsBus instance = new SearchGroupsBus();
    return instance;
  }

  public final SocialSearchPresenter newSocialSearchPresenter() {
    SocialSearchPresenter instance = new SocialSearchPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.navigator = newNavigator();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.socialSearchBus = newSocialSearchBus();
    instance.searchGroupsBus = newSearchGroupsBus();
    instance.userListBus = newUserListBus();
    return instance;
  }

  public final TrainingSummaryOptionsInteractor newTrainingSummaryOptionsInteractor() {
    TrainingSummaryOptionsInteractor instance = new TrainingSummaryOptionsInteractor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.activityDurationCalculator = newActivityDurationCalculator();
    instance.durationFormatter = newDurationFormatter();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final TrainingSummaryPresenterV2 newTrainingSummaryPresenterV2() {
    TrainingSummaryPresenterV2 instance = new TrainingSummaryPresenterV2();
    instance.setLifecycle(lifecycleProvider.get());
    instance.optionsInteractor = newTrainingSummaryOptionsInteractor();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.activityDurationCalculator = newActivityDurationCalculator();
    instance.activityDefinitionRepository = newActivityDefinitionRepository();
    return instance;
  }

  public final CurrentWorkoutPlanMapper newCurrentWorkoutPlanMapper() {
    CurrentWorkoutPlanMapper instance = new CurrentWorkoutPlanMapper();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final WorkoutHistoryItemRepository newWorkoutHistoryItemRepository() {
    WorkoutHistoryItemRepository instance = new WorkoutHistoryItemRepository();
    instance.mapper = newCurrentWorkoutPlanMapper();
    return instance;
  }

  public final WorkoutHistoryModel newWorkoutHistoryModel() {
    WorkoutHistoryModel instance = new WorkoutHistoryModel();
    instance.repository = newWorkoutHistoryItemRepository();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final PlanInstanceDataMapper newPlanInstanceDataMapper() {
    PlanInstanceDataMapper instance = new PlanInstanceDataMapper();
    return instance;
  }

  public final DeletePlanInstanceInteractor newDeletePlanInstanceInteractor() {
    DeletePlanInstanceInteractor instance = new DeletePlanInstanceInteractor();
    instance.mapper = newPlanInstanceDataMapper();
    instance.activityDataMapper = newActivityDataMapper();
    instance.userDetails = newUserDetails();
    instance.activityRepository = newActivityRepository();
    return instance;
  }

  public final WorkoutHistoryPresenter newWorkoutHistoryPresenter() {
    WorkoutHistoryPresenter instance = new WorkoutHistoryPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.model = newWorkoutHistoryModel();
    instance.deletePlanInstanceInteractor = newDeletePlanInstanceInteractor();
    instance.navigator = newNavigator();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final WorkoutHistoryAdapter newWorkoutHistoryAdapter() {
    WorkoutHistoryAdapter instance = new WorkoutHistoryAdapter();
    return instance;
  }

  public final ActivityBrowserItemMapper newActivityBrowserItemMapper() {
    ActivityBrowserItemMapper instance = new ActivityBrowserItemMapper();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.userDetails = newUserDetails();
    instance.durationFormatter = newDurationFormatter();
    return instance;
  }

  public final ActivityBrowserItemRepository newActivityBrowserItemRepository() {
    ActivityBrowserItemRepository instance = new ActivityBrowserItemRepository();
    instance.mapper = newActivityBrowserItemMapper();
    return instance;
  }

  public final ActivityBrowserModel newActivityBrowserModel() {
    ActivityBrowserModel instance = new ActivityBrowserModel();
    instance.repository = newActivityBrowserItemRepository();
    return instance;
  }

  public final ActivityFilterEquipmentItemRepository newActivityFilterEquipmentItemRepository() {
    ActivityFilterEquipmentItemRepository instance = new ActivityFilterEquipmentItemRepository();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  public final ActivityBrowserPresenter newActivityBrowserPresenter() {
    ActivityBrowserPresenter instance = new ActivityBrowserPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.model = newActivityBrowserModel();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.equipmentRepository = newActivityFilterEquipmentItemRepository();
    return instance;
  }

  public final CheckInBarcodeRepository newCheckInBarcodeRepository() {
    CheckInBarcodeRepository instance = new CheckInBarcodeRepository();
    return instance;
  }

  public final CheckInBarcodeGetInteractor newCheckInBarcodeGetInteractor() {
    CheckInBarcodeGetInteractor instance = new CheckInBarcodeGetInteractor();
    instance.mCheckInBarcodeRepository = newCheckInBarcodeRepository();
    return instance;
  }

  public final CheckInBarcodeDataMapper newCheckInBarcodeDataMapper() {
    CheckInBarcodeDataMapper instance = new CheckInBarcodeDataMapper();
    return instance;
  }

  public final CheckInBarcodeDeleteInteractor newCheckInBarcodeDeleteInteractor() {
    CheckInBarcodeDeleteInteractor instance = new CheckInBarcodeDeleteInteractor();
    instance.mCheckInBarcodeDataMapper = newCheckInBarcodeDataMapper();
    return instance;
  }

  public final CheckInBarcodesPresenter newCheckInBarcodesPresenter() {
    CheckInBarcodesPresenter instance = new CheckInBarcodesPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.checkInBarcodeGetInteractor = newCheckInBarcodeGetInteractor();
    instance.checkInBarcodeDeleteInteractor = newCheckInBarcodeDeleteInteractor();
    instance.navigator = newNavigator();
    instance.dialogFactory = newDialogFactory();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final CoachHomeScreenTabsInteractor newCoachHomeScreenTabsInteractor() {
    CoachHomeScreenTabsInteractor instance = new CoachHomeScreenTabsInteractor();
    instance.activity = activityProvider.get();
    return instance;
  }

  public final CoachMembershipInteractor newCoachMembershipInteractor() {
    CoachMembershipInteractor instance = new CoachMembershipInteractor();
    return instance;
  }

  public final CoachIabInteractor newCoachIabInteractor() {
    CoachIabInteractor instance = new CoachIabInteractor();
    instance.iabInteractor = newIabInteractor();
    instance.coachMembershipInteractor = newCoachMembershipInteractor();
    instance.userDetails = newUserDetails();
    instance.iabPaymentDataMapper = newIABPaymentDataMapper();
    return instance;
  }

  public final CoachHomeNavigationPresenter newCoachHomeNavigationPresenter() {
    CoachHomeNavigationPresenter instance = new CoachHomeNavigationPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.tabsInteractor = newCoachHomeScreenTabsInteractor();
    instance.coachIabInteractor = newCoachIabInteractor();
    return instance;
  }

  public final ActivityDiaryDayItemMapper newActivityDiaryDayItemMapper() {
    ActivityDiaryDayItemMapper instance = new ActivityDiaryDayItemMapper();
    instance.activityDefinitionRepository = newActivityDefinitionRepository();
    return instance;
  }

  public final LinkedActivitiesListItemGrouper newLinkedActivitiesListItemGrouper() {
    LinkedActivitiesListItemGrouper instance = new LinkedActivitiesListItemGrouper();
    return instance;
  }

  public final ActivityDiaryDaySelector newActivityDiaryDaySelector() {
    ActivityDiaryDaySelector instance = new ActivityDiaryDaySelector();
    return instance;
  }

  public final ActivityDiaryDaySelectInteractor newActivityDiaryDaySelectInteractor() {
    ActivityDiaryDaySelectInteractor instance = new ActivityDiaryDaySelectInteractor();
    instance.activityInfoInteractor = newActivityInfoInteractor();
    instance.activityInfoRepository = newActivityInfoRepository();
    instance.activityRepository = newActivityRepository();
    instance.activityDefinitionRepository = newActivityDefinitionRepository();
    instance.activityDataMapper = newActivityDataMapper();
    instance.selector = newActivityDiaryDaySelector();
    return instance;
  }

  public final ActivityDiaryDayFuturePlanDayRemoveInteractor newActivityDiaryDayFuturePlanDayRemoveInteractor() {
    ActivityDiaryDayFuturePlanDayRemoveInteractor instance = new ActivityDiaryDayFuturePlanDayRemoveInteractor();
    instance.activityRepository = newActivityRepository();
    instance.activityDataMapper = newActivityDataMapper();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final SelectionLinkableValidator newSelectionLinkableValidator() {
    SelectionLinkableValidator instance = new SelectionLinkableValidator();
    return instance;
  }

  public final TrainingDetailBottomMenuPresenter newTrainingDetailBottomMenuPresenter() {
    TrainingDetailBottomMenuPresenter instance = new TrainingDetailBottomMenuPresenter();
    instance.selectionLinkableValidator = newSelectionLinkableValidator();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final ActivityEditableDataSaveInteractor newActivityEditableDataSaveInteractor() {
    ActivityEditableDataSaveInteractor instance = new ActivityEditableDataSaveInteractor();
    instance.activityFactory = newActivityFactory();
    instance.activityDataMapper = newActivityDataMapper();
    instance.activityCalorieCalculator = newActivityCalorieCalculator();
    instance.activityRepository = newActivityRepository();
    return instance;
  }

  public final ActivityMultipleSaveInteractor newActivityMultipleSaveInteractor() {
    ActivityMultipleSaveInteractor instance = new ActivityMultipleSaveInteractor();
    instance.activityFactory = newActivityFactory();
    instance.activityDataMapper = newActivityDataMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final NavigationFabInteractor newNavigationFabInteractor() {
    NavigationFabInteractor instance = new NavigationFabInteractor();
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    instance.neoHealthGo = newNeoHealthGo();
    instance.neoHealthPulse = newNeoHealthPulse();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  public final FoodAppNavigator newFoodAppNavigator() {
    FoodAppNavigator instance = new FoodAppNavigator();
    instance.activity = activityProvider.get();
    instance.navigator = newNavigator();
    instance.externalActionHandler = newExternalActionHandler();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.becomeProController = newBecomeProController();
    return instance;
  }

  public final DeeplinkBus newDeeplinkBus() {
    DeeplinkBus instance = new DeeplinkBus();
    return instance;
  }

  public final DeeplinkHandler newDeeplinkHandler() {
    DeeplinkHandler instance = new DeeplinkHandler();
    instance.navigator = newNavigator();
    instance.foodAppNavigator = newFoodAppNavigator();
    instance.externalActionHandler = newExternalActionHandler();
    instance.context = applicationComponent.getContext();
    instance.deeplinkBus = newDeeplinkBus();
    instance.clubFeatures = newClubFeatures();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final NeoHealthOnyxMeasurementResponseDecoder newNeoHealthOnyxMeasurementResponseDecoder() {
    NeoHealthOnyxMeasurementResponseDecoder instance = new NeoHealthOnyxMeasurementResponseDecoder();
    instance.weightUnitSystem = applicationComponent.getWeightUnitSystem();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  public final NeoHealthOnxyQrCodeMapper newNeoHealthOnxyQrCodeMapper() {
    NeoHealthOnxyQrCodeMapper instance = new NeoHealthOnxyQrCodeMapper();
    instance.neoHealthOnyxMeasurementResponseDecoder = newNeoHealthOnyxMeasurementResponseDecoder();
    return instance;
  }

  public final JsonQrContentInteractor newJsonQrContentInteractor() {
    JsonQrContentInteractor instance = new JsonQrContentInteractor();
    instance.activityFactory = newActivityFactory();
    instance.activityDataMapper = newActivityDataMapper();
    instance.activityRepository = newActivityRepository();
    instance.activityDefinitionRepository = newActivityDefinitionRepository();
    instance.userDetails = newUserDetails();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final QrScannerJsonContentDelegate newQrScannerJsonContentDelegate() {
    QrScannerJsonContentDelegate instance = new QrScannerJsonContentDelegate();
    instance.navigator = newNavigator();
    instance.jsonQrContentInteractor = newJsonQrContentInteractor();
    instance.dialogFactory = newDialogFactory();
    return instance;
  }

  public final QrCodeRequester newQrCodeRequester() {
    QrCodeRequester instance = new QrCodeRequester();
    instance.apiClient = newApiClient();
    return instance;
  }

  public final QrScannerLfConnectDelegate newQrScannerLfConnectDelegate() {
    QrScannerLfConnectDelegate instance = new QrScannerLfConnectDelegate();
    instance.navigator = newNavigator();
    instance.qrCodeRequester = newQrCodeRequester();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.dialogFactory = newDialogFactory();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  public final QrScannerResultHandler newQrScannerResultHandler() {
    QrScannerResultHandler instance = new QrScannerResultHandler();
    instance.navigator = newNavigator();
    instance.deeplinkHandler = newDeeplinkHandler();
    instance.neoHealthOnyxQrCodeMapper = newNeoHealthOnxyQrCodeMapper();
    instance.jsonContentDelegate = newQrScannerJsonContentDelegate();
    instance.lfConnectDelegate = newQrScannerLfConnectDelegate();
    return instance;
  }

  public final TrainingDetailsPresenter newTrainingDetailsPresenter() {
    TrainingDetailsPresenter instance = new TrainingDetailsPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.userDetails = newUserDetails();
    instance.navigator = newNavigator();
    instance.activityRepository = newActivityRepository();
    instance.activityDataMapper = newActivityDataMapper();
    instance.itemMapper = newActivityDiaryDayItemMapper();
    instance.linkedActivitiesListItemGrouper = newLinkedActivitiesListItemGrouper();
    instance.selectInteractor = newActivityDiaryDaySelectInteractor();
    instance.futurePlanDayRemoveInteractor = newActivityDiaryDayFuturePlanDayRemoveInteractor();
    instance.bottomMenuPresenter = newTrainingDetailBottomMenuPresenter();
    instance.deletePlanInstanceInteractor = newDeletePlanInstanceInteractor();
    instance.editableDataSaveInteractor = newActivityEditableDataSaveInteractor();
    instance.activityMultipleSaveInteractor = newActivityMultipleSaveInteractor();
    instance.confirmationTextFactory = newConfirmationTextFactory();
    instance.navigationFabInteractor = newNavigationFabInteractor();
    instance.displayDensityInteractor = newTrainingSettingsDisplayDensityInteractor();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.qrCodeHandler = newQrScannerResultHandler();
    instance.syncWorkerManager = newSyncWorkerManager();
    return instance;
  }

  public final DiaryVideoOnDemandItemInteractor newDiaryVideoOnDemandItemInteractor() {
    DiaryVideoOnDemandItemInteractor instance = new DiaryVideoOnDemandItemInteractor();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final DiaryDayInfoMapper newDiaryDayInfoMapper() {
    DiaryDayInfoMapper instance = new DiaryDayInfoMapper();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final DiaryActivityItemRepository newDiaryActivityItemRepository() {
    DiaryActivityItemRepository instance = new DiaryActivityItemRepository();
    instance.mapper = newDiaryDayInfoMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final HabitMapper newHabitMapper() {
    HabitMapper instance = new HabitMapper();
    return instance;
  }

  public final HabitRepository newHabitRepository() {
    HabitRepository instance = new HabitRepository();
    instance.mapper = newHabitMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final DiaryItemInteractor newDiaryItemInteractor() {
    DiaryItemInteractor instance = new DiaryItemInteractor();
    instance.diaryVideoOnDemandItemInteractor = newDiaryVideoOnDemandItemInteractor();
    instance.diaryActivityItemRepository = newDiaryActivityItemRepository();
    instance.diaryEventItemInteractor = newDiaryEventItemInteractor();
    instance.habitRepository = newHabitRepository();
    instance.clubFeatures = newClubFeatures();
    return instance;
  }

  public final DiaryItemClickInteractor newDiaryItemClickInteractor() {
    DiaryItemClickInteractor instance = new DiaryItemClickInteractor();
    instance.navigator = newNavigator();
    instance.activityRepository = newActivityRepository();
    instance.userDetails = newUserDetails();
    instance.dialogFactory = newDialogFactory();
    instance.becomeProController = newBecomeProController();
    return instance;
  }

  public final DiaryPresenter newDiaryPresenter() {
    DiaryPresenter instance = new DiaryPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.diaryItemInteractor = newDiaryItemInteractor();
    instance.diaryItemClickInteractor = newDiaryItemClickInteractor();
    instance.diaryEventItemInteractor = newDiaryEventItemInteractor();
    instance.clubFeatures = newClubFeatures();
    instance.syncWorkerManager = newSyncWorkerManager();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.confirmationTextFactory = newConfirmationTextFactory();
    instance.activityBrowserResultSimpleHelper = createActivityBrowserResultSimpleHelper();
    return instance;
  }

  public final NotificationMapper newNotificationMapper() {
    NotificationMapper instance = new NotificationMapper();
    return instance;
  }

  public final NotificationRepository newNotificationRepository() {
    NotificationRepository instance = new NotificationRepository();
    instance.notificationMapper = newNotificationMapper();
    return instance;
  }

  public final NotificationDataMapper newNotificationDataMapper() {
    NotificationDataMapper instance = new NotificationDataMapper();
    return instance;
  }

  public final NotificationCenterPresenter newNotificationCenterPresenter() {
    NotificationCenterPresenter instance = new NotificationCenterPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.notificationRepository = newNotificationRepository();
    instance.notificationDataMapper = newNotificationDataMapper();
    instance.syncWorkerManager = newSyncWorkerManager();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final NotificationCenterAdapter newNotificationCenterAdapter() {
    NotificationCenterAdapter instance = new NotificationCenterAdapter();
    return instance;
  }

  public final HabitDataMapper newHabitDataMapper() {
    HabitDataMapper instance = new HabitDataMapper();
    return instance;
  }

  public final HabitFactory newHabitFactory() {
    HabitFactory instance = new HabitFactory();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final HabitInteractor newHabitInteractor() {
    HabitInteractor instance = new HabitInteractor();
    instance.habitDataMapper = newHabitDataMapper();
    instance.habitRepository = newHabitRepository();
    instance.habitFactory = newHabitFactory();
    return instance;
  }

  public final HabitIntakePresenter newHabitIntakePresenter() {
    HabitIntakePresenter instance = new HabitIntakePresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.habitInteractor = newHabitInteractor();
    instance.navigator = newNavigator();
    instance.userDetails = newUserDetails();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final SocialUpdateApiResponseParser newSocialUpdateApiResponseParser() {
    SocialUpdateApiResponseParser instance = new SocialUpdateApiResponseParser();
    return instance;
  }

  public final SocialUpdateDetailApiResponseParser newSocialUpdateDetailApiResponseParser() {
    SocialUpdateDetailApiResponseParser instance = new SocialUpdateDetailApiResponseParser();
    return instance;
  }

  public final SocialUpdateMapper newSocialUpdateMapper() {
    SocialUpdateMapper instance = new SocialUpdateMapper();
    return instance;
  }

  public final SocialUpdateRequester newSocialUpdateRequester() {
    SocialUpdateRequester instance = new SocialUpdateRequester();
    instance.apiClient = newApiClient();
    instance.socialUpdateParser = newSocialUpdateApiResponseParser();
    instance.socialUpdateDetailParser = newSocialUpdateDetailApiResponseParser();
    instance.userCompactParser = newUserCompactApiResponseParser();
    instance.userCompactMapper = newUserCompactMapper();
    instance.socialUpdateMapper = newSocialUpdateMapper();
    return instance;
  }

  public final UserProfileRetrieveInteractor newUserProfileRetrieveInteractor() {
    UserProfileRetrieveInteractor instance = new UserProfileRetrieveInteractor();
    instance.userProfileRequester = newUserProfileRequester();
    instance.userDetails = newUserDetails();
    instance.socialUpdateRequester = newSocialUpdateRequester();
    return instance;
  }

  public final UserProfileBus newUserProfileBus() {
    UserProfileBus instance = new UserProfileBus();
    return instance;
  }

  public final ReportPresenter newReportPresenter() {
    ReportPresenter instance = new ReportPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.context = applicationComponent.getContext();
    instance.dialogFactory = newDialogFactory();
    instance.apiClient = newRetrofitApiClient();
    return instance;
  }

  public final UserRepository newUserRepository() {
    UserRepository instance = new UserRepository();
    instance.mapper = newUserMapper();
    return instance;
  }

  public final UserDataMapper newUserDataMapper() {
    UserDataMapper instance = new UserDataMapper();
    return instance;
  }

  public final ImageUploaderInteractor newImageUploaderInteractor() {
    ImageUploaderInteractor instance = new ImageUploaderInteractor();
    instance.imageUploadRequester = newImageUploadRequester();
    return instance;
  }

  public final UserProfileImageInteractor newUserProfileImageInteractor() {
    UserProfileImageInteractor instance = new UserProfileImageInteractor();
    instance.userRepository = newUserRepository();
    instance.userDataMapper = newUserDataMapper();
    instance.imageUploaderInteractor = newImageUploaderInteractor();
    instance.syncWorkerManager = newSyncWorkerManager();
    return instance;
  }

  public final UserProfilePresenter newUserProfilePresenter() {
    UserProfilePresenter instance = new UserProfilePresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.retrieveInteractor = newUserProfileRetrieveInteractor();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.userDetails = newUserDetails();
    instance.navigator = newNavigator();
    instance.userProfileBus = newUserProfileBus();
    instance.blockUserInteractor = newBlockUserInteractor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.reportPresenter = newReportPresenter();
    instance.userProfileImageInteractor = newUserProfileImageInteractor();
    return instance;
  }

  public final ScheduleWorkout newScheduleWorkout() {
    ScheduleWorkout instance = new ScheduleWorkout();
    instance.activityDataMapper = newActivityDataMapper();
    instance.activityFactory = newActivityFactory();
    instance.planInstanceDataMapper = newPlanInstanceDataMapper();
    instance.planDefinitionRepository = newPlanDefinitionRepository();
    return instance;
  }

  public final PlanInstanceMapper newPlanInstanceMapper() {
    PlanInstanceMapper instance = new PlanInstanceMapper();
    return instance;
  }

  public final PlanInstanceRepository newPlanInstanceRepository() {
    PlanInstanceRepository instance = new PlanInstanceRepository();
    instance.mapper = newPlanInstanceMapper();
    return instance;
  }

  public final ScheduleWorkoutPresenter newScheduleWorkoutPresenter() {
    ScheduleWorkoutPresenter instance = new ScheduleWorkoutPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.userDetails = newUserDetails();
    instance.scheduleWorkout = newScheduleWorkout();
    instance.planDefinitionRepository = newPlanDefinitionRepository();
    instance.planInstanceRepository = newPlanInstanceRepository();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final CmaCustomLoginPresenter newCmaCustomLoginPresenter() {
    CmaCustomLoginPresenter instance = new CmaCustomLoginPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.navigator = newNavigator();
    instance.customAccessPresenter = newCmaCustomAccessPresenter();
    instance.networkDetector = newNetworkDetector();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final AccessModel createAccessModel() {
    return newAccessModel();
  }
  public final AccessRequester createAccessRequester() {
    return newAccessRequester();
  }
  public final AccountSettingsPresenter createAccountSettingsPresenter() {
    return newAccountSettingsPresenter();
  }
  public final ActAsUserProvider createActAsUserProvider() {
    return newActAsUserProvider();
  }
  public final ActivityBrowserItemMapper createActivityBrowserItemMapper() {
    return newActivityBrowserItemMapper();
  }
  public final ActivityBrowserModel createActivityBrowserModel() {
    return newActivityBrowserModel();
  }
  public final ActivityBrowserPresenter createActivityBrowserPresenter() {
    return newActivityBrowserPresenter();
  }
  public final ActivityCoreApiClient createActivityCoreApiClient() {
    return newActivityCoreApiClient();
  }
  public final ActivityDataMapper createActivityDataMapper() {
    return newActivityDataMapper();
  }
  public final ActivityDefinitionDataMapper createActivityDefinitionDataMapper() {
    return newActivityDefinitionDataMapper();
  }
  public final ActivityDefinitionMapper createActivityDefinitionMapper() {
    return newActivityDefinitionMapper();
  }
  public final ActivityDefinitionPreloader createActivityDefinitionPreloader() {
    return newActivityDefinitionPreloader();
  }
  public final ActivityDiaryDayFuturePlanDayRemoveInteractor createActivityDiaryDayFuturePlanDayRemoveInteractor() {
    return newActivityDiaryDayFuturePlanDayRemoveInteractor();
  }
  public final ActivityDiaryDayItemMapper createActivityDiaryDayItemMapper() {
    return newActivityDiaryDayItemMapper();
  }
  public final ActivityDiaryDaySelectInteractor createActivityDiaryDaySelectInteractor() {
    return newActivityDiaryDaySelectInteractor();
  }
  public final ActivityDiaryDaySelector createActivityDiaryDaySelector() {
    return newActivityDiaryDaySelector();
  }
  public final ActivityDurationCalculator createActivityDurationCalculator() {
    return newActivityDurationCalculator();
  }
  public final ActivityEditorPresenter createActivityEditorPresenter() {
    return newActivityEditorPresenter();
  }
  public final ActivityFilterEquipmentItemRepository createActivityFilterEquipmentItemRepository() {
    return newActivityFilterEquipmentItemRepository();
  }
  public final ActivityHeartRateSessionDataMapper createActivityHeartRateSessionDataMapper() {
    return newActivityHeartRateSessionDataMapper();
  }
  public final ActivityHeartRateSessionRepository createActivityHeartRateSessionRepository() {
    return newActivityHeartRateSessionRepository();
  }
  public final ActivityHeartRateSessionRequester createActivityHeartRateSessionRequester() {
    return newActivityHeartRateSessionRequester();
  }
  public final ActivityInstructionMapper createActivityInstructionMapper() {
    return newActivityInstructionMapper();
  }
  public final ActivityInstructionRepository createActivityInstructionRepository() {
    return newActivityInstructionRepository();
  }
  public final ActivityPlayerBus createActivityPlayerBus() {
    return newActivityPlayerBus();
  }
  public final ActivityPlayerController createActivityPlayerController() {
    return newActivityPlayerController();
  }
  public final ActivityPlayerControlsPresenter createActivityPlayerControlsPresenter() {
    return newActivityPlayerControlsPresenter();
  }
  public final ActivityPlayerPresenter createActivityPlayerPresenter() {
    return newActivityPlayerPresenter();
  }
  public final ActivityPlayerRetrieveInteractor createActivityPlayerRetrieveInteractor() {
    return newActivityPlayerRetrieveInteractor();
  }
  public final ActivityPlayerViewBus createActivityPlayerViewBus() {
    return newActivityPlayerViewBus();
  }
  public final ActivityPlaylistFactory createActivityPlaylistFactory() {
    return newActivityPlaylistFactory();
  }
  public final ActivityRepository createActivityRepository() {
    return newActivityRepository();
  }
  public final ActivityRestPlayer createActivityRestPlayer() {
    return newActivityRestPlayer();
  }
  public final AddClientPresenter createAddClientPresenter() {
    return newAddClientPresenter();
  }
  public final AdjustResizeKeyboardHelper createAdjustResizeKeyboardHelper() {
    return newAdjustResizeKeyboardHelper();
  }
  public final AdjustResizeKeyboardScrollViewHelper createAdjustResizeKeyboardScrollViewHelper() {
    return newAdjustResizeKeyboardScrollViewHelper();
  }
  public final ApiErrorHandler createApiErrorHandler() {
    return newApiErrorHandler();
  }
  public final AppInformationProvider createAppInformationProvider() {
    return newAppInformationProvider();
  }
  public final BannerApiResponseParser createBannerApiResponseParser() {
    return newBannerApiResponseParser();
  }
  public final BannerDataMapper createBannerDataMapper() {
    return newBannerDataMapper();
  }
  public final BannerMapper createBannerMapper() {
    return newBannerMapper();
  }
  public final BannerRequester createBannerRequester() {
    return newBannerRequester();
  }
  public final BecomeProController createBecomeProController() {
    return newBecomeProController();
  }
  public final BecomeProController injectBecomeProController() {
    return newBecomeProController();
  }
  public final BlockUserInteractor createBlockUserInteractor() {
    return newBlockUserInteractor();
  }
  public final BodyMetricDefinitionDataMapper createBodyMetricDefinitionDataMapper() {
    return newBodyMetricDefinitionDataMapper();
  }
  public final BodyMetricDefinitionMapper createBodyMetricDefinitionMapper() {
    return newBodyMetricDefinitionMapper();
  }
  public final BodyMetricDefinitionPreloader createBodyMetricDefinitionPreloader() {
    return newBodyMetricDefinitionPreloader();
  }
  public final BodyMetricDefinitionRepository createBodyMetricDefinitionRepository() {
    return newBodyMetricDefinitionRepository();
  }
  public final BodyMetricMapper createBodyMetricMapper() {
    return newBodyMetricMapper();
  }
  public final BodyMetricUnitSystemConverter createBodyMetricUnitSystemConverter() {
    return newBodyMetricUnitSystemConverter();
  }
  public final CardioActivityPlayer createCardioActivityPlayer() {
    return newCardioActivityPlayer();
  }
  public final CertificateTransparencyProvider createCertificateTransparencyProvider() {
    return newCertificateTransparencyProvider();
  }
  public final ChallengeAdapterBus createChallengeAdapterBus() {
    return newChallengeAdapterBus();
  }
  public final ChallengeApiResponseParser createChallengeApiResponseParser() {
    return newChallengeApiResponseParser();
  }
  public final ChallengeDetailInteractor createChallengeDetailInteractor() {
    return newChallengeDetailInteractor();
  }
  public final ChallengeDetailPresenter createChallengeDetailPresenter() {
    return newChallengeDetailPresenter();
  }
  public final ChallengeMapper createChallengeMapper() {
    return newChallengeMapper();
  }
  public final ChallengeOverviewPresenter createChallengeOverviewPresenter() {
    return newChallengeOverviewPresenter();
  }
  public final ChallengeOverviewRetrieveInteractor createChallengeOverviewRetrieveInteractor() {
    return newChallengeOverviewRetrieveInteractor();
  }
  public final ChallengesApiResponseParser createChallengesApiResponseParser() {
    return newChallengesApiResponseParser();
  }
  public final CheckInBarcodeDataMapper createCheckInBarcodeDataMapper() {
    return newCheckInBarcodeDataMapper();
  }
  public final CheckInBarcodeDeleteInteractor createCheckInBarcodeDeleteInteractor() {
    return newCheckInBarcodeDeleteInteractor();
  }
  public final CheckInBarcodeGetInteractor createCheckInBarcodeGetInteractor() {
    return newCheckInBarcodeGetInteractor();
  }
  public final CheckInBarcodeRepository createCheckInBarcodeRepository() {
    return newCheckInBarcodeRepository();
  }
  public final CheckInBarcodesPresenter createCheckInBarcodesPresenter() {
    return newCheckInBarcodesPresenter();
  }
  public final ClubAppSettingsApiResponseParser createClubAppSettingsApiResponseParser() {
    return newClubAppSettingsApiResponseParser();
  }
  public final ClubAppSettingsMapper createClubAppSettingsMapper() {
    return newClubAppSettingsMapper();
  }
  public final ClubAppSettingsSyncTask createClubAppSettingsSyncTask() {
    return newClubAppSettingsSyncTask();
  }
  public final ClubBannerSyncTask createClubBannerSyncTask() {
    return newClubBannerSyncTask();
  }
  public final ClubDataMapper createClubDataMapper() {
    return newClubDataMapper();
  }
  public final ClubEventDataMapper createClubEventDataMapper() {
    return newClubEventDataMapper();
  }
  public final ClubEventMapper createClubEventMapper() {
    return newClubEventMapper();
  }
  public final ClubEventRequester createClubEventRequester() {
    return newClubEventRequester();
  }
  public final ClubEventSyncTask createClubEventSyncTask() {
    return newClubEventSyncTask();
  }
  public final ClubFeatureDataMapper createClubFeatureDataMapper() {
    return newClubFeatureDataMapper();
  }
  public final ClubFeatureMapper createClubFeatureMapper() {
    return newClubFeatureMapper();
  }
  public final ClubFeatureRepository createClubFeatureRepository() {
    return newClubFeatureRepository();
  }
  public final ClubFeatures injectClubFeatures() {
    return newClubFeatures();
  }
  public final ClubGoalApiResponseParser createClubGoalApiResponseParser() {
    return newClubGoalApiResponseParser();
  }
  public final ClubGoalDataMapper createClubGoalDataMapper() {
    return newClubGoalDataMapper();
  }
  public final ClubGoalMapper createClubGoalMapper() {
    return newClubGoalMapper();
  }
  public final ClubGoalRepository createClubGoalRepository() {
    return newClubGoalRepository();
  }
  public final ClubGoalRequester createClubGoalRequester() {
    return newClubGoalRequester();
  }
  public final ClubGoalSyncTask createClubGoalSyncTask() {
    return newClubGoalSyncTask();
  }
  public final ClubMapper createClubMapper() {
    return newClubMapper();
  }
  public final ClubMemberCoachesRequester createClubMemberCoachesRequester() {
    return newClubMemberCoachesRequester();
  }
  public final ClubMemberDataMapper createClubMemberDataMapper() {
    return newClubMemberDataMapper();
  }
  public final ClubMemberInteractor createClubMemberInteractor() {
    return newClubMemberInteractor();
  }
  public final ClubMemberMapper createClubMemberMapper() {
    return newClubMemberMapper();
  }
  public final ClubMemberProDetailPresenter createClubMemberProDetailPresenter() {
    return newClubMemberProDetailPresenter();
  }
  public final ClubPrefsDataMapper createClubPrefsDataMapper() {
    return newClubPrefsDataMapper();
  }
  public final ClubSubscribedContentDataMapper createClubSubscribedContentDataMapper() {
    return newClubSubscribedContentDataMapper();
  }
  public final ClubSubscribedContentMapper createClubSubscribedContentMapper() {
    return newClubSubscribedContentMapper();
  }
  public final ClubSubscribedContentRepository createClubSubscribedContentRepository() {
    return newClubSubscribedContentRepository();
  }
  public final ClubSwitcherItemMapper createClubSwitcherItemMapper() {
    return newClubSwitcherItemMapper();
  }
  public final ClubSwitcherItemRepository createClubSwitcherItemRepository() {
    return newClubSwitcherItemRepository();
  }
  public final ClubSwitcherPresenter createClubSwitcherPresenter() {
    return newClubSwitcherPresenter();
  }
  public final ClubSyncTask createClubSyncTask() {
    return newClubSyncTask();
  }
  public final ClubV0ApiResponseParser createClubV0ApiResponseParser() {
    return newClubV0ApiResponseParser();
  }
  public final ClubV0SingleApiResponseParser createClubV0SingleApiResponseParser() {
    return newClubV0SingleApiResponseParser();
  }
  public final CmaCustomLoginPresenter createCmaCustomLoginPresenter() {
    return newCmaCustomLoginPresenter();
  }
  public final CmaCustomRegistrationPresenter createCmaCustomRegistrationPresenter() {
    return newCmaCustomRegistrationPresenter();
  }
  public final CoachClientActivityHeartRateSessionRequester createCoachClientActivityHeartRateSessionRequester() {
    return newCoachClientActivityHeartRateSessionRequester();
  }
  public final CoachClientListModel createCoachClientListModel() {
    return newCoachClientListModel();
  }
  public final CoachClientMapper createCoachClientMapper() {
    return newCoachClientMapper();
  }
  public final CoachClientSelectInteractor createCoachClientSelectInteractor() {
    return newCoachClientSelectInteractor();
  }
  public final CoachClientSyncTask createCoachClientSyncTask() {
    return newCoachClientSyncTask();
  }
  public final CoachClientUpdateProInteractor createCoachClientUpdateProInteractor() {
    return newCoachClientUpdateProInteractor();
  }
  public final CoachClubSwitcherPresenter createCoachClubSwitcherPresenter() {
    return newCoachClubSwitcherPresenter();
  }
  public final CoachHomeNavigationPresenter createCoachHomeNavigationPresenter() {
    return newCoachHomeNavigationPresenter();
  }
  public final CoachHomeScreenTabsInteractor createCoachHomeScreenTabsInteractor() {
    return newCoachHomeScreenTabsInteractor();
  }
  public final CoachMembershipInteractor createCoachMembershipInteractor() {
    return newCoachMembershipInteractor();
  }
  public final CoachOnboardingPresenter createCoachOnboardingPresenter() {
    return newCoachOnboardingPresenter();
  }
  public final ComposeNotePresenter createComposeNotePresenter() {
    return newComposeNotePresenter();
  }
  public final ComposeNoteSaveInteractor createComposeNoteSaveInteractor() {
    return newComposeNoteSaveInteractor();
  }
  public final ComposePostPresenter createComposePostPresenter() {
    return newComposePostPresenter();
  }
  public final ConfirmationTextFactory createConfirmationTextFactory() {
    return newConfirmationTextFactory();
  }
  public final CurrentWorkoutPlanMapper createCurrentWorkoutPlanMapper() {
    return newCurrentWorkoutPlanMapper();
  }
  public final CustomHomeScreenSettingsDataMapper createCustomHomeScreenSettingsDataMapper() {
    return newCustomHomeScreenSettingsDataMapper();
  }
  public final CustomHomeScreenSettingsMapper createCustomHomeScreenSettingsMapper() {
    return newCustomHomeScreenSettingsMapper();
  }
  public final CustomHomeScreenSettingsRepository createCustomHomeScreenSettingsRepository() {
    return newCustomHomeScreenSettingsRepository();
  }
  public final DateFormatter createDateFormatter() {
    return newDateFormatter();
  }
  public final DeeplinkBus createDeeplinkBus() {
    return newDeeplinkBus();
  }
  public final DeviceRegistrationDataMapper createDeviceRegistrationDataMapper() {
    return newDeviceRegistrationDataMapper();
  }
  public final DialogFactory injectDialogFactory() {
    return newDialogFactory();
  }
  public final DiaryActivityItemRepository createDiaryActivityItemRepository() {
    return newDiaryActivityItemRepository();
  }
  public final DiaryDayInfoMapper createDiaryDayInfoMapper() {
    return newDiaryDayInfoMapper();
  }
  public final DiaryEventItemInteractor createDiaryEventItemInteractor() {
    return newDiaryEventItemInteractor();
  }
  public final DiaryEventItemMapper createDiaryEventItemMapper() {
    return newDiaryEventItemMapper();
  }
  public final DiaryItemClickInteractor createDiaryItemClickInteractor() {
    return newDiaryItemClickInteractor();
  }
  public final DiaryItemInteractor createDiaryItemInteractor() {
    return newDiaryItemInteractor();
  }
  public final DiaryPresenter createDiaryPresenter() {
    return newDiaryPresenter();
  }
  public final DiaryVideoOnDemandItemInteractor createDiaryVideoOnDemandItemInteractor() {
    return newDiaryVideoOnDemandItemInteractor();
  }
  public final DistanceConverter getDistanceConverter() {
    return newDistanceConverter();
  }
  public final DistanceUnit createDistanceUnit() {
    return newDistanceUnit();
  }
  public final DistanceUnit getDistanceUnit() {
    return newDistanceUnit();
  }
  public final DownloadClubEntities createDownloadClubEntities() {
    return newDownloadClubEntities();
  }
  public final DownloadClubEvents createDownloadClubEvents() {
    return newDownloadClubEvents();
  }
  public final DownloadClubs createDownloadClubs() {
    return newDownloadClubs();
  }
  public final DownloadCoachClients createDownloadCoachClients() {
    return newDownloadCoachClients();
  }
  public final EditClientBankPresenter createEditClientBankPresenter() {
    return newEditClientBankPresenter();
  }
  public final EditClientBasicInfoPresenter createEditClientBasicInfoPresenter() {
    return newEditClientBasicInfoPresenter();
  }
  public final EditNameDialog createEditNameDialog() {
    return newEditNameDialog();
  }
  public final EditUserEmailDialog createEditUserEmailDialog() {
    return newEditUserEmailDialog();
  }
  public final EditUsernameDialog createEditUsernameDialog() {
    return newEditUsernameDialog();
  }
  public final FeedbackOptionsPresenter createFeedbackOptionsPresenter() {
    return newFeedbackOptionsPresenter();
  }
  public final FirebaseAnalyticsInteractor injectFirebaseAnalyticsInteractor() {
    return newFirebaseAnalyticsInteractor();
  }
  public final FitnessApiClient createFitnessApiClient() {
    return newFitnessApiClient();
  }
  public final FitnessDialogFactory createFitnessDialogFactory() {
    return newFitnessDialogFactory();
  }
  public final GoalRetrieveInteractor injectGoalRetrieveInteractor() {
    return newGoalRetrieveInteractor();
  }
  public final GroupApiResponseParser createGroupApiResponseParser() {
    return newGroupApiResponseParser();
  }
  public final GroupDataMapper createGroupDataMapper() {
    return newGroupDataMapper();
  }
  public final GroupDetailApiResponseParser createGroupDetailApiResponseParser() {
    return newGroupDetailApiResponseParser();
  }
  public final GroupDetailBus createGroupDetailBus() {
    return newGroupDetailBus();
  }
  public final GroupDetailInteractor createGroupDetailInteractor() {
    return newGroupDetailInteractor();
  }
  public final GroupDetailPresenter createGroupDetailPresenter() {
    return newGroupDetailPresenter();
  }
  public final GroupMapper createGroupMapper() {
    return newGroupMapper();
  }
  public final GroupMembersPresenter createGroupMembersPresenter() {
    return newGroupMembersPresenter();
  }
  public final GroupOverviewBus createGroupOverviewBus() {
    return newGroupOverviewBus();
  }
  public final GroupOverviewItemMapper createGroupOverviewItemMapper() {
    return newGroupOverviewItemMapper();
  }
  public final GroupOverviewItemRepository createGroupOverviewItemRepository() {
    return newGroupOverviewItemRepository();
  }
  public final GroupRepository createGroupRepository() {
    return newGroupRepository();
  }
  public final HabitDataMapper createHabitDataMapper() {
    return newHabitDataMapper();
  }
  public final HabitFactory createHabitFactory() {
    return newHabitFactory();
  }
  public final HabitIntakePresenter createHabitIntakePresenter() {
    return newHabitIntakePresenter();
  }
  public final HabitMapper createHabitMapper() {
    return newHabitMapper();
  }
  public final HabitRepository createHabitRepository() {
    return newHabitRepository();
  }
  public final HeartRateJsonParser createHeartRateJsonParser() {
    return newHeartRateJsonParser();
  }
  public final HeartRateMeasureBus createHeartRateMeasureBus() {
    return newHeartRateMeasureBus();
  }
  public final HeartRateMeasureModel createHeartRateMeasureModel() {
    return newHeartRateMeasureModel();
  }
  public final HeartRateMeasurePresenter createHeartRateMeasurePresenter() {
    return newHeartRateMeasurePresenter();
  }
  public final HeartRateMeasurementDraftDataFactory createHeartRateMeasurementDraftDataFactory() {
    return newHeartRateMeasurementDraftDataFactory();
  }
  public final HeartRateMeasurementModel createHeartRateMeasurementModel() {
    return newHeartRateMeasurementModel();
  }
  public final HeartRateMeasurementPresenter createHeartRateMeasurementPresenter() {
    return newHeartRateMeasurementPresenter();
  }
  public final HeartRateNotificationManager createHeartRateNotificationManager() {
    return newHeartRateNotificationManager();
  }
  public final HeartRateSquasher createHeartRateSquasher() {
    return newHeartRateSquasher();
  }
  public final HelpSettingsPresenter createHelpSettingsPresenter() {
    return newHelpSettingsPresenter();
  }
  public final HttpRequester createHttpRequester() {
    return newHttpRequester();
  }
  public final IABPaymentDataMapper createIABPaymentDataMapper() {
    return newIABPaymentDataMapper();
  }
  public final IabInteractor createIabInteractor() {
    return newIabInteractor();
  }
  public final ImageUploaderInteractor createImageUploaderInteractor() {
    return newImageUploaderInteractor();
  }
  public final JsonQrContentInteractor createJsonQrContentInteractor() {
    return newJsonQrContentInteractor();
  }
  public final LengthConverter createLengthConverter() {
    return newLengthConverter();
  }
  public final LinkedActivitiesListItemGrouper createLinkedActivitiesListItemGrouper() {
    return newLinkedActivitiesListItemGrouper();
  }
  public final MedicalInfoDataMapper createMedicalInfoDataMapper() {
    return newMedicalInfoDataMapper();
  }
  public final MedicalInfoFactory createMedicalInfoFactory() {
    return newMedicalInfoFactory();
  }
  public final MedicalInfoMapper createMedicalInfoMapper() {
    return newMedicalInfoMapper();
  }
  public final MedicalInfoModel createMedicalInfoModel() {
    return newMedicalInfoModel();
  }
  public final MedicalInfoPresenter createMedicalInfoPresenter() {
    return newMedicalInfoPresenter();
  }
  public final MemberNoteDataMapper createMemberNoteDataMapper() {
    return newMemberNoteDataMapper();
  }
  public final MemberNoteMapper createMemberNoteMapper() {
    return newMemberNoteMapper();
  }
  public final MemberNoteRepository createMemberNoteRepository() {
    return newMemberNoteRepository();
  }
  public final MemberPermissionPrefsDataMapper createMemberPermissionPrefsDataMapper() {
    return newMemberPermissionPrefsDataMapper();
  }
  public final MemberPermissionsMapper createMemberPermissionsMapper() {
    return newMemberPermissionsMapper();
  }
  public final MemberPermissionsRequester createMemberPermissionsRequester() {
    return newMemberPermissionsRequester();
  }
  public final MemberPermissionsSyncTask createMemberPermissionsSyncTask() {
    return newMemberPermissionsSyncTask();
  }
  public final MessageInteractor createMessageInteractor() {
    return newMessageInteractor();
  }
  public final MessageMapper createMessageMapper() {
    return newMessageMapper();
  }
  public final MicroservicesRetrofitFactory createMicroservicesRetrofitFactory() {
    return newMicroservicesRetrofitFactory();
  }
  public final NavigationItemDataMapper createNavigationItemDataMapper() {
    return newNavigationItemDataMapper();
  }
  public final NavigationItemMapper createNavigationItemMapper() {
    return newNavigationItemMapper();
  }
  public final Navigator injectNavigator() {
    return newNavigator();
  }
  public final NavigatorVideoOnDemand createNavigatorVideoOnDemand() {
    return newNavigatorVideoOnDemand();
  }
  public final NeoHealthGoCommandFactory createNeoHealthGoCommandFactory() {
    return newNeoHealthGoCommandFactory();
  }
  public final NeoHealthGoHeartRateController createNeoHealthGoHeartRateController() {
    return newNeoHealthGoHeartRateController();
  }
  public final NeoHealthGoReminderInteractor createNeoHealthGoReminderInteractor() {
    return newNeoHealthGoReminderInteractor();
  }
  public final NeoHealthGoServiceBus createNeoHealthGoServiceBus() {
    return newNeoHealthGoServiceBus();
  }
  public final NeoHealthGoSettingsModel createNeoHealthGoSettingsModel() {
    return newNeoHealthGoSettingsModel();
  }
  public final NeoHealthGoSettingsPresenter createNeoHealthGoSettingsPresenter() {
    return newNeoHealthGoSettingsPresenter();
  }
  public final NeoHealthOneCommandFactory createNeoHealthOneCommandFactory() {
    return newNeoHealthOneCommandFactory();
  }
  public final NeoHealthOneServiceBus createNeoHealthOneServiceBus() {
    return newNeoHealthOneServiceBus();
  }
  public final NeoHealthOneSettingsModel createNeoHealthOneSettingsModel() {
    return newNeoHealthOneSettingsModel();
  }
  public final NeoHealthOneSettingsPresenter createNeoHealthOneSettingsPresenter() {
    return newNeoHealthOneSettingsPresenter();
  }
  public final NeoHealthOnxyQrCodeMapper createNeoHealthOnxyQrCodeMapper() {
    return newNeoHealthOnxyQrCodeMapper();
  }
  public final NeoHealthOnyx createNeoHealthOnyx() {
    return newNeoHealthOnyx();
  }
  public final NeoHealthOnyxSettingsModel createNeoHealthOnyxSettingsModel() {
    return newNeoHealthOnyxSettingsModel();
  }
  public final NeoHealthOnyxSettingsPresenter createNeoHealthOnyxSettingsPresenter() {
    return newNeoHealthOnyxSettingsPresenter();
  }
  public final NeoHealthPulseHeartRateController createNeoHealthPulseHeartRateController() {
    return newNeoHealthPulseHeartRateController();
  }
  public final NeoHealthPulseSettingsPresenter createNeoHealthPulseSettingsPresenter() {
    return newNeoHealthPulseSettingsPresenter();
  }
  public final NeoHealthSettingsBus createNeoHealthSettingsBus() {
    return newNeoHealthSettingsBus();
  }
  public final NotificationCenterAdapter createNotificationCenterAdapter() {
    return newNotificationCenterAdapter();
  }
  public final NotificationCenterPresenter createNotificationCenterPresenter() {
    return newNotificationCenterPresenter();
  }
  public final NotificationDataMapper createNotificationDataMapper() {
    return newNotificationDataMapper();
  }
  public final NotificationMapper createNotificationMapper() {
    return newNotificationMapper();
  }
  public final NotificationRepository createNotificationRepository() {
    return newNotificationRepository();
  }
  public final PlanDefinitionFactory injectPlanDefinitionFactory() {
    return newPlanDefinitionFactory();
  }
  public final PlanDefinitionPreloader createPlanDefinitionPreloader() {
    return newPlanDefinitionPreloader();
  }
  public final PlanDefinitionRepository injectPlanDefinitionRepository() {
    return newPlanDefinitionRepository();
  }
  public final PlanInstanceDataMapper createPlanInstanceDataMapper() {
    return newPlanInstanceDataMapper();
  }
  public final PlanInstanceMapper createPlanInstanceMapper() {
    return newPlanInstanceMapper();
  }
  public final PortalRequester createPortalRequester() {
    return newPortalRequester();
  }
  public final ProIntakePresenter createProIntakePresenter() {
    return newProIntakePresenter();
  }
  public final ProgressOverviewPresenter createProgressOverviewPresenter() {
    return newProgressOverviewPresenter();
  }
  public final QrCodeGenerator createQrCodeGenerator() {
    return newQrCodeGenerator();
  }
  public final QrCodeGeneratorPresenter createQrCodeGeneratorPresenter() {
    return newQrCodeGeneratorPresenter();
  }
  public final QrCodeRequester createQrCodeRequester() {
    return newQrCodeRequester();
  }
  public final QrScannerJsonContentDelegate createQrScannerJsonContentDelegate() {
    return newQrScannerJsonContentDelegate();
  }
  public final QrScannerLfConnectDelegate createQrScannerLfConnectDelegate() {
    return newQrScannerLfConnectDelegate();
  }
  public final RegisterNewCoachInteractor createRegisterNewCoachInteractor() {
    return newRegisterNewCoachInteractor();
  }
  public final RegisterNewCoachPresenter createRegisterNewCoachPresenter() {
    return newRegisterNewCoachPresenter();
  }
  public final ReplaceClubAppSettings createReplaceClubAppSettings() {
    return newReplaceClubAppSettings();
  }
  public final ReportPresenter createReportPresenter() {
    return newReportPresenter();
  }
  public final ReviewDialogInteractor createReviewDialogInteractor() {
    return newReviewDialogInteractor();
  }
  public final RunBeforeEachApiRequest createRunBeforeEachApiRequest() {
    return newRunBeforeEachApiRequest();
  }
  public final ScheduleEventDetailApiResponseParser createScheduleEventDetailApiResponseParser() {
    return newScheduleEventDetailApiResponseParser();
  }
  public final ScheduleEventDetailPresenter createScheduleEventDetailPresenter() {
    return newScheduleEventDetailPresenter();
  }
  public final ScheduleEventRetrieveInteractor createScheduleEventRetrieveInteractor() {
    return newScheduleEventRetrieveInteractor();
  }
  public final ScheduleFilterInteractor createScheduleFilterInteractor() {
    return newScheduleFilterInteractor();
  }
  public final ScheduleFilterPrefsInteractor createScheduleFilterPrefsInteractor() {
    return newScheduleFilterPrefsInteractor();
  }
  public final ScheduleInteractor createScheduleInteractor() {
    return newScheduleInteractor();
  }
  public final SchedulePresenter createSchedulePresenter() {
    return newSchedulePresenter();
  }
  public final ScheduleWorkoutPresenter createScheduleWorkoutPresenter() {
    return newScheduleWorkoutPresenter();
  }
  public final SearchGroupsBus createSearchGroupsBus() {
    return newSearchGroupsBus();
  }
  public final SelectCoachClientPresenter createSelectCoachClientPresenter() {
    return newSelectCoachClientPresenter();
  }
  public final SelectionLinkableValidator createSelectionLinkableValidator() {
    return newSelectionLinkableValidator();
  }
  public final SendUnsyncedCoachClients createSendUnsyncedCoachClients() {
    return newSendUnsyncedCoachClients();
  }
  public final SendUpdatedCoachClients createSendUpdatedCoachClients() {
    return newSendUpdatedCoachClients();
  }
  public final SocialSearchBus createSocialSearchBus() {
    return newSocialSearchBus();
  }
  public final SocialSearchPresenter createSocialSearchPresenter() {
    return newSocialSearchPresenter();
  }
  public final SocialUpdateApiResponseParser createSocialUpdateApiResponseParser() {
    return newSocialUpdateApiResponseParser();
  }
  public final SocialUpdateDetailApiResponseParser createSocialUpdateDetailApiResponseParser() {
    return newSocialUpdateDetailApiResponseParser();
  }
  public final SocialUpdateMapper createSocialUpdateMapper() {
    return newSocialUpdateMapper();
  }
  public final StrengthRepSetActivityPlayer createStrengthRepSetActivityPlayer() {
    return newStrengthRepSetActivityPlayer();
  }
  public final StrengthTimeSetActivityPlayer createStrengthTimeSetActivityPlayer() {
    return newStrengthTimeSetActivityPlayer();
  }
  public final SwitchClub createSwitchClub() {
    return newSwitchClub();
  }
  public final TabTipPrefsInteractor createTabTipPrefsInteractor() {
    return newTabTipPrefsInteractor();
  }
  public final TestAccountProvider createTestAccountProvider() {
    return newTestAccountProvider();
  }
  public final TrainingDetailBottomMenuPresenter createTrainingDetailBottomMenuPresenter() {
    return newTrainingDetailBottomMenuPresenter();
  }
  public final TrainingDetailsPresenter createTrainingDetailsPresenter() {
    return newTrainingDetailsPresenter();
  }
  public final TrainingSummaryOptionsInteractor createTrainingSummaryOptionsInteractor() {
    return newTrainingSummaryOptionsInteractor();
  }
  public final TrainingSummaryPresenterV2 createTrainingSummaryPresenterV2() {
    return newTrainingSummaryPresenterV2();
  }
  public final UserCompactApiResponseParser createUserCompactApiResponseParser() {
    return newUserCompactApiResponseParser();
  }
  public final UserCompactMapper createUserCompactMapper() {
    return newUserCompactMapper();
  }
  public final UserCurrentApiResponseParser createUserCurrentApiResponseParser() {
    return newUserCurrentApiResponseParser();
  }
  public final UserDataMapper createUserDataMapper() {
    return newUserDataMapper();
  }
  public final UserDetails injectUserDetails() {
    return newUserDetails();
  }
  public final UserListBus createUserListBus() {
    return newUserListBus();
  }
  public final UserListItemMapper createUserListItemMapper() {
    return newUserListItemMapper();
  }
  public final UserProfileApiResponseParser createUserProfileApiResponseParser() {
    return newUserProfileApiResponseParser();
  }
  public final UserProfileBus createUserProfileBus() {
    return newUserProfileBus();
  }
  public final UserProfileMapper createUserProfileMapper() {
    return newUserProfileMapper();
  }
  public final UserProfilePresenter createUserProfilePresenter() {
    return newUserProfilePresenter();
  }
  public final UserProfileRetrieveInteractor createUserProfileRetrieveInteractor() {
    return newUserProfileRetrieveInteractor();
  }
  public final UserRepository createUserRepository() {
    return newUserRepository();
  }
  public final VgOauthAccessRequester createVgOauthAccessRequester() {
    return newVgOauthAccessRequester();
  }
  public final VideoOnDemandFilterInteractor createVideoOnDemandFilterInteractor() {
    return newVideoOnDemandFilterInteractor();
  }
  public final VideoOnDemandVideoInteractor createVideoOnDemandVideoInteractor() {
    return newVideoOnDemandVideoInteractor();
  }
  public final VideoOnDemandVideoMapper createVideoOnDemandVideoMapper() {
    return newVideoOnDemandVideoMapper();
  }
  public final WeightConverter createWeightConverter() {
    return newWeightConverter();
  }
  public final WorkoutHistoryAdapter createWorkoutHistoryAdapter() {
    return newWorkoutHistoryAdapter();
  }
  public final WorkoutHistoryItemRepository createWorkoutHistoryItemRepository() {
    return newWorkoutHistoryItemRepository();
  }
  public final WorkoutHistoryModel createWorkoutHistoryModel() {
    return newWorkoutHistoryModel();
  }
  public final WorkoutHistoryPresenter createWorkoutHistoryPresenter() {
    return newWorkoutHistoryPresenter();
  }
  public final WorkoutPreviewListItemMapper createWorkoutPreviewListItemMapper() {
    return newWorkoutPreviewListItemMapper();
  }
  public final WorkoutPreviewRetrieveInteractor injectWorkoutPreviewRetrieveInteractor() {
    return newWorkoutPreviewRetrieveInteractor();
  }
  // END generated injection

  public static final class Builder {
        public AppActivityModule appActivityModule;
        public FitnessProgressModule fitnessProgressModule;
        public FitnessProModule fitnessProModule;
        public ApplicationComponent applicationComponent;

        public Builder() {}
    
    public Builder appActivityModule(AppActivityModule appActivityModule) {
      this.appActivityModule = Preconditions.checkNotNull(appActivityModule);
      return this;
    }

    public Builder setAppActivityModule(AppActivityModule appActivityModule) {
      this.appActivityModule = Preconditions.checkNotNull(appActivityModule);
      return this;
    }

    public Builder fitnessProgressModule(FitnessProgressModule fitnessProgressModule) {
      this.fitnessProgressModule = Preconditions.checkNotNull(fitnessProgressModule);
      return this;
    }

    public Builder setFitnessProgressModule(FitnessProgressModule fitnessProgressModule) {
      this.fitnessProgressModule = Preconditions.checkNotNull(fitnessProgressModule);
      return this;
    }

    public Builder fitnessProModule(FitnessProModule fitnessProModule) {
      this.fitnessProModule = Preconditions.checkNotNull(fitnessProModule);
      return this;
    }

    public Builder setFitnessProModule(FitnessProModule fitnessProModule) {
      this.fitnessProModule = Preconditions.checkNotNull(fitnessProModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DaggerFitnessActivityComponent build() {
      Preconditions.checkBuilderRequirement(appActivityModule, AppActivityModule.class);
      if (fitnessProgressModule == null) {
        fitnessProgressModule = new FitnessProgressModule();
      }
      if (fitnessProModule == null) {
        fitnessProModule = new FitnessProModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFitnessActivityComponent(appActivityModule, fitnessProgressModule, fitnessProModule, applicationComponent);
    }
}
}
