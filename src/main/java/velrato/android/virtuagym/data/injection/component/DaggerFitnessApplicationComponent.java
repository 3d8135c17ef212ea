/*
 * Builds the app's object graph by plain construction and field assignment. Each createX method
 * calls new on one class, fills its non-final fields from other createX methods or from the
 * wrapped ApplicationComponent, and returns it. Platform-level values such as Context, colors,
 * unit settings, the SQLiteDatabase, OkHttpClient, the club and user requesters and the club prefs
 * mapper come from that wrapped component. Mappers, requesters, repositories and sync tasks are
 * built here. The Builder must receive a non-null ApplicationComponent before build(); after that,
 * methods can be called in any order, since no create method reads state left by an earlier call.
 */
package velrato.android.virtuagym.data.injection.component;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import velrato.android.activity_core.domain.api.ActivityCoreApiClient;
import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester;
import velrato.android.activity_core.domain.api.activitydefinition.requester.ActivityDefinitionRequester;
import velrato.android.activity_core.domain.api.activitydefinition.response.ActivityDefinitionApiResponseParser;
import velrato.android.activity_core.domain.api.activityheartratesession.requester.ActivityHeartRateSessionRequester;
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester;
import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester;
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper;
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionDataMapper;
import velrato.android.activity_core.domain.db.activityheartratesession.ActivityHeartRateSessionRepository;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceRepository;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSessionMapper;
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRateJsonParser;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTask;
import velrato.android.activity_core.domain.sync.activity.DownloadActivities;
import velrato.android.activity_core.domain.sync.activity.DownloadForceInsertActivities;
import velrato.android.activity_core.domain.sync.activity.SendDeletedActivities;
import velrato.android.activity_core.domain.sync.activity.SendUnSyncedActivities;
import velrato.android.activity_core.domain.sync.activity.SendUpdatedActivities;
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask;
import velrato.android.activity_core.domain.sync.activityheartratesession.SendUnSyncedActivityHeartRateSession;
import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask;
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask;
import velrato.android.activity_core.domain.sync.plandefinition.InsertOrDeletePlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.PlanDefinitionSyncTask;
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadClubPlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadClubSubscribedContentPlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadPlatformPlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadUserMinePlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadUserUsedPlanDefinitions;
import velrato.android.activity_core.domain.sync.plandefinition.send.SendDeletedPlanDefinitions;
import velrato.android.activity_core.domain.sync.planinstance.DownloadPlanInstances;
import velrato.android.activity_core.domain.sync.planinstance.PlanInstanceSyncTask;
import velrato.android.activity_core.domain.sync.planinstance.SendDeletedPlanInstances;
import velrato.android.activity_core.domain.sync.planinstance.SendUnsyncedPlanInstances;
import velrato.android.activity_core.domain.sync.planinstance.SendUpdatedPlanInstances;
import velrato.android.coaching.domain.api.CoachApiClient;
import velrato.android.coaching.domain.api.client.requester.CoachClientActivityRequester;
import velrato.android.coaching.domain.api.client.requester.CoachClientBodyMetricRequester;
import velrato.android.coaching.domain.api.client.requester.CoachClientFoodPlanRequester;
import velrato.android.coaching.domain.api.client.requester.CoachClientPlanInstanceRequester;
import velrato.android.coaching.domain.api.client.requester.CoachClientRequester;
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester;
import velrato.android.coaching.domain.api.clubmember.permission.requester.MemberPermissionsRequester;
import velrato.android.coaching.domain.api.medicalinfo.requester.MedicalInfoApiRequester;
import velrato.android.coaching.domain.api.note.requester.MemberNoteApiRequester;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper;
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository;
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper;
import velrato.android.coaching.domain.db.note.MemberNoteRepository;
import velrato.android.coaching.domain.db.permission.MemberPermissionPrefsDataMapper;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
import velrato.android.coaching.domain.model.clubmember.permission.MemberPermissionsMapper;
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper;
import velrato.android.coaching.domain.model.note.MemberNoteMapper;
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
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.api.banner.requester.BannerRequester;
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser;
import velrato.android.common.domain.api.bodymetric.requester.BodyMetricRequester;
import velrato.android.common.domain.api.bodymetricdefinition.requester.BodyMetricDefinitionRequester;
import velrato.android.common.domain.api.club.requester.IClubRequester;
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester;
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester;
import velrato.android.common.domain.api.group.requester.GroupRequester;
import velrato.android.common.domain.api.group.response.GroupApiResponseParser;
import velrato.android.common.domain.api.group.response.GroupDetailApiResponseParser;
import velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester;
import velrato.android.common.domain.api.user.requester.IUserRequester;
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.branding.PrimaryDarkColor;
import velrato.android.common.domain.cleaner.Cleaner;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DimensionConverter;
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
import velrato.android.common.domain.db.foodplan.FoodPlanDataMapper;
import velrato.android.common.domain.db.foodplan.FoodPlanRepository;
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.db.payment.iab.IABPaymentRepository;
import velrato.android.common.domain.db.user.UserDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.encryption.CryptLib;
import velrato.android.common.domain.model.banner.BannerMapper;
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
import velrato.android.common.domain.model.foodplan.FoodPlanMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.model.payment.IABPaymentMapper;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.model.usersettings.UserSettingsMapper;
import velrato.android.common.domain.multiclub.SwitchClub;
import velrato.android.common.domain.prefs.ClubPrefsDataMapper;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor;
import velrato.android.common.domain.sync.task.bodymetric.BodyMetricSyncTask;
import velrato.android.common.domain.sync.task.bodymetric.DownloadBodyMetrics;
import velrato.android.common.domain.sync.task.bodymetric.SendBodyMetricSyncTask;
import velrato.android.common.domain.sync.task.bodymetric.SendDeletedBodyMetrics;
import velrato.android.common.domain.sync.task.bodymetric.SendUnSyncedBodyMetrics;
import velrato.android.common.domain.sync.task.bodymetricdefinition.BodyMetricDefinitionSyncTask;
import velrato.android.common.domain.sync.task.bodymetricdefinition.DownloadBodyMetricDefinitions;
import velrato.android.common.domain.sync.task.club.ClubAppSettingsSyncTask;
import velrato.android.common.domain.sync.task.club.ClubBannerSyncTask;
import velrato.android.common.domain.sync.task.club.ClubGoalSyncTask;
import velrato.android.common.domain.sync.task.club.ClubSyncTask;
import velrato.android.common.domain.sync.task.club.DownloadClubEntities;
import velrato.android.common.domain.sync.task.club.DownloadClubs;
import velrato.android.common.domain.sync.task.club.ReplaceClubAppSettings;
import velrato.android.common.domain.sync.task.foodplan.DownloadFoodPlans;
import velrato.android.common.domain.sync.task.foodplan.FoodPlanSyncTask;
import velrato.android.common.domain.sync.task.foodplan.SendUnSyncedFoodPlans;
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask;
import velrato.android.common.domain.sync.task.user.UserSyncTask;
import velrato.android.common.domain.sync.task.usersettings.DownloadUserSettings;
import velrato.android.common.domain.sync.task.usersettings.SendUserSettings;
import velrato.android.common.domain.sync.task.usersettings.UserSettingsSyncTask;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.achievements.domain.api.achievementdefinition.requester.AchievementDefinitionRequester;
import velrato.android.features.achievements.domain.api.achievementinstance.requester.AchievementInstanceRequester;
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper;
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper;
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper;
import velrato.android.features.achievements.domain.sync.AchievementSyncTask;
import velrato.android.features.achievements.domain.sync.DownloadAchievementDefinitions;
import velrato.android.features.achievements.domain.sync.DownloadAchievementInstances;
import velrato.android.features.vod.domain.api.VideoOnDemandRequester;
import velrato.android.features.vod.domain.db.VideoOnDemandDataMapper;
import velrato.android.features.vod.domain.sync.DownloadVideoOnDemandContent;
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.Virtuagym_MembersInjector;
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController;
import velrato.android.virtuagym.domain.api.FitnessApiClient;
import velrato.android.virtuagym.domain.api.clubevent.requester.ClubEventRequester;
import velrato.android.virtuagym.domain.api.clubevent.requester.CoachClientClubEventRequester;
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.requester.DeviceRegistrationRequester;
import velrato.android.virtuagym.domain.api.notification.requester.NotificationRequester;
import velrato.android.virtuagym.domain.db.clubevent.ClubEventDataMapper;
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper;
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper;
import velrato.android.virtuagym.domain.googlefit.GoogleFitActivityInteractor;
import velrato.android.virtuagym.domain.googlefit.GoogleFitClient;
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper;
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit;
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFitActivityMapper;
import velrato.android.virtuagym.domain.model.fcm.deviceregistration.DeviceRegistrationMapper;
import velrato.android.virtuagym.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.domain.sync.task.clubevent.ClubEventSyncTask;
import velrato.android.virtuagym.domain.sync.task.clubevent.DownloadClubEvents;
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask;
import velrato.android.virtuagym.domain.sync.task.coach.DownloadCoachClients;
import velrato.android.virtuagym.domain.sync.task.coach.SendUnsyncedCoachClients;
import velrato.android.virtuagym.domain.sync.task.coach.SendUpdatedCoachClients;
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientActivitySyncTask;
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientDownloadActivities;
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientDownloadForceInsertActivities;
import velrato.android.virtuagym.domain.sync.task.coach.bodymetric.CoachClientBodyMetricSyncTask;
import velrato.android.virtuagym.domain.sync.task.coach.bodymetric.CoachClientDownloadBodyMetrics;
import velrato.android.virtuagym.domain.sync.task.coach.event.CoachClientClubEventSyncTask;
import velrato.android.virtuagym.domain.sync.task.coach.event.CoachClientDownloadClubEvents;
import velrato.android.virtuagym.domain.sync.task.coach.foodplan.CoachClientDownloadFoodPlans;
import velrato.android.virtuagym.domain.sync.task.coach.foodplan.CoachClientFoodPlanSyncTask;
import velrato.android.virtuagym.domain.sync.task.coach.medical.CoachClientMedicalInfoSyncTask;
import velrato.android.virtuagym.domain.sync.task.coach.medical.DownloadMedicalInfo;
import velrato.android.virtuagym.domain.sync.task.coach.medical.SendDeletedMedicalInfo;
import velrato.android.virtuagym.domain.sync.task.coach.medical.SendUnsyncedMedicalInfo;
import velrato.android.virtuagym.domain.sync.task.coach.medical.SendUpdatedMedicalInfo;
import velrato.android.virtuagym.domain.sync.task.coach.note.CoachClientMemberNoteSyncTask;
import velrato.android.virtuagym.domain.sync.task.coach.note.DownloadMemberNotes;
import velrato.android.virtuagym.domain.sync.task.coach.note.SendUnsyncedMemberNotes;
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask;
import velrato.android.virtuagym.domain.sync.task.coach.planinstance.CoachClientDownloadPlanInstances;
import velrato.android.virtuagym.domain.sync.task.coach.planinstance.CoachClientPlanInstanceSyncTask;
import velrato.android.virtuagym.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask;
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask;
import velrato.android.virtuagym.domain.sync.task.group.DownloadJoinedGroups;
import velrato.android.virtuagym.domain.sync.task.group.JoinedGroupsSyncTask;
import velrato.android.virtuagym.domain.sync.task.habit.HabitSyncTask;
import velrato.android.virtuagym.domain.sync.task.notification.DownloadNotifications;
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information.ChallengeInformationFragment;
import velrato.android.virtuagym.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemActivitiesListItemAdapter;
import velrato.android.virtuagym.presentation.widget.weekpager.WeekPagerFragment;

/**
 * The app's application graph: wraps the common ApplicationComponent (every provision method of
 * ApplicationComponent is answered by it) and builds the objects that the application class, the
 * receivers, the FCM service and the sync workers take from it. Like the other components here,
 * each create method builds a new object graph on each call and caches nothing.
 */
public final class DaggerFitnessApplicationComponent implements FitnessApplicationComponent {
  /**
   * The only source of what this component does not build itself. It is final, so it cannot be
   * replaced after construction. Every forwarding method, and every create method that needs a
   * platform value, dereferences it.
   */
  public final ApplicationComponent applicationComponent;

  /** The same wrapped component, under the name some callers read. */
  public final ApplicationComponent dependencyComponent;

  /**
   * Stores the same reference in both fields. The Builder refuses a null component, but this
   * constructor checks nothing. A caller that skips the Builder must therefore pass a non-null
   * value, or the first forwarding call throws NullPointerException.
   */
  public DaggerFitnessApplicationComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    this.dependencyComponent = applicationComponent;
  }

  /**
   * Normal way in: builder().applicationComponent(c).build() gives a component that wraps c.
   * Calling build() without setting the component fails inside Builder.build instead of producing
   * a half-working graph.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills the two members the application object takes from this graph, using the static setters
   * of Virtuagym_MembersInjector. The UserMapper is new and carries its own UserDetails. The
   * SyncWorkerManager holds the Context from getContext(). Calling this a second time replaces
   * both members with new objects and does not reuse the earlier ones.
   */
  public void inject(Virtuagym virtuagym) {
    Virtuagym_MembersInjector.injectUserMapper(virtuagym, createUserMapper());
    Virtuagym_MembersInjector.injectSyncWorkerManager(virtuagym, createSyncWorkerManager());
  }

  /**
   * Fills an existing repository instead of returning a new one. It builds a complete
   * PlanDefinitionRepository through createPlanDefinitionRepository, copies its four fields onto
   * the given object, and drops the temporary. A field added to createPlanDefinitionRepository
   * must also be copied here, or repositories filled this way will lack it. For example, after the
   * call repository.clubFeatures is the ClubFeatures built for the temporary, together with that
   * object's own UserDetails.
   */
  public void injectPlanDefinitionRepository(PlanDefinitionRepository repository) {
    PlanDefinitionRepository built = createPlanDefinitionRepository();
    repository.planDefinitionMapper = built.planDefinitionMapper;
    repository.activityRepository = built.activityRepository;
    repository.clubFeatures = built.clubFeatures;
    repository.subscribedContentRepository = built.subscribedContentRepository;
  }

  // The mappers and repositories under the names FitnessApplicationModuleProvider uses.
  public final ActivityDataMapper activityDataMapper() { return createActivityDataMapper(); }
  public final BodyMetricDataMapper bodyMetricDataMapper() { return createBodyMetricDataMapper(); }
  public final ClubDataMapper clubDataMapper() { return createClubDataMapper(); }
  public final CoachClientDataMapper coachClientDataMapper() { return createCoachClientDataMapper(); }
  public final MedicalInfoDataMapper medicalInfoDataMapper() { return createMedicalInfoDataMapper(); }
  public final MemberNoteDataMapper memberNoteDataMapper() { return createMemberNoteDataMapper(); }
  public final PlanDefinitionDataMapper planDefinitionDataMapper() { return createPlanDefinitionDataMapper(); }
  /**
   * The same four-field graph that injectPlanDefinitionRepository copies into an existing object,
   * returned here as a new repository. Two calls give two repositories that share no members.
   */
  public final PlanDefinitionRepository planDefinitionRepository() { return createPlanDefinitionRepository(); }
  /**
   * Returns a new UserDetails on each call. It holds the wrapped Context and ResourceRetriever and
   * a new WeightConverter, and it is never the same object as the UserDetails held by any other
   * member of this graph.
   */
  public final UserDetails userDetails() { return createUserDetails(); }

  /**
   * The overrides from here down to trackingService() add no caching and no conversion. Each one
   * returns exactly what one call on the wrapped component returns. Whether two calls give the
   * same object is therefore decided by the wrapped component, not here.
   */
  @Override public SoftKeyboardController getSoftKeyboardController() { return applicationComponent.getSoftKeyboardController(); }
  @Override public AppPackage getAppPackage() { return applicationComponent.getAppPackage(); }
  /**
   * getContext() and getApplicationContext() are separate calls on the wrapped component. Most
   * create methods below take getContext(). The FirebaseAnalyticsInteractor, PermissionChecker and
   * ImageLoader built here take getApplicationContext().
   */
  @Override public Context getContext() { return applicationComponent.getContext(); }
  @Override public Context getApplicationContext() { return applicationComponent.getApplicationContext(); }
  @Override public Context getExternalActionDependency() { return applicationComponent.getExternalActionDependency(); }
  @Override public PrimaryDarkColor getPrimaryDarkColor() { return applicationComponent.getPrimaryDarkColor(); }
  @Override public PrimaryColor getPrimaryColor() { return applicationComponent.getPrimaryColor(); }
  @Override public CryptLib getCryptLib() { return applicationComponent.getCryptLib(); }
  @Override public DimensionConverter getDimensionConverter() { return applicationComponent.getDimensionConverter(); }
  @Override public OkHttpClient getOkHttpClient() { return applicationComponent.getOkHttpClient(); }
  @Override public SessionHandler getSessionHandler() { return applicationComponent.getSessionHandler(); }
  @Override public IClubRequester getClubRequester() { return applicationComponent.getClubRequester(); }
  @Override public IUserRequester getUserRequester() { return applicationComponent.getUserRequester(); }
  @Override public IAccessRequester getAccessRequester() { return applicationComponent.getAccessRequester(); }
  @Override public PackageManager getPackageManager() { return applicationComponent.getPackageManager(); }
  @Override public ResourceRetriever getResourceRetriever() { return applicationComponent.getResourceRetriever(); }
  @Override public NotificationManager getNotificationManager() { return applicationComponent.getNotificationManager(); }
  @Override public AccentColor getAccentColor() { return applicationComponent.getAccentColor(); }
  @Override public VelocityUnit getVelocityUnit() { return applicationComponent.getVelocityUnit(); }
  @Override public DistanceUnit getDistanceUnit() { return applicationComponent.getDistanceUnit(); }
  @Override public LengthUnitSystem getLengthUnitSystem() { return applicationComponent.getLengthUnitSystem(); }
  @Override public WeightUnit getWeightUnit() { return applicationComponent.getWeightUnit(); }
  @Override public WeightUnitSystem getWeightUnitSystem() { return applicationComponent.getWeightUnitSystem(); }
  @Override public AssetManager getAssetManager() { return applicationComponent.getAssetManager(); }
  @Override public ConnectivityManager getConnectivityManager() { return applicationComponent.getConnectivityManager(); }
  @Override public WifiManager getWifiManager() { return applicationComponent.getWifiManager(); }
  @Override public PlatformUrl getPlatformUrl() { return applicationComponent.getPlatformUrl(); }
  @Override public Cleaner getCleaner() { return applicationComponent.getCleaner(); }
  /**
   * This prefs mapper is typed by the IClubPrefsDataMapper interface and comes from the wrapped
   * component. ClubDataMapper and SwitchClub receive it. ReplaceClubAppSettings instead gets a new
   * concrete ClubPrefsDataMapper from createClubPrefsDataMapper.
   */
  @Override public IClubPrefsDataMapper getClubPrefsDataMapper() { return applicationComponent.getClubPrefsDataMapper(); }
  /**
   * The database handle from the wrapped component. In this graph only BodyMetricDataMapper
   * receives it directly, and no other data mapper gets a database from this component.
   */
  @Override public SQLiteDatabase getSQLiteDatabase() { return applicationComponent.getSQLiteDatabase(); }
  /**
   * Filling a RunBeforeEachApiRequest that a caller passes in is left to the wrapped component.
   * Objects built by createRunBeforeEachApiRequest below are filled here instead, with a
   * FirebaseAnalyticsInteractor and a UserDetails made by this component.
   */
  @Override public void injectRunBeforeEachApiRequest(RunBeforeEachApiRequest runBeforeEachApiRequest) { applicationComponent.injectRunBeforeEachApiRequest(runBeforeEachApiRequest); }
  /**
   * The short names from here on are a second set of accessors that some callers use. Each is a
   * separate call on the wrapped component, not an alias of the get-prefixed method. context() and
   * getContext() return the same object only if the wrapped component makes them do so.
   */
  @Override public Context context() { return applicationComponent.context(); }
  @Override public Context applicationContext() { return applicationComponent.applicationContext(); }
  @Override public Context provideContext() { return applicationComponent.provideContext(); }
  @Override public AccentColor accentColor() { return applicationComponent.accentColor(); }
  @Override public AccentColor provideAccentColor() { return applicationComponent.provideAccentColor(); }
  @Override public PrimaryColor primaryColor() { return applicationComponent.primaryColor(); }
  @Override public PrimaryColor providePrimaryColor() { return applicationComponent.providePrimaryColor(); }
  @Override public ResourceRetriever resourceRetriever() { return applicationComponent.resourceRetriever(); }
  @Override public ResourceRetriever provideResourceRetriever() { return applicationComponent.provideResourceRetriever(); }
  @Override public SoftKeyboardController softKeyboardController() { return applicationComponent.softKeyboardController(); }
  @Override public DimensionConverter dimensionConverter() { return applicationComponent.dimensionConverter(); }
  @Override public SessionHandler sessionHandler() { return applicationComponent.sessionHandler(); }
  @Override public VelocityUnit velocityUnit() { return applicationComponent.velocityUnit(); }
  @Override public DistanceUnit distanceUnit() { return applicationComponent.distanceUnit(); }
  @Override public WeightUnit weightUnit() { return applicationComponent.weightUnit(); }
  @Override public PlatformUrl platformUrl() { return applicationComponent.platformUrl(); }
  @Override public PlatformUrl providePlatformUrl() { return applicationComponent.providePlatformUrl(); }
  @Override public PackageManager packageManager() { return applicationComponent.packageManager(); }
  /**
   * The two names database() and sqliteDatabase() each forward to a method of the same name on the
   * wrapped component, in the same way as the other short names.
   */
  @Override public SQLiteDatabase database() { return applicationComponent.database(); }
  @Override public SQLiteDatabase sqliteDatabase() { return applicationComponent.sqliteDatabase(); }
  @Override public OkHttpClient okHttpClient() { return applicationComponent.okHttpClient(); }
  /**
   * The FirebaseAnalyticsInteractor handed out under this name comes from the wrapped component.
   * The objects built below that need one (RunBeforeEachApiRequest, SwitchClub and UserSyncTask)
   * get their own from createFirebaseAnalyticsInteractor instead.
   */
  @Override public FirebaseAnalyticsInteractor trackingService() { return applicationComponent.trackingService(); }

  /**
   * Writes the fragment's dateFormatter field directly, so the fragment must already exist when
   * this is called. The formatter is a new instance with no fields filled by this component. A
   * second call replaces it with another new one.
   */
  public void inject(ChallengeInformationFragment instance) {
    instance.dateFormatter = createDateFormatter();
  }

  public void inject(WeekPagerFragment instance) {

  }

  /**
   * Gives the adapter three objects that share nothing: an ImageLoader over the application
   * Context and the wrapped PlatformUrl, a new UserDetails, and a DurationFormatter holding the
   * wrapped ResourceRetriever. The adapter's UserDetails is not the one inside any other object
   * built here.
   */
  public void inject(StreamItemActivitiesListItemAdapter instance) {
    instance.imageLoader = createImageLoader();
    instance.userDetails = createUserDetails();
    instance.durationFormatter = createDurationFormatter();
  }

  /**
   * Plain construction with nothing injected. Each ApiClient built by createApiClient gets its own
   * handler from here, so no two clients share an error handler.
   */
  public final ApiErrorHandler createApiErrorHandler() {
    ApiErrorHandler instance = new ApiErrorHandler();
    return instance;
  }

  /**
   * The base of the request stack that most requesters below hold. It is one new ApiErrorHandler
   * plus the wrapped ResourceRetriever. It contains no UserDetails, so it adds nothing to the
   * per-object UserDetails counts worked out in later comments.
   */
  public final ApiClient createApiClient() {
    ApiClient instance = new ApiClient();
    instance.errorHandler = createApiErrorHandler();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final AchievementDefinitionMapper createAchievementDefinitionMapper() {
    AchievementDefinitionMapper instance = new AchievementDefinitionMapper();
    return instance;
  }

  public final WeightConverter createWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  /**
   * The most repeated dependency in this graph, called from almost every create method below. Each
   * call yields a separate UserDetails with its own WeightConverter. Anything stored in the fields
   * of one copy is not seen by the others; only the wrapped Context and ResourceRetriever they
   * hold can be common to them.
   */
  public final UserDetails createUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = createWeightConverter();
    return instance;
  }

  /**
   * Each provider carries its own UserDetails next to the wrapped Context. MonolithRetrofitFactory
   * and MicroservicesRetrofitFactory each call this, so the two factories never hold the same
   * provider object.
   */
  public final UserCredentialsProvider createUserCredentialsProvider() {
    UserCredentialsProvider instance = new UserCredentialsProvider();
    instance.userDetails = createUserDetails();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  /**
   * New and empty on every call. Each retrofit factory built below gets its own instance, as it
   * does from createAppInformationProvider.
   */
  public final CertificateTransparencyProvider createCertificateTransparencyProvider() {
    CertificateTransparencyProvider instance = new CertificateTransparencyProvider();
    return instance;
  }

  public final AppInformationProvider createAppInformationProvider() {
    AppInformationProvider instance = new AppInformationProvider();
    return instance;
  }

  /**
   * Combines the wrapped Context with a new UserDetails. Each ClubFeatures therefore counts as one
   * UserDetails in the counts below, and the eight places in this graph that take a ClubFeatures
   * each get a separate one.
   */
  public final ClubFeatures createClubFeatures() {
    ClubFeatures instance = new ClubFeatures();
    instance.context = applicationComponent.getContext();
    instance.userDetails = createUserDetails();
    return instance;
  }

  public final ClubGoalMapper createClubGoalMapper() {
    ClubGoalMapper instance = new ClubGoalMapper();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * An example of how UserDetails add up. The ClubGoalMapper holds one and the repository holds
   * another, so one ClubGoalRepository brings two UserDetails objects that are distinct from each
   * other.
   */
  public final ClubGoalRepository createClubGoalRepository() {
    ClubGoalRepository instance = new ClubGoalRepository();
    instance.mapper = createClubGoalMapper();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * Three UserDetails per interactor: two inside the ClubGoalRepository (see
   * createClubGoalRepository) and one inside ClubFeatures. The ResourceRetriever is passed
   * unchanged from the wrapped component.
   */
  public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
    GoalRetrieveInteractor instance = new GoalRetrieveInteractor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.clubGoalRepository = createClubGoalRepository();
    instance.clubFeatures = createClubFeatures();
    return instance;
  }

  /**
   * The Context is passed to the constructor, not set as a field, and it is the application
   * Context from the wrapped component. Counting UserDetails: one direct, one in ClubFeatures and
   * three in GoalRetrieveInteractor, five in all per interactor.
   */
  public final FirebaseAnalyticsInteractor createFirebaseAnalyticsInteractor() {
    FirebaseAnalyticsInteractor instance = new FirebaseAnalyticsInteractor(applicationComponent.getApplicationContext());
    instance.userDetails = createUserDetails();
    instance.clubFeatures = createClubFeatures();
    instance.goalRetrieveInteractor = createGoalRetrieveInteractor();
    return instance;
  }

  /**
   * Adds one direct UserDetails to the five inside its FirebaseAnalyticsInteractor, so each
   * RunBeforeEachApiRequest built here holds six. Both retrofit factories call this, so every
   * factory gets a RunBeforeEachApiRequest of its own.
   */
  public final RunBeforeEachApiRequest createRunBeforeEachApiRequest() {
    RunBeforeEachApiRequest instance = new RunBeforeEachApiRequest();
    instance.analyticsInteractor = createFirebaseAnalyticsInteractor();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * Worked count for one microservices factory: one UserDetails direct, one in
   * UserCredentialsProvider and six in RunBeforeEachApiRequest, eight in all. The
   * certificate-transparency and app-information providers are new and empty each time.
   */
  public final MicroservicesRetrofitFactory createMicroservicesRetrofitFactory() {
    MicroservicesRetrofitFactory instance = new MicroservicesRetrofitFactory();
    instance.userDetails = createUserDetails();
    instance.context = applicationComponent.getContext();
    instance.userCredentialsProvider = createUserCredentialsProvider();
    instance.certificateTransparencyProvider = createCertificateTransparencyProvider();
    instance.appInformationProvider = createAppInformationProvider();
    instance.runBeforeEachApiRequest = createRunBeforeEachApiRequest();
    return instance;
  }

  public final ActAsUserProvider createActAsUserProvider() {
    ActAsUserProvider instance = new ActAsUserProvider();
    return instance;
  }

  public final TestAccountProvider createTestAccountProvider() {
    TestAccountProvider instance = new TestAccountProvider();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  /**
   * Unlike the microservices factory, this one gets PlatformUrl from the wrapped component plus
   * the act-as-user and test-account providers, and it has no direct UserDetails. Its count is one
   * UserDetails in UserCredentialsProvider plus six in RunBeforeEachApiRequest, seven in all.
   * ActivityCoreApiClient, FitnessApiClient and CoachApiClient each wrap one of these.
   */
  public final MonolithRetrofitFactory createMonolithRetrofitFactory() {
    MonolithRetrofitFactory instance = new MonolithRetrofitFactory();
    instance.platformUrl = applicationComponent.getPlatformUrl();
    instance.userCredentialsProvider = createUserCredentialsProvider();
    instance.actAsUserProvider = createActAsUserProvider();
    instance.testAccountProvider = createTestAccountProvider();
    instance.certificateTransparencyProvider = createCertificateTransparencyProvider();
    instance.appInformationProvider = createAppInformationProvider();
    instance.runBeforeEachApiRequest = createRunBeforeEachApiRequest();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  /**
   * Combines one factory of each kind, so the worked count is 8 plus 7, or 15 UserDetails per
   * RetrofitApiClient. Requesters that take both an ApiClient and a RetrofitApiClient
   * (achievements, body metrics, food plans) thus carry two request stacks that share no objects.
   */
  public final RetrofitApiClient createRetrofitApiClient() {
    RetrofitApiClient instance = new RetrofitApiClient();
    instance.microservicesRetrofitFactory = createMicroservicesRetrofitFactory();
    instance.monolithRetrofitFactory = createMonolithRetrofitFactory();
    return instance;
  }

  /**
   * Holds three independent parts: the ApiClient, the RetrofitApiClient and a mapper with no
   * fields. The requester holds 15 UserDetails in all, every one of them inside the
   * RetrofitApiClient.
   */
  public final AchievementDefinitionRequester createAchievementDefinitionRequester() {
    AchievementDefinitionRequester instance = new AchievementDefinitionRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createAchievementDefinitionMapper();
    instance.retrofitApiClient = createRetrofitApiClient();
    return instance;
  }

  public final AchievementDefinitionDataMapper createAchievementDefinitionDataMapper() {
    AchievementDefinitionDataMapper instance = new AchievementDefinitionDataMapper();
    return instance;
  }

  /**
   * Pairs a requester with a data mapper, both new. Two DownloadAchievementDefinitions objects
   * never share a mapper or a request stack.
   */
  public final DownloadAchievementDefinitions createDownloadAchievementDefinitions() {
    DownloadAchievementDefinitions instance = new DownloadAchievementDefinitions();
    instance.requester = createAchievementDefinitionRequester();
    instance.dataMapper = createAchievementDefinitionDataMapper();
    return instance;
  }

  public final AchievementInstanceMapper createAchievementInstanceMapper() {
    AchievementInstanceMapper instance = new AchievementInstanceMapper();
    return instance;
  }

  public final AchievementInstanceRequester createAchievementInstanceRequester() {
    AchievementInstanceRequester instance = new AchievementInstanceRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createAchievementInstanceMapper();
    instance.retrofitApiClient = createRetrofitApiClient();
    return instance;
  }

  public final AchievementInstanceDataMapper createAchievementInstanceDataMapper() {
    AchievementInstanceDataMapper instance = new AchievementInstanceDataMapper();
    return instance;
  }

  public final DownloadAchievementInstances createDownloadAchievementInstances() {
    DownloadAchievementInstances instance = new DownloadAchievementInstances();
    instance.requester = createAchievementInstanceRequester();
    instance.dataMapper = createAchievementInstanceDataMapper();
    return instance;
  }

  /**
   * The two downloads are built independently, each with its own RetrofitApiClient, so one
   * AchievementSyncTask holds 30 UserDetails objects, 15 per download. The order in which the
   * downloads run is set by AchievementSyncTask, not by the order of these assignments.
   */
  public final AchievementSyncTask createAchievementSyncTask() {
    AchievementSyncTask instance = new AchievementSyncTask();
    instance.downloadAchievementDefinitions = createDownloadAchievementDefinitions();
    instance.downloadAchievementInstances = createDownloadAchievementInstances();
    return instance;
  }

  /**
   * Wraps a new MonolithRetrofitFactory, which holds seven UserDetails. The activity, coach-client
   * activity, plan-definition, plan-instance and heart-rate requesters each call this, so none of
   * them share a factory.
   */
  public final ActivityCoreApiClient createActivityCoreApiClient() {
    ActivityCoreApiClient instance = new ActivityCoreApiClient();
    instance.monolithRetrofitFactory = createMonolithRetrofitFactory();
    return instance;
  }

  /**
   * Reads the three unit settings from the wrapped component when the mapper is built. The mapper
   * keeps no reference to the component, so it holds the VelocityUnit, DistanceUnit and WeightUnit
   * objects returned at that moment rather than asking again later.
   */
  public final ActivityMapper createActivityMapper() {
    ActivityMapper instance = new ActivityMapper();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    instance.weightUnit = applicationComponent.getWeightUnit();
    return instance;
  }

  /**
   * The data mapper gets its own ActivityMapper, with the unit objects taken when it was built. It
   * does not share a mapper with ActivityRepository or ActivityRequester.
   */
  public final ActivityDataMapper createActivityDataMapper() {
    ActivityDataMapper instance = new ActivityDataMapper();
    instance.activityMapper = createActivityMapper();
    return instance;
  }

  public final ActivityDefinitionApiResponseParser createActivityDefinitionApiResponseParser() {
    ActivityDefinitionApiResponseParser instance = new ActivityDefinitionApiResponseParser();
    return instance;
  }

  public final ActivityDefinitionMapper createActivityDefinitionMapper() {
    ActivityDefinitionMapper instance = new ActivityDefinitionMapper();
    instance.userDetails = createUserDetails();
    return instance;
  }

  public final ActivityDefinitionRequester createActivityDefinitionRequester() {
    ActivityDefinitionRequester instance = new ActivityDefinitionRequester();
    instance.apiClient = createApiClient();
    instance.apiResponseParser = createActivityDefinitionApiResponseParser();
    instance.mapper = createActivityDefinitionMapper();
    return instance;
  }

  public final ActivityDefinitionDataMapper createActivityDefinitionDataMapper() {
    ActivityDefinitionDataMapper instance = new ActivityDefinitionDataMapper();
    return instance;
  }

  /**
   * SyncBus is created with new directly rather than through a create method. Each sync task that
   * has one therefore holds a distinct object: this task plus the activity, body-metric, club,
   * joined-group, plan-definition and plan-instance sync tasks, seven in all. Whether separate
   * SyncBus objects reach the same listeners depends on SyncBus itself.
   */
  public final ActivityDefinitionSyncTask createActivityDefinitionSyncTask() {
    ActivityDefinitionSyncTask instance = new ActivityDefinitionSyncTask();
    instance.requester = createActivityDefinitionRequester();
    instance.dataMapper = createActivityDefinitionDataMapper();
    instance.syncBus = new SyncBus();
    return instance;
  }

  /**
   * The repository holds its own ActivityMapper, so its unit objects are the ones returned when
   * this repository was built.
   */
  public final ActivityRepository createActivityRepository() {
    ActivityRepository instance = new ActivityRepository();
    instance.mapper = createActivityMapper();
    return instance;
  }

  /**
   * Holds both request stacks, the ApiClient and an ActivityCoreApiClient. Worked count: one
   * direct UserDetails plus seven in the core client's factory, eight per requester. Each of the
   * five activity steps below calls this, so every step has its own requester.
   */
  public final ActivityRequester createActivityRequester() {
    ActivityRequester instance = new ActivityRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createActivityMapper();
    instance.userDetails = createUserDetails();
    instance.activityCoreApiClient = createActivityCoreApiClient();
    return instance;
  }

  /**
   * The send steps are wired alike, each with a repository, a requester and a data mapper, all
   * new. Changing how one step's part is built here means changing each create method that builds
   * one; they do not share a factory method beyond the createX calls themselves.
   */
  public final SendDeletedActivities createSendDeletedActivities() {
    SendDeletedActivities instance = new SendDeletedActivities();
    instance.activityRepository = createActivityRepository();
    instance.activityRequester = createActivityRequester();
    instance.activityDataMapper = createActivityDataMapper();
    return instance;
  }

  public final SendUnSyncedActivities createSendUnSyncedActivities() {
    SendUnSyncedActivities instance = new SendUnSyncedActivities();
    instance.activityRepository = createActivityRepository();
    instance.activityRequester = createActivityRequester();
    instance.activityDataMapper = createActivityDataMapper();
    return instance;
  }

  public final DownloadActivities createDownloadActivities() {
    DownloadActivities instance = new DownloadActivities();
    instance.requester = createActivityRequester();
    instance.dataMapper = createActivityDataMapper();
    instance.repository = createActivityRepository();
    return instance;
  }

  public final SendUpdatedActivities createSendUpdatedActivities() {
    SendUpdatedActivities instance = new SendUpdatedActivities();
    instance.activityRepository = createActivityRepository();
    instance.activityRequester = createActivityRequester();
    instance.activityDataMapper = createActivityDataMapper();
    return instance;
  }

  /**
   * Unlike the other activity steps, the force-insert download gets no ActivityRepository, only a
   * requester and a data mapper.
   */
  public final DownloadForceInsertActivities createDownloadForceInsertActivities() {
    DownloadForceInsertActivities instance = new DownloadForceInsertActivities();
    instance.activityRequester = createActivityRequester();
    instance.activityDataMapper = createActivityDataMapper();
    return instance;
  }

  /**
   * Two UserDetails per interactor, one direct and one inside ClubFeatures. The activity,
   * body-metric, food-plan, habit and video-on-demand sync tasks each receive their own.
   */
  public final SyncPermissionInteractor createSyncPermissionInteractor() {
    SyncPermissionInteractor instance = new SyncPermissionInteractor();
    instance.userDetails = createUserDetails();
    instance.clubFeatures = createClubFeatures();
    return instance;
  }

  /**
   * Assembles the full activity sync from five steps plus a SyncBus, a UserDetails, a data mapper
   * and a SyncPermissionInteractor. The order of these assignments has no effect on the order the
   * steps run in. Because each step is built separately, one task holds five ActivityRequester
   * objects, each with its own monolith factory.
   */
  public final ActivitySyncTask createActivitySyncTask() {
    ActivitySyncTask instance = new ActivitySyncTask();
    instance.sendDeletedActivities = createSendDeletedActivities();
    instance.sendUnSyncedActivities = createSendUnSyncedActivities();
    instance.downloadActivities = createDownloadActivities();
    instance.sendUpdatedActivities = createSendUpdatedActivities();
    instance.syncBus = new SyncBus();
    instance.userDetails = createUserDetails();
    instance.activityDataMapper = createActivityDataMapper();
    instance.downloadForceInsertActivities = createDownloadForceInsertActivities();
    instance.syncPermissionInteractor = createSyncPermissionInteractor();
    return instance;
  }

  /**
   * The only data mapper in this graph that this component hands the SQLiteDatabase, taken from
   * the wrapped component when the mapper is built.
   */
  public final BodyMetricDataMapper createBodyMetricDataMapper() {
    BodyMetricDataMapper instance = new BodyMetricDataMapper();
    instance.database = applicationComponent.getSQLiteDatabase();
    return instance;
  }

  public final BodyMetricDefinitionMapper createBodyMetricDefinitionMapper() {
    BodyMetricDefinitionMapper instance = new BodyMetricDefinitionMapper();
    return instance;
  }

  public final BodyMetricDefinitionRequester createBodyMetricDefinitionRequester() {
    BodyMetricDefinitionRequester instance = new BodyMetricDefinitionRequester();
    instance.apiClient = createApiClient();
    instance.retrofitApiClient = createRetrofitApiClient();
    instance.mapper = createBodyMetricDefinitionMapper();
    return instance;
  }

  public final BodyMetricDefinitionDataMapper createBodyMetricDefinitionDataMapper() {
    BodyMetricDefinitionDataMapper instance = new BodyMetricDefinitionDataMapper();
    return instance;
  }

  public final DownloadBodyMetricDefinitions createDownloadBodyMetricDefinitions() {
    DownloadBodyMetricDefinitions instance = new DownloadBodyMetricDefinitions();
    instance.requester = createBodyMetricDefinitionRequester();
    instance.dataMapper = createBodyMetricDefinitionDataMapper();
    return instance;
  }

  public final BodyMetricDefinitionSyncTask createBodyMetricDefinitionSyncTask() {
    BodyMetricDefinitionSyncTask instance = new BodyMetricDefinitionSyncTask();
    instance.downloadBodyMetricDefinitions = createDownloadBodyMetricDefinitions();
    return instance;
  }

  public final LengthConverter createLengthConverter() {
    LengthConverter instance = new LengthConverter();
    return instance;
  }

  public final DistanceConverter createDistanceConverter() {
    DistanceConverter instance = new DistanceConverter();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * Although this repository type lives in the presentation package, it is wired like the others,
   * with only a BodyMetricDefinitionMapper.
   */
  public final BodyMetricDefinitionRepository createBodyMetricDefinitionRepository() {
    BodyMetricDefinitionRepository instance = new BodyMetricDefinitionRepository();
    instance.mapper = createBodyMetricDefinitionMapper();
    return instance;
  }

  /**
   * Collects three converters, a definition repository and a UserDetails. The DistanceConverter
   * holds one more UserDetails, so each converter carries two UserDetails. It also carries three
   * WeightConverter objects: its own and one in each UserDetails.
   */
  public final BodyMetricUnitSystemConverter createBodyMetricUnitSystemConverter() {
    BodyMetricUnitSystemConverter instance = new BodyMetricUnitSystemConverter();
    instance.weightConverter = createWeightConverter();
    instance.lengthConverter = createLengthConverter();
    instance.distanceConverter = createDistanceConverter();
    instance.repository = createBodyMetricDefinitionRepository();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * Everything the mapper needs reaches it through its unit-system converter. Each
   * BodyMetricMapper therefore holds two UserDetails and three WeightConverter objects, none
   * shared with another mapper.
   */
  public final BodyMetricMapper createBodyMetricMapper() {
    BodyMetricMapper instance = new BodyMetricMapper();
    instance.bodyMetricUnitSystemConverter = createBodyMetricUnitSystemConverter();
    return instance;
  }

  /**
   * Worked count: 15 UserDetails in the RetrofitApiClient plus 2 in the mapper, 17 per requester.
   * CoachClientBodyMetricRequester is built from the same three kinds of parts and carries the
   * same count.
   */
  public final BodyMetricRequester createBodyMetricRequester() {
    BodyMetricRequester instance = new BodyMetricRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createBodyMetricMapper();
    instance.retrofitApiClient = createRetrofitApiClient();
    return instance;
  }

  public final BodyMetricRepository createBodyMetricRepository() {
    BodyMetricRepository instance = new BodyMetricRepository();
    instance.mapper = createBodyMetricMapper();
    return instance;
  }

  public final SendDeletedBodyMetrics createSendDeletedBodyMetrics() {
    SendDeletedBodyMetrics instance = new SendDeletedBodyMetrics();
    instance.repository = createBodyMetricRepository();
    instance.requester = createBodyMetricRequester();
    instance.dataMapper = createBodyMetricDataMapper();
    return instance;
  }

  public final SendUnSyncedBodyMetrics createSendUnSyncedBodyMetrics() {
    SendUnSyncedBodyMetrics instance = new SendUnSyncedBodyMetrics();
    instance.repository = createBodyMetricRepository();
    instance.requester = createBodyMetricRequester();
    instance.dataMapper = createBodyMetricDataMapper();
    return instance;
  }

  /**
   * Unlike the two send steps, the download gets no BodyMetricRepository, only a requester and a
   * data mapper.
   */
  public final DownloadBodyMetrics createDownloadBodyMetrics() {
    DownloadBodyMetrics instance = new DownloadBodyMetrics();
    instance.requester = createBodyMetricRequester();
    instance.dataMapper = createBodyMetricDataMapper();
    return instance;
  }

  /**
   * Three steps with a SyncBus, a UserDetails and a permission interactor. SendBodyMetricSyncTask
   * below reuses the two send steps but not the download.
   */
  public final BodyMetricSyncTask createBodyMetricSyncTask() {
    BodyMetricSyncTask instance = new BodyMetricSyncTask();
    instance.sendDeletedBodyMetrics = createSendDeletedBodyMetrics();
    instance.sendUnSyncedBodyMetrics = createSendUnSyncedBodyMetrics();
    instance.downloadBodyMetrics = createDownloadBodyMetrics();
    instance.syncBus = new SyncBus();
    instance.userDetails = createUserDetails();
    instance.syncPermissionInteractor = createSyncPermissionInteractor();
    return instance;
  }

  /**
   * Another wrapper over a new MonolithRetrofitFactory (seven UserDetails). The club-event,
   * coach-client club-event, device-registration and notification requesters each take one.
   */
  public final FitnessApiClient createFitnessApiClient() {
    FitnessApiClient instance = new FitnessApiClient();
    instance.monolithRetrofitFactory = createMonolithRetrofitFactory();
    return instance;
  }

  public final ClubEventMapper createClubEventMapper() {
    ClubEventMapper instance = new ClubEventMapper();
    return instance;
  }

  public final ClubEventRequester createClubEventRequester() {
    ClubEventRequester instance = new ClubEventRequester();
    instance.apiClient = createApiClient();
    instance.fitnessApiClient = createFitnessApiClient();
    instance.mapper = createClubEventMapper();
    return instance;
  }

  public final ClubEventDataMapper createClubEventDataMapper() {
    ClubEventDataMapper instance = new ClubEventDataMapper();
    return instance;
  }

  public final DiaryEventItemMapper createDiaryEventItemMapper() {
    DiaryEventItemMapper instance = new DiaryEventItemMapper();
    return instance;
  }

  public final DiaryEventItemInteractor createDiaryEventItemInteractor() {
    DiaryEventItemInteractor instance = new DiaryEventItemInteractor();
    instance.mapper = createDiaryEventItemMapper();
    instance.userDetails = createUserDetails();
    instance.activityDataMapper = createActivityDataMapper();
    return instance;
  }

  public final ClubFeatureMapper createClubFeatureMapper() {
    ClubFeatureMapper instance = new ClubFeatureMapper();
    return instance;
  }

  public final ClubFeatureRepository createClubFeatureRepository() {
    ClubFeatureRepository instance = new ClubFeatureRepository();
    instance.mapper = createClubFeatureMapper();
    return instance;
  }

  /**
   * Gets ClubFeatures, UserDetails and the Context together with a DiaryEventItemInteractor and a
   * ClubFeatureRepository. Worked count of UserDetails: one in ClubFeatures, one direct and one in
   * the interactor, three in all. DownloadClubEvents and CoachClientDownloadClubEvents each build
   * their own controller.
   */
  public final ReminderNotificationController createReminderNotificationController() {
    ReminderNotificationController instance = new ReminderNotificationController();
    instance.clubFeatures = createClubFeatures();
    instance.userDetails = createUserDetails();
    instance.context = applicationComponent.getContext();
    instance.diaryEventItemInteractor = createDiaryEventItemInteractor();
    instance.clubFeatureRepository = createClubFeatureRepository();
    return instance;
  }

  /**
   * Gives the event download its own ReminderNotificationController next to requester and data
   * mapper. Worked count: seven UserDetails in the requester's FitnessApiClient, one direct and
   * three in the controller, eleven per download.
   */
  public final DownloadClubEvents createDownloadClubEvents() {
    DownloadClubEvents instance = new DownloadClubEvents();
    instance.requester = createClubEventRequester();
    instance.dataMapper = createClubEventDataMapper();
    instance.userDetails = createUserDetails();
    instance.reminderNotificationController = createReminderNotificationController();
    return instance;
  }

  public final ClubEventSyncTask createClubEventSyncTask() {
    ClubEventSyncTask instance = new ClubEventSyncTask();
    instance.downloadClubEvents = createDownloadClubEvents();
    return instance;
  }

  /**
   * Takes the prefs mapper from the wrapped component, not from createClubPrefsDataMapper. Each
   * ClubDataMapper holds whatever object getClubPrefsDataMapper() returned when it was built.
   */
  public final ClubDataMapper createClubDataMapper() {
    ClubDataMapper instance = new ClubDataMapper();
    instance.clubPrefsDataMapper = applicationComponent.getClubPrefsDataMapper();
    return instance;
  }

  public final ClubFeatureDataMapper createClubFeatureDataMapper() {
    ClubFeatureDataMapper instance = new ClubFeatureDataMapper();
    return instance;
  }

  public final ClubSubscribedContentDataMapper createClubSubscribedContentDataMapper() {
    ClubSubscribedContentDataMapper instance = new ClubSubscribedContentDataMapper();
    return instance;
  }

  /**
   * The only download step here whose requester comes from the wrapped component
   * (getClubRequester) rather than from a create method. It is given three data mappers: one for
   * clubs, one for club features and one for subscribed content, all new.
   */
  public final DownloadClubs createDownloadClubs() {
    DownloadClubs instance = new DownloadClubs();
    instance.clubRequester = applicationComponent.getClubRequester();
    instance.clubDataMapper = createClubDataMapper();
    instance.clubFeatureDataMapper = createClubFeatureDataMapper();
    instance.clubSubscribedContentDataMapper = createClubSubscribedContentDataMapper();
    instance.userDetails = createUserDetails();
    return instance;
  }

  public final BannerApiResponseParser createBannerApiResponseParser() {
    BannerApiResponseParser instance = new BannerApiResponseParser();
    return instance;
  }

  public final BannerMapper createBannerMapper() {
    BannerMapper instance = new BannerMapper();
    return instance;
  }

  public final BannerRequester createBannerRequester() {
    BannerRequester instance = new BannerRequester();
    instance.apiClient = createApiClient();
    instance.bannerApiResponseParser = createBannerApiResponseParser();
    instance.bannerMapper = createBannerMapper();
    return instance;
  }

  public final BannerDataMapper createBannerDataMapper() {
    BannerDataMapper instance = new BannerDataMapper();
    return instance;
  }

  /**
   * Banner sync needs only a requester and a data mapper. Its requester holds a new
   * BannerApiResponseParser and a new BannerMapper next to its ApiClient.
   */
  public final ClubBannerSyncTask createClubBannerSyncTask() {
    ClubBannerSyncTask instance = new ClubBannerSyncTask();
    instance.requester = createBannerRequester();
    instance.dataMapper = createBannerDataMapper();
    return instance;
  }

  public final CustomHomeScreenSettingsMapper createCustomHomeScreenSettingsMapper() {
    CustomHomeScreenSettingsMapper instance = new CustomHomeScreenSettingsMapper();
    return instance;
  }

  public final NavigationItemMapper createNavigationItemMapper() {
    NavigationItemMapper instance = new NavigationItemMapper();
    return instance;
  }

  /**
   * Builds the settings mapper from two child mappers, one for custom home-screen settings and one
   * for navigation items. ReplaceClubAppSettings is given data mappers for the same two kinds.
   */
  public final ClubAppSettingsMapper createClubAppSettingsMapper() {
    ClubAppSettingsMapper instance = new ClubAppSettingsMapper();
    instance.customHomeScreenSettingsMapper = createCustomHomeScreenSettingsMapper();
    instance.navigationItemMapper = createNavigationItemMapper();
    return instance;
  }

  public final ClubAppSettingsApiResponseParser createClubAppSettingsApiResponseParser() {
    ClubAppSettingsApiResponseParser instance = new ClubAppSettingsApiResponseParser();
    return instance;
  }

  public final ClubAppSettingsRequester createClubAppSettingsRequester() {
    ClubAppSettingsRequester instance = new ClubAppSettingsRequester();
    instance.apiClient = createApiClient();
    instance.appSettingsMapper = createClubAppSettingsMapper();
    instance.apiResponseParser = createClubAppSettingsApiResponseParser();
    return instance;
  }

  public final ClubSubscribedContentMapper createClubSubscribedContentMapper() {
    ClubSubscribedContentMapper instance = new ClubSubscribedContentMapper();
    return instance;
  }

  public final ClubMapper createClubMapper() {
    ClubMapper instance = new ClubMapper();
    instance.clubFeatureMapper = createClubFeatureMapper();
    instance.clubSubscribedContentMapper = createClubSubscribedContentMapper();
    return instance;
  }

  public final ClubRepository createClubRepository() {
    ClubRepository instance = new ClubRepository();
    instance.clubMapper = createClubMapper();
    return instance;
  }

  public final CustomHomeScreenSettingsDataMapper createCustomHomeScreenSettingsDataMapper() {
    CustomHomeScreenSettingsDataMapper instance = new CustomHomeScreenSettingsDataMapper();
    return instance;
  }

  public final NavigationItemDataMapper createNavigationItemDataMapper() {
    NavigationItemDataMapper instance = new NavigationItemDataMapper();
    return instance;
  }

  public final ClubPrefsDataMapper createClubPrefsDataMapper() {
    ClubPrefsDataMapper instance = new ClubPrefsDataMapper();
    return instance;
  }

  /**
   * The ClubPrefsDataMapper here is a new one from createClubPrefsDataMapper. It is not the
   * interface-typed one from the wrapped component that ClubDataMapper and SwitchClub receive.
   */
  public final ReplaceClubAppSettings createReplaceClubAppSettings() {
    ReplaceClubAppSettings instance = new ReplaceClubAppSettings();
    instance.customHomeScreenSettingsDataMapper = createCustomHomeScreenSettingsDataMapper();
    instance.navigationItemDataMapper = createNavigationItemDataMapper();
    instance.clubPrefsDataMapper = createClubPrefsDataMapper();
    return instance;
  }

  /**
   * Joins the requester, a ClubRepository and ReplaceClubAppSettings. DownloadClubEntities holds
   * one of these next to the banner and goal sync tasks.
   */
  public final ClubAppSettingsSyncTask createClubAppSettingsSyncTask() {
    ClubAppSettingsSyncTask instance = new ClubAppSettingsSyncTask();
    instance.requester = createClubAppSettingsRequester();
    instance.clubRepository = createClubRepository();
    instance.replaceClubAppSettings = createReplaceClubAppSettings();
    return instance;
  }

  public final ClubGoalDataMapper createClubGoalDataMapper() {
    ClubGoalDataMapper instance = new ClubGoalDataMapper();
    return instance;
  }

  public final ClubGoalApiResponseParser createClubGoalApiResponseParser() {
    ClubGoalApiResponseParser instance = new ClubGoalApiResponseParser();
    return instance;
  }

  public final ClubGoalRequester createClubGoalRequester() {
    ClubGoalRequester instance = new ClubGoalRequester();
    instance.apiClient = createApiClient();
    instance.clubGoalApiResponseParser = createClubGoalApiResponseParser();
    instance.clubGoalMapper = createClubGoalMapper();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * Goal sync holds a data mapper, a requester and a UserDetails. The requester adds its own
   * ClubGoalMapper (one UserDetails) and a direct UserDetails, so the task carries three
   * UserDetails.
   */
  public final ClubGoalSyncTask createClubGoalSyncTask() {
    ClubGoalSyncTask instance = new ClubGoalSyncTask();
    instance.clubGoalDataMapper = createClubGoalDataMapper();
    instance.clubGoalRequester = createClubGoalRequester();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * Groups the three per-club syncs (banners, app settings, goals) with ClubFeatures and a
   * UserDetails. ClubSyncTask below holds this next to DownloadClubs.
   */
  public final DownloadClubEntities createDownloadClubEntities() {
    DownloadClubEntities instance = new DownloadClubEntities();
    instance.clubBannerSyncTask = createClubBannerSyncTask();
    instance.clubAppSettingsSyncTask = createClubAppSettingsSyncTask();
    instance.clubGoalSyncTask = createClubGoalSyncTask();
    instance.clubFeatures = createClubFeatures();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * Club sync holds both the club-list download and the per-club entity download, a
   * ClubRepository, its own SyncBus and a UserDetails. As elsewhere, which part runs first is
   * decided in ClubSyncTask.
   */
  public final ClubSyncTask createClubSyncTask() {
    ClubSyncTask instance = new ClubSyncTask();
    instance.downloadClubs = createDownloadClubs();
    instance.downloadClubEntities = createDownloadClubEntities();
    instance.clubRepository = createClubRepository();
    instance.syncBus = new SyncBus();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * Same four parts as createActivityRequester under a coach-client type, so it also holds eight
   * UserDetails.
   */
  public final CoachClientActivityRequester createCoachClientActivityRequester() {
    CoachClientActivityRequester instance = new CoachClientActivityRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createActivityMapper();
    instance.userDetails = createUserDetails();
    instance.activityCoreApiClient = createActivityCoreApiClient();
    return instance;
  }

  public final CoachClientMapper createCoachClientMapper() {
    CoachClientMapper instance = new CoachClientMapper();
    return instance;
  }

  public final CoachClientRepository createCoachClientRepository() {
    CoachClientRepository instance = new CoachClientRepository();
    instance.mapper = createCoachClientMapper();
    return instance;
  }

  public final CoachApiClient createCoachApiClient() {
    CoachApiClient instance = new CoachApiClient();
    instance.monolithRetrofitFactory = createMonolithRetrofitFactory();
    return instance;
  }

  /**
   * Holds an ApiClient, a CoachClientMapper and a CoachApiClient over its own monolith factory
   * (seven UserDetails). The unsynced-send step and the coach-client download each get their own
   * requester.
   */
  public final CoachClientRequester createCoachClientRequester() {
    CoachClientRequester instance = new CoachClientRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createCoachClientMapper();
    instance.coachApiClient = createCoachApiClient();
    return instance;
  }

  public final ClubMemberRequester createClubMemberRequester() {
    ClubMemberRequester instance = new ClubMemberRequester();
    instance.apiClient = createApiClient();
    return instance;
  }

  public final ClubMemberCoachesRequester createClubMemberCoachesRequester() {
    ClubMemberCoachesRequester instance = new ClubMemberCoachesRequester();
    instance.apiClient = createApiClient();
    instance.coachApiClient = createCoachApiClient();
    return instance;
  }

  public final CoachClientDataMapper createCoachClientDataMapper() {
    CoachClientDataMapper instance = new CoachClientDataMapper();
    instance.mapper = createCoachClientMapper();
    return instance;
  }

  /**
   * Combines two member requesters with a CoachClientMapper and a CoachClientDataMapper. The data
   * mapper has its own CoachClientMapper, so the interactor holds two mappers of that type.
   */
  public final AddCoachClientRemoteInteractor createAddCoachClientRemoteInteractor() {
    AddCoachClientRemoteInteractor instance = new AddCoachClientRemoteInteractor();
    instance.clubMemberRequester = createClubMemberRequester();
    instance.clubMemberCoachesRequester = createClubMemberCoachesRequester();
    instance.coachClientMapper = createCoachClientMapper();
    instance.coachClientDataMapper = createCoachClientDataMapper();
    return instance;
  }

  /**
   * Besides its own CoachClientRequester, the send step gets an AddCoachClientRemoteInteractor,
   * which carries its own ClubMemberRequester and ClubMemberCoachesRequester.
   */
  public final SendUnsyncedCoachClients createSendUnsyncedCoachClients() {
    SendUnsyncedCoachClients instance = new SendUnsyncedCoachClients();
    instance.repository = createCoachClientRepository();
    instance.requester = createCoachClientRequester();
    instance.userDetails = createUserDetails();
    instance.addCoachClientRemoteInteractor = createAddCoachClientRemoteInteractor();
    return instance;
  }

  /**
   * This update step is given a ClubMemberRequester as its requester. The unsynced-send step and
   * the download are given a CoachClientRequester.
   */
  public final SendUpdatedCoachClients createSendUpdatedCoachClients() {
    SendUpdatedCoachClients instance = new SendUpdatedCoachClients();
    instance.repository = createCoachClientRepository();
    instance.requester = createClubMemberRequester();
    instance.mapper = createCoachClientMapper();
    instance.dataMapper = createCoachClientDataMapper();
    instance.userDetails = createUserDetails();
    return instance;
  }

  public final DownloadCoachClients createDownloadCoachClients() {
    DownloadCoachClients instance = new DownloadCoachClients();
    instance.requester = createCoachClientRequester();
    instance.dataMapper = createCoachClientDataMapper();
    instance.repository = createCoachClientRepository();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * Assembles the coach-client sync from a send-unsynced step, a send-updated step and a download
   * step, plus a UserDetails. This task holds no SyncBus.
   */
  public final CoachClientSyncTask createCoachClientSyncTask() {
    CoachClientSyncTask instance = new CoachClientSyncTask();
    instance.userDetails = createUserDetails();
    instance.sendUnsyncedCoachClients = createSendUnsyncedCoachClients();
    instance.sendUpdatedCoachClients = createSendUpdatedCoachClients();
    instance.downloadCoachClients = createDownloadCoachClients();
    return instance;
  }

  public final DeviceRegistrationDataMapper createDeviceRegistrationDataMapper() {
    DeviceRegistrationDataMapper instance = new DeviceRegistrationDataMapper();
    return instance;
  }

  public final DeviceRegistrationMapper createDeviceRegistrationMapper() {
    DeviceRegistrationMapper instance = new DeviceRegistrationMapper();
    return instance;
  }

  public final DeviceRegistrationRequester createDeviceRegistrationRequester() {
    DeviceRegistrationRequester instance = new DeviceRegistrationRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createDeviceRegistrationMapper();
    instance.fitnessApiClient = createFitnessApiClient();
    return instance;
  }

  /**
   * Device-registration sync holds a data mapper, a requester over ApiClient and FitnessApiClient,
   * and a UserDetails. Worked count: seven in the FitnessApiClient plus one direct, eight
   * UserDetails.
   */
  public final DeviceRegistrationSyncTask createDeviceRegistrationSyncTask() {
    DeviceRegistrationSyncTask instance = new DeviceRegistrationSyncTask();
    instance.dataMapper = createDeviceRegistrationDataMapper();
    instance.requester = createDeviceRegistrationRequester();
    instance.userDetails = createUserDetails();
    return instance;
  }

  public final FoodPlanMapper createFoodPlanMapper() {
    FoodPlanMapper instance = new FoodPlanMapper();
    return instance;
  }

  /**
   * Same layout as the other requesters that have both request stacks: an ApiClient, a mapper with
   * no fields and a RetrofitApiClient holding 15 UserDetails.
   */
  public final FoodPlanRequester createFoodPlanRequester() {
    FoodPlanRequester instance = new FoodPlanRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createFoodPlanMapper();
    instance.retrofitApiClient = createRetrofitApiClient();
    return instance;
  }

  public final FoodPlanDataMapper createFoodPlanDataMapper() {
    FoodPlanDataMapper instance = new FoodPlanDataMapper();
    return instance;
  }

  public final DownloadFoodPlans createDownloadFoodPlans() {
    DownloadFoodPlans instance = new DownloadFoodPlans();
    instance.requester = createFoodPlanRequester();
    instance.dataMapper = createFoodPlanDataMapper();
    return instance;
  }

  public final FoodPlanRepository createFoodPlanRepository() {
    FoodPlanRepository instance = new FoodPlanRepository();
    instance.mapper = createFoodPlanMapper();
    return instance;
  }

  public final SendUnSyncedFoodPlans createSendUnSyncedFoodPlans() {
    SendUnSyncedFoodPlans instance = new SendUnSyncedFoodPlans();
    instance.requester = createFoodPlanRequester();
    instance.repository = createFoodPlanRepository();
    instance.dataMapper = createFoodPlanDataMapper();
    return instance;
  }

  /**
   * Food-plan sync pairs a download step and an unsynced-send step with a
   * SyncPermissionInteractor. It has no SyncBus and no send-deleted step.
   */
  public final FoodPlanSyncTask createFoodPlanSyncTask() {
    FoodPlanSyncTask instance = new FoodPlanSyncTask();
    instance.downloadFoodPlans = createDownloadFoodPlans();
    instance.sendUnSyncedFoodPlans = createSendUnSyncedFoodPlans();
    instance.syncPermissionInteractor = createSyncPermissionInteractor();
    return instance;
  }

  public final GoogleFitClient createGoogleFitClient() {
    GoogleFitClient instance = new GoogleFitClient();
    instance.applicationContext = applicationComponent.getContext();
    return instance;
  }

  public final GoogleFit createGoogleFit() {
    GoogleFit instance = new GoogleFit();
    instance.clubFeatures = createClubFeatures();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * Reads LengthUnitSystem, VelocityUnit and DistanceUnit from the wrapped component and adds a
   * DistanceConverter and a UserDetails, so it carries two UserDetails per mapper.
   */
  public final GoogleFitActivityMapper createGoogleFitActivityMapper() {
    GoogleFitActivityMapper instance = new GoogleFitActivityMapper();
    instance.distanceConverter = createDistanceConverter();
    instance.lengthUnitSystem = applicationComponent.getLengthUnitSystem();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * The checker holds the application Context from getApplicationContext(), not the one from
   * getContext().
   */
  public final PermissionChecker createPermissionChecker() {
    PermissionChecker instance = new PermissionChecker();
    instance.context = applicationComponent.getApplicationContext();
    return instance;
  }

  /**
   * Brings together the client, the GoogleFit helper, the mapper, a PermissionChecker and both
   * activity data objects. Worked count of UserDetails: two in GoogleFit (one in its ClubFeatures,
   * one direct), two in the mapper and one direct, five in all.
   */
  public final GoogleFitActivityInteractor createGoogleFitActivityInteractor() {
    GoogleFitActivityInteractor instance = new GoogleFitActivityInteractor();
    instance.googleFitClient = createGoogleFitClient();
    instance.googleFit = createGoogleFit();
    instance.googleFitActivityMapper = createGoogleFitActivityMapper();
    instance.permissionChecker = createPermissionChecker();
    instance.activityDataMapper = createActivityDataMapper();
    instance.userDetails = createUserDetails();
    instance.activityRepository = createActivityRepository();
    return instance;
  }

  /**
   * The sync task gets only the interactor; every other part it uses sits inside that interactor.
   */
  public final GoogleFitSyncTask createGoogleFitSyncTask() {
    GoogleFitSyncTask instance = new GoogleFitSyncTask();
    instance.googleFitActivityInteractor = createGoogleFitActivityInteractor();
    return instance;
  }

  /**
   * Habit sync is wired with a SyncPermissionInteractor and nothing else.
   */
  public final HabitSyncTask createHabitSyncTask() {
    HabitSyncTask instance = new HabitSyncTask();
    instance.syncPermissionInteractor = createSyncPermissionInteractor();
    return instance;
  }

  public final IABPaymentRepository createIABPaymentRepository() {
    IABPaymentRepository instance = new IABPaymentRepository();
    return instance;
  }

  public final IABPaymentMapper createIABPaymentMapper() {
    IABPaymentMapper instance = new IABPaymentMapper();
    return instance;
  }

  public final IABPaymentRequester createIABPaymentRequester() {
    IABPaymentRequester instance = new IABPaymentRequester();
    instance.apiClient = createApiClient();
    instance.iabPaymentMapper = createIABPaymentMapper();
    return instance;
  }

  public final IABPaymentDataMapper createIABPaymentDataMapper() {
    IABPaymentDataMapper instance = new IABPaymentDataMapper();
    return instance;
  }

  /**
   * Payment sync holds a repository with no fields set here, a requester over ApiClient with its
   * own mapper, and a data mapper.
   */
  public final IABPaymentSyncTask createIABPaymentSyncTask() {
    IABPaymentSyncTask instance = new IABPaymentSyncTask();
    instance.iabPaymentRepository = createIABPaymentRepository();
    instance.iabPaymentRequester = createIABPaymentRequester();
    instance.iabPaymentDataMapper = createIABPaymentDataMapper();
    return instance;
  }

  /**
   * The application Context is passed to the constructor, and the PlatformUrl from the wrapped
   * component is set afterwards as a field.
   */
  public final ImageLoader createImageLoader() {
    ImageLoader instance = new ImageLoader(applicationComponent.getApplicationContext());
    instance.platformUrl = applicationComponent.getPlatformUrl();
    return instance;
  }

  public final GroupApiResponseParser createGroupApiResponseParser() {
    GroupApiResponseParser instance = new GroupApiResponseParser();
    return instance;
  }

  public final GroupDetailApiResponseParser createGroupDetailApiResponseParser() {
    GroupDetailApiResponseParser instance = new GroupDetailApiResponseParser();
    return instance;
  }

  public final GroupMapper createGroupMapper() {
    GroupMapper instance = new GroupMapper();
    return instance;
  }

  /**
   * The group requester holds two response parsers, GroupApiResponseParser and
   * GroupDetailApiResponseParser, next to a mapper, a UserDetails and an ApiClient, all new.
   */
  public final GroupRequester createGroupRequester() {
    GroupRequester instance = new GroupRequester();
    instance.apiClient = createApiClient();
    instance.userDetails = createUserDetails();
    instance.groupApiResponseParser = createGroupApiResponseParser();
    instance.groupDetailApiResponseParser = createGroupDetailApiResponseParser();
    instance.groupMapper = createGroupMapper();
    return instance;
  }

  public final DownloadJoinedGroups createDownloadJoinedGroups() {
    DownloadJoinedGroups instance = new DownloadJoinedGroups();
    instance.groupRequester = createGroupRequester();
    return instance;
  }

  /**
   * Joined-group sync holds the download step and its own SyncBus.
   */
  public final JoinedGroupsSyncTask createJoinedGroupsSyncTask() {
    JoinedGroupsSyncTask instance = new JoinedGroupsSyncTask();
    instance.downloadJoinedGroups = createDownloadJoinedGroups();
    instance.syncBus = new SyncBus();
    return instance;
  }

  public final MedicalInfoMapper createMedicalInfoMapper() {
    MedicalInfoMapper instance = new MedicalInfoMapper();
    return instance;
  }

  public final MedicalInfoApiRequester createMedicalInfoApiRequester() {
    MedicalInfoApiRequester instance = new MedicalInfoApiRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createMedicalInfoMapper();
    instance.coachApiClient = createCoachApiClient();
    return instance;
  }

  /**
   * The medical-info data mapper holds a CoachClientRepository, so each one also carries a
   * CoachClientMapper. MedicalInfoRepository below is wired from the same two parts.
   */
  public final MedicalInfoDataMapper createMedicalInfoDataMapper() {
    MedicalInfoDataMapper instance = new MedicalInfoDataMapper();
    instance.coachClientRepository = createCoachClientRepository();
    instance.mapper = createMedicalInfoMapper();
    return instance;
  }

  public final MedicalInfoRepository createMedicalInfoRepository() {
    MedicalInfoRepository instance = new MedicalInfoRepository();
    instance.mapper = createMedicalInfoMapper();
    instance.coachClientRepository = createCoachClientRepository();
    return instance;
  }

  public final MemberNoteMapper createMemberNoteMapper() {
    MemberNoteMapper instance = new MemberNoteMapper();
    return instance;
  }

  public final MemberNoteApiRequester createMemberNoteApiRequester() {
    MemberNoteApiRequester instance = new MemberNoteApiRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createMemberNoteMapper();
    instance.coachApiClient = createCoachApiClient();
    return instance;
  }

  public final MemberNoteDataMapper createMemberNoteDataMapper() {
    MemberNoteDataMapper instance = new MemberNoteDataMapper();
    instance.mapper = createMemberNoteMapper();
    return instance;
  }

  public final MemberPermissionsMapper createMemberPermissionsMapper() {
    MemberPermissionsMapper instance = new MemberPermissionsMapper();
    return instance;
  }

  public final MemberPermissionsRequester createMemberPermissionsRequester() {
    MemberPermissionsRequester instance = new MemberPermissionsRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createMemberPermissionsMapper();
    instance.coachApiClient = createCoachApiClient();
    return instance;
  }

  public final MemberPermissionPrefsDataMapper createMemberPermissionPrefsDataMapper() {
    MemberPermissionPrefsDataMapper instance = new MemberPermissionPrefsDataMapper();
    return instance;
  }

  /**
   * The task holds a requester over ApiClient and CoachApiClient and a
   * MemberPermissionPrefsDataMapper, both new.
   */
  public final MemberPermissionsSyncTask createMemberPermissionsSyncTask() {
    MemberPermissionsSyncTask instance = new MemberPermissionsSyncTask();
    instance.requester = createMemberPermissionsRequester();
    instance.dataMapper = createMemberPermissionPrefsDataMapper();
    return instance;
  }

  public final NetworkDetector createNetworkDetector() {
    NetworkDetector instance = new NetworkDetector();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  public final NotificationMapper createNotificationMapper() {
    NotificationMapper instance = new NotificationMapper();
    return instance;
  }

  /**
   * Holds an ApiClient, a mapper and a FitnessApiClient over its own monolith factory; the
   * notification download builds one of these for itself.
   */
  public final NotificationRequester createNotificationRequester() {
    NotificationRequester instance = new NotificationRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createNotificationMapper();
    instance.fitnessApiClient = createFitnessApiClient();
    return instance;
  }

  public final NotificationDataMapper createNotificationDataMapper() {
    NotificationDataMapper instance = new NotificationDataMapper();
    return instance;
  }

  public final DownloadNotifications createDownloadNotifications() {
    DownloadNotifications instance = new DownloadNotifications();
    instance.requester = createNotificationRequester();
    instance.dataMapper = createNotificationDataMapper();
    return instance;
  }

  public final NotificationSyncTask createNotificationSyncTask() {
    NotificationSyncTask instance = new NotificationSyncTask();
    instance.downloadNotifications = createDownloadNotifications();
    return instance;
  }

  /**
   * Holds its own ActivityMapper, so it also takes the three unit objects from the wrapped
   * component, together with the ResourceRetriever.
   */
  public final PlanDefinitionMapper createPlanDefinitionMapper() {
    PlanDefinitionMapper instance = new PlanDefinitionMapper();
    instance.activityMapper = createActivityMapper();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final ClubSubscribedContentRepository createClubSubscribedContentRepository() {
    ClubSubscribedContentRepository instance = new ClubSubscribedContentRepository();
    instance.mapper = createClubSubscribedContentMapper();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * Worked count: one UserDetails in ClubFeatures and one in ClubSubscribedContentRepository, two
   * per repository. The ActivityMapper inside PlanDefinitionMapper and the one inside
   * ActivityRepository are separate objects. injectPlanDefinitionRepository copies exactly these
   * four fields.
   */
  public final PlanDefinitionRepository createPlanDefinitionRepository() {
    PlanDefinitionRepository instance = new PlanDefinitionRepository();
    instance.planDefinitionMapper = createPlanDefinitionMapper();
    instance.activityRepository = createActivityRepository();
    instance.clubFeatures = createClubFeatures();
    instance.subscribedContentRepository = createClubSubscribedContentRepository();
    return instance;
  }

  /**
   * The ActivityCoreApiClient is stored as coreApiClient. Each requester holds seven UserDetails,
   * all inside that client's factory.
   */
  public final PlanDefinitionRequester createPlanDefinitionRequester() {
    PlanDefinitionRequester instance = new PlanDefinitionRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createPlanDefinitionMapper();
    instance.coreApiClient = createActivityCoreApiClient();
    return instance;
  }

  /**
   * Holds its own PlanDefinitionMapper and ActivityDataMapper, so each plan-definition data mapper
   * carries two independent ActivityMapper objects.
   */
  public final PlanDefinitionDataMapper createPlanDefinitionDataMapper() {
    PlanDefinitionDataMapper instance = new PlanDefinitionDataMapper();
    instance.planDefinitionMapper = createPlanDefinitionMapper();
    instance.activityDataMapper = createActivityDataMapper();
    return instance;
  }

  public final SendDeletedPlanDefinitions createSendDeletedPlanDefinitions() {
    SendDeletedPlanDefinitions instance = new SendDeletedPlanDefinitions();
    instance.planDefinitionRepository = createPlanDefinitionRepository();
    instance.planDefinitionRequester = createPlanDefinitionRequester();
    instance.planDefinitionDataMapper = createPlanDefinitionDataMapper();
    return instance;
  }

  /**
   * Wraps a single PlanDefinitionDataMapper. The platform, club, subscribed-content and user-mine
   * downloads each get their own instance of this step.
   */
  public final InsertOrDeletePlanDefinitions createInsertOrDeletePlanDefinitions() {
    InsertOrDeletePlanDefinitions instance = new InsertOrDeletePlanDefinitions();
    instance.dataMapper = createPlanDefinitionDataMapper();
    return instance;
  }

  public final DownloadPlatformPlanDefinitions createDownloadPlatformPlanDefinitions() {
    DownloadPlatformPlanDefinitions instance = new DownloadPlatformPlanDefinitions();
    instance.planDefinitionRequester = createPlanDefinitionRequester();
    instance.insertOrDeletePlanDefinitions = createInsertOrDeletePlanDefinitions();
    return instance;
  }

  public final DownloadClubPlanDefinitions createDownloadClubPlanDefinitions() {
    DownloadClubPlanDefinitions instance = new DownloadClubPlanDefinitions();
    instance.planDefinitionRequester = createPlanDefinitionRequester();
    instance.insertOrDeletePlanDefinitions = createInsertOrDeletePlanDefinitions();
    return instance;
  }

  /**
   * Besides the requester and the insert-or-delete step, this download also gets a
   * ClubSubscribedContentRepository.
   */
  public final DownloadClubSubscribedContentPlanDefinitions createDownloadClubSubscribedContentPlanDefinitions() {
    DownloadClubSubscribedContentPlanDefinitions instance = new DownloadClubSubscribedContentPlanDefinitions();
    instance.planDefinitionRequester = createPlanDefinitionRequester();
    instance.clubSubscribedContentRepository = createClubSubscribedContentRepository();
    instance.insertOrDeletePlanDefinitions = createInsertOrDeletePlanDefinitions();
    return instance;
  }

  public final DownloadUserMinePlanDefinitions createDownloadUserMinePlanDefinitions() {
    DownloadUserMinePlanDefinitions instance = new DownloadUserMinePlanDefinitions();
    instance.requester = createPlanDefinitionRequester();
    instance.insertOrDeletePlanDefinitions = createInsertOrDeletePlanDefinitions();
    return instance;
  }

  /**
   * The user-used download is wired differently from the other four. It takes the repository and
   * the data mapper directly instead of an InsertOrDeletePlanDefinitions.
   */
  public final DownloadUserUsedPlanDefinitions createDownloadUserUsedPlanDefinitions() {
    DownloadUserUsedPlanDefinitions instance = new DownloadUserUsedPlanDefinitions();
    instance.planDefinitionRequester = createPlanDefinitionRequester();
    instance.planDefinitionRepository = createPlanDefinitionRepository();
    instance.planDefinitionDataMapper = createPlanDefinitionDataMapper();
    return instance;
  }

  /**
   * Gathers one send step and five download steps with a SyncBus and a repository. Each step has
   * its own PlanDefinitionRequester, so one task holds six requesters, each with its own
   * ActivityCoreApiClient and monolith factory.
   */
  public final PlanDefinitionSyncTask createPlanDefinitionSyncTask() {
    PlanDefinitionSyncTask instance = new PlanDefinitionSyncTask();
    instance.sendDeletedPlanDefinitions = createSendDeletedPlanDefinitions();
    instance.downloadPlatformPlanDefinitions = createDownloadPlatformPlanDefinitions();
    instance.downloadClubPlanDefinitions = createDownloadClubPlanDefinitions();
    instance.downloadClubSubscribedContentPlanDefinitions = createDownloadClubSubscribedContentPlanDefinitions();
    instance.downloadUserMinePlanDefinitions = createDownloadUserMinePlanDefinitions();
    instance.downloadUserUsedPlanDefinitions = createDownloadUserUsedPlanDefinitions();
    instance.syncBus = new SyncBus();
    instance.planDefinitionRepository = createPlanDefinitionRepository();
    return instance;
  }

  public final PlanInstanceMapper createPlanInstanceMapper() {
    PlanInstanceMapper instance = new PlanInstanceMapper();
    return instance;
  }

  public final PlanInstanceRepository createPlanInstanceRepository() {
    PlanInstanceRepository instance = new PlanInstanceRepository();
    instance.mapper = createPlanInstanceMapper();
    return instance;
  }

  /**
   * Same stack as the plan-definition requester: ApiClient, mapper and an ActivityCoreApiClient of
   * its own. CoachClientPlanInstanceRequester is built from the same three kinds of parts.
   */
  public final PlanInstanceRequester createPlanInstanceRequester() {
    PlanInstanceRequester instance = new PlanInstanceRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createPlanInstanceMapper();
    instance.activityCoreApiClient = createActivityCoreApiClient();
    return instance;
  }

  public final PlanInstanceDataMapper createPlanInstanceDataMapper() {
    PlanInstanceDataMapper instance = new PlanInstanceDataMapper();
    return instance;
  }

  public final SendDeletedPlanInstances createSendDeletedPlanInstances() {
    SendDeletedPlanInstances instance = new SendDeletedPlanInstances();
    instance.repository = createPlanInstanceRepository();
    instance.requester = createPlanInstanceRequester();
    instance.planInstanceDataMapper = createPlanInstanceDataMapper();
    instance.activityDataMapper = createActivityDataMapper();
    return instance;
  }

  public final SendUnsyncedPlanInstances createSendUnsyncedPlanInstances() {
    SendUnsyncedPlanInstances instance = new SendUnsyncedPlanInstances();
    instance.planInstanceRepository = createPlanInstanceRepository();
    instance.planInstanceRequester = createPlanInstanceRequester();
    instance.planInstanceDataMapper = createPlanInstanceDataMapper();
    instance.activityDataMapper = createActivityDataMapper();
    return instance;
  }

  public final SendUpdatedPlanInstances createSendUpdatedPlanInstances() {
    SendUpdatedPlanInstances instance = new SendUpdatedPlanInstances();
    instance.repository = createPlanInstanceRepository();
    instance.dataMapper = createPlanInstanceDataMapper();
    instance.requester = createPlanInstanceRequester();
    return instance;
  }

  public final DownloadPlanInstances createDownloadPlanInstances() {
    DownloadPlanInstances instance = new DownloadPlanInstances();
    instance.requester = createPlanInstanceRequester();
    instance.dataMapper = createPlanInstanceDataMapper();
    return instance;
  }

  /**
   * Four steps and a SyncBus. SendPlanAndActivitiesSyncTask below reuses a whole
   * PlanInstanceSyncTask, download step included.
   */
  public final PlanInstanceSyncTask createPlanInstanceSyncTask() {
    PlanInstanceSyncTask instance = new PlanInstanceSyncTask();
    instance.sendDeletedPlanInstances = createSendDeletedPlanInstances();
    instance.sendUnsyncedPlanInstances = createSendUnsyncedPlanInstances();
    instance.sendUpdatedPlanInstances = createSendUpdatedPlanInstances();
    instance.downloadPlanInstances = createDownloadPlanInstances();
    instance.syncBus = new SyncBus();
    return instance;
  }

  public final HeartRateJsonParser createHeartRateJsonParser() {
    HeartRateJsonParser instance = new HeartRateJsonParser();
    return instance;
  }

  /**
   * This parser is not shared with the requester or with other mappers;
   * ActivityHeartRateSessionRequester gets its own from createHeartRateJsonParser.
   */
  public final ActivityHeartRateSessionMapper createActivityHeartRateSessionMapper() {
    ActivityHeartRateSessionMapper instance = new ActivityHeartRateSessionMapper();
    instance.heartRateJsonParser = createHeartRateJsonParser();
    return instance;
  }

  public final ActivityHeartRateSessionRepository createActivityHeartRateSessionRepository() {
    ActivityHeartRateSessionRepository instance = new ActivityHeartRateSessionRepository();
    instance.mapper = createActivityHeartRateSessionMapper();
    return instance;
  }

  public final ActivityHeartRateSessionRequester createActivityHeartRateSessionRequester() {
    ActivityHeartRateSessionRequester instance = new ActivityHeartRateSessionRequester();
    instance.apiClient = createApiClient();
    instance.heartRateJsonParser = createHeartRateJsonParser();
    instance.activityCoreApiClient = createActivityCoreApiClient();
    return instance;
  }

  public final ActivityHeartRateSessionDataMapper createActivityHeartRateSessionDataMapper() {
    ActivityHeartRateSessionDataMapper instance = new ActivityHeartRateSessionDataMapper();
    return instance;
  }

  /**
   * Combines a repository, a requester, a data mapper and a UserDetails. PlanAndActivitiesSyncTask
   * and SendPlanAndActivitiesSyncTask each build one of these for themselves.
   */
  public final SendUnSyncedActivityHeartRateSession createSendUnSyncedActivityHeartRateSession() {
    SendUnSyncedActivityHeartRateSession instance = new SendUnSyncedActivityHeartRateSession();
    instance.activityHeartRateSessionRepository = createActivityHeartRateSessionRepository();
    instance.activityHeartRateSessionRequester = createActivityHeartRateSessionRequester();
    instance.dataMapper = createActivityHeartRateSessionDataMapper();
    instance.userDetails = createUserDetails();
    return instance;
  }

  /**
   * Top-level plan sync built from four whole parts: plan definitions, plan instances, activities
   * and heart-rate sessions. The combined task thus contains three SyncBus objects, one in each
   * sub-task that has one, and none of its own.
   */
  public final PlanAndActivitiesSyncTask createPlanAndActivitiesSyncTask() {
    PlanAndActivitiesSyncTask instance = new PlanAndActivitiesSyncTask();
    instance.planDefinitionSyncTask = createPlanDefinitionSyncTask();
    instance.planInstanceSyncTask = createPlanInstanceSyncTask();
    instance.activitySyncTask = createActivitySyncTask();
    instance.sendUnSyncedActivityHeartRateSession = createSendUnSyncedActivityHeartRateSession();
    return instance;
  }

  /**
   * Send-side counterpart: the send steps for plan definitions and activities, a complete
   * PlanInstanceSyncTask and the heart-rate send step. It has no download step for definitions or
   * activities, and no SyncBus apart from the one inside PlanInstanceSyncTask.
   */
  public final SendPlanAndActivitiesSyncTask createSendPlanAndActivitiesSyncTask() {
    SendPlanAndActivitiesSyncTask instance = new SendPlanAndActivitiesSyncTask();
    instance.sendDeletedPlanDefinitions = createSendDeletedPlanDefinitions();
    instance.planInstanceSyncTask = createPlanInstanceSyncTask();
    instance.sendDeletedActivities = createSendDeletedActivities();
    instance.sendUnSyncedActivities = createSendUnSyncedActivities();
    instance.sendUpdatedActivities = createSendUpdatedActivities();
    instance.sendUnSyncedActivityHeartRateSession = createSendUnSyncedActivityHeartRateSession();
    return instance;
  }

  public final UserSettingsMapper createUserSettingsMapper() {
    UserSettingsMapper instance = new UserSettingsMapper();
    return instance;
  }

  public final UserSettingsRequester createUserSettingsRequester() {
    UserSettingsRequester instance = new UserSettingsRequester();
    instance.apiClient = createApiClient();
    instance.userSettingsMapper = createUserSettingsMapper();
    instance.userDetails = createUserDetails();
    return instance;
  }

  public final UserSettingsPrefsDataMapper createUserSettingsPrefsDataMapper() {
    UserSettingsPrefsDataMapper instance = new UserSettingsPrefsDataMapper();
    return instance;
  }

  public final DownloadUserSettings createDownloadUserSettings() {
    DownloadUserSettings instance = new DownloadUserSettings();
    instance.userSettingsRequester = createUserSettingsRequester();
    instance.userSettingsPrefsDataMapper = createUserSettingsPrefsDataMapper();
    return instance;
  }

  public final SendUserSettings createSendUserSettings() {
    SendUserSettings instance = new SendUserSettings();
    instance.userSettingsRequester = createUserSettingsRequester();
    instance.userSettingsPrefsDataMapper = createUserSettingsPrefsDataMapper();
    return instance;
  }

  /**
   * Settings sync has a download step and a send step. Each has its own requester and prefs data
   * mapper, so the two steps share no mapper object.
   */
  public final UserSettingsSyncTask createUserSettingsSyncTask() {
    UserSettingsSyncTask instance = new UserSettingsSyncTask();
    instance.downloadUserSettings = createDownloadUserSettings();
    instance.sendUserSettings = createSendUserSettings();
    return instance;
  }

  /**
   * The mapper that inject(Virtuagym) gives the application. It holds a UserDetails of its own,
   * and UserRepository gets a separate mapper from another call.
   */
  public final UserMapper createUserMapper() {
    UserMapper instance = new UserMapper();
    instance.userDetails = createUserDetails();
    return instance;
  }

  public final UserRepository createUserRepository() {
    UserRepository instance = new UserRepository();
    instance.mapper = createUserMapper();
    return instance;
  }

  public final UserDataMapper createUserDataMapper() {
    UserDataMapper instance = new UserDataMapper();
    return instance;
  }

  public final CustomHomeScreenSettingsRepository createCustomHomeScreenSettingsRepository() {
    CustomHomeScreenSettingsRepository instance = new CustomHomeScreenSettingsRepository();
    instance.mapper = createCustomHomeScreenSettingsMapper();
    return instance;
  }

  public final ClubMemberMapper createClubMemberMapper() {
    ClubMemberMapper instance = new ClubMemberMapper();
    return instance;
  }

  public final ClubMemberRepository createClubMemberRepository() {
    ClubMemberRepository instance = new ClubMemberRepository();
    instance.userDetails = createUserDetails();
    instance.mapper = createClubMemberMapper();
    return instance;
  }

  public final ClubMemberDataMapper createClubMemberDataMapper() {
    ClubMemberDataMapper instance = new ClubMemberDataMapper();
    return instance;
  }

  /**
   * The interactor holds a data mapper and its own ClubMemberRepository, so it carries one
   * UserDetails. It does not share the ClubMemberRepository that SwitchClub holds directly.
   */
  public final ClubMemberInteractor createClubMemberInteractor() {
    ClubMemberInteractor instance = new ClubMemberInteractor();
    instance.dataMapper = createClubMemberDataMapper();
    instance.clubMemberRepository = createClubMemberRepository();
    return instance;
  }

  /**
   * SwitchClub gathers three repositories, the wrapped prefs mapper, a member repository and
   * interactor, and an analytics interactor. Worked count of UserDetails: one in
   * ClubMemberRepository, five in FirebaseAnalyticsInteractor and one in the interactor's own
   * repository, seven in all.
   */
  public final SwitchClub createSwitchClub() {
    SwitchClub instance = new SwitchClub();
    instance.clubFeatureRepository = createClubFeatureRepository();
    instance.clubRepository = createClubRepository();
    instance.customHomeScreenSettingsRepository = createCustomHomeScreenSettingsRepository();
    instance.clubPrefsDataMapper = applicationComponent.getClubPrefsDataMapper();
    instance.clubMemberRepository = createClubMemberRepository();
    instance.firebaseAnalyticsInteractor = createFirebaseAnalyticsInteractor();
    instance.clubMemberInteractor = createClubMemberInteractor();
    return instance;
  }

  public final FirebaseRemoteConfigInteractor createFirebaseRemoteConfigInteractor() {
    FirebaseRemoteConfigInteractor instance = new FirebaseRemoteConfigInteractor();
    return instance;
  }

  /**
   * User sync mixes parts from the wrapped component (user requester and Cleaner) with user and
   * club repositories and data mappers, SwitchClub, a UserDetails and two Firebase interactors.
   * Its FirebaseAnalyticsInteractor and the one inside SwitchClub are separate objects.
   */
  public final UserSyncTask createUserSyncTask() {
    UserSyncTask instance = new UserSyncTask();
    instance.userRequester = applicationComponent.getUserRequester();
    instance.cleaner = applicationComponent.getCleaner();
    instance.userRepository = createUserRepository();
    instance.userDataMapper = createUserDataMapper();
    instance.clubRepository = createClubRepository();
    instance.clubDataMapper = createClubDataMapper();
    instance.switchClub = createSwitchClub();
    instance.userDetails = createUserDetails();
    instance.firebaseAnalyticsInteractor = createFirebaseAnalyticsInteractor();
    instance.firebaseRemoteConfigInteractor = createFirebaseRemoteConfigInteractor();
    return instance;
  }

  /**
   * Built with no fields set by this component, unlike the other requesters here.
   */
  public final VideoOnDemandRequester createVideoOnDemandRequester() {
    VideoOnDemandRequester instance = new VideoOnDemandRequester();
    return instance;
  }

  public final VideoOnDemandDataMapper createVideoOnDemandDataMapper() {
    VideoOnDemandDataMapper instance = new VideoOnDemandDataMapper();
    return instance;
  }

  public final DownloadVideoOnDemandContent createDownloadVideoOnDemandContent() {
    DownloadVideoOnDemandContent instance = new DownloadVideoOnDemandContent();
    instance.requester = createVideoOnDemandRequester();
    instance.dataMapper = createVideoOnDemandDataMapper();
    return instance;
  }

  /**
   * Video-on-demand sync holds the permission interactor and one download step, which pairs the
   * requester above with a data mapper.
   */
  public final VideoOnDemandSyncTask createVideoOnDemandSyncTask() {
    VideoOnDemandSyncTask instance = new VideoOnDemandSyncTask();
    instance.syncPermissionInteractor = createSyncPermissionInteractor();
    instance.downloadVideoOnDemandContent = createDownloadVideoOnDemandContent();
    return instance;
  }

  /**
   * Holds only the Context from getContext(). This is the manager that inject(Virtuagym) passes to
   * the application.
   */
  public final SyncWorkerManager createSyncWorkerManager() {
    SyncWorkerManager instance = new SyncWorkerManager();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  /**
   * The coach-client download reuses the member ActivityRequester and adds a coach-specific one,
   * so this step holds two activity requesters with sixteen UserDetails between them, eight each.
   */
  public final CoachClientDownloadActivities createCoachClientDownloadActivities() {
    CoachClientDownloadActivities instance = new CoachClientDownloadActivities();
    instance.requester = createActivityRequester();
    instance.dataMapper = createActivityDataMapper();
    instance.repository = createActivityRepository();
    instance.coachClientActivityRequester = createCoachClientActivityRequester();
    return instance;
  }

  /**
   * Same pairing for force-inserted activities: the member requester in activityRequester and the
   * coach variant in requester, each with its own core API client. As with the member version,
   * there is no repository.
   */
  public final CoachClientDownloadForceInsertActivities createCoachClientDownloadForceInsertActivities() {
    CoachClientDownloadForceInsertActivities instance = new CoachClientDownloadForceInsertActivities();
    instance.activityRequester = createActivityRequester();
    instance.activityDataMapper = createActivityDataMapper();
    instance.requester = createCoachClientActivityRequester();
    return instance;
  }

  /**
   * Coach-client activity sync needs a CoachClientRepository next to its two steps. Like the other
   * coach-client sync tasks built here, it has no SyncBus.
   */
  public final CoachClientActivitySyncTask createCoachClientActivitySyncTask() {
    CoachClientActivitySyncTask instance = new CoachClientActivitySyncTask();
    instance.repository = createCoachClientRepository();
    instance.clientDownloadActivities = createCoachClientDownloadActivities();
    instance.clientDownloadForceInsertActivities = createCoachClientDownloadForceInsertActivities();
    return instance;
  }

  public final CoachClientBodyMetricRequester createCoachClientBodyMetricRequester() {
    CoachClientBodyMetricRequester instance = new CoachClientBodyMetricRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createBodyMetricMapper();
    instance.retrofitApiClient = createRetrofitApiClient();
    return instance;
  }

  /**
   * As with activities, this holds the member body-metric requester and the coach variant. Each
   * has its own ApiClient and RetrofitApiClient, so the step carries 34 UserDetails, 17 per
   * requester.
   */
  public final CoachClientDownloadBodyMetrics createCoachClientDownloadBodyMetrics() {
    CoachClientDownloadBodyMetrics instance = new CoachClientDownloadBodyMetrics();
    instance.requester = createBodyMetricRequester();
    instance.dataMapper = createBodyMetricDataMapper();
    instance.coachClientRequester = createCoachClientBodyMetricRequester();
    return instance;
  }

  public final CoachClientBodyMetricSyncTask createCoachClientBodyMetricSyncTask() {
    CoachClientBodyMetricSyncTask instance = new CoachClientBodyMetricSyncTask();
    instance.coachClientRepository = createCoachClientRepository();
    instance.coachClientDownloadBodyMetrics = createCoachClientDownloadBodyMetrics();
    return instance;
  }

  public final CoachClientFoodPlanRequester createCoachClientFoodPlanRequester() {
    CoachClientFoodPlanRequester instance = new CoachClientFoodPlanRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createFoodPlanMapper();
    instance.retrofitApiClient = createRetrofitApiClient();
    return instance;
  }

  /**
   * The member FoodPlanRequester and CoachClientFoodPlanRequester each carry a RetrofitApiClient,
   * so this step holds 30 UserDetails, 15 per requester.
   */
  public final CoachClientDownloadFoodPlans createCoachClientDownloadFoodPlans() {
    CoachClientDownloadFoodPlans instance = new CoachClientDownloadFoodPlans();
    instance.requester = createFoodPlanRequester();
    instance.dataMapper = createFoodPlanDataMapper();
    instance.coachClientFoodPlanRequester = createCoachClientFoodPlanRequester();
    return instance;
  }

  public final CoachClientFoodPlanSyncTask createCoachClientFoodPlanSyncTask() {
    CoachClientFoodPlanSyncTask instance = new CoachClientFoodPlanSyncTask();
    instance.coachClientRepository = createCoachClientRepository();
    instance.coachClientDownloadFoodPlans = createCoachClientDownloadFoodPlans();
    return instance;
  }

  public final CoachClientPlanInstanceRequester createCoachClientPlanInstanceRequester() {
    CoachClientPlanInstanceRequester instance = new CoachClientPlanInstanceRequester();
    instance.apiClient = createApiClient();
    instance.mapper = createPlanInstanceMapper();
    instance.activityCoreApiClient = createActivityCoreApiClient();
    return instance;
  }

  /**
   * Same pattern for plan instances: the member requester and CoachClientPlanInstanceRequester,
   * each with its own ActivityCoreApiClient.
   */
  public final CoachClientDownloadPlanInstances createCoachClientDownloadPlanInstances() {
    CoachClientDownloadPlanInstances instance = new CoachClientDownloadPlanInstances();
    instance.requester = createPlanInstanceRequester();
    instance.dataMapper = createPlanInstanceDataMapper();
    instance.coachClientPlanInstanceRequester = createCoachClientPlanInstanceRequester();
    return instance;
  }

  public final CoachClientPlanInstanceSyncTask createCoachClientPlanInstanceSyncTask() {
    CoachClientPlanInstanceSyncTask instance = new CoachClientPlanInstanceSyncTask();
    instance.repository = createCoachClientRepository();
    instance.coachClientDownloadPlanInstances = createCoachClientDownloadPlanInstances();
    return instance;
  }

  /**
   * The three medical-info send steps share a layout of repository, requester and data mapper. The
   * unsynced step below also gets a CoachClientRepository of its own.
   */
  public final SendDeletedMedicalInfo createSendDeletedMedicalInfo() {
    SendDeletedMedicalInfo instance = new SendDeletedMedicalInfo();
    instance.repository = createMedicalInfoRepository();
    instance.requester = createMedicalInfoApiRequester();
    instance.dataMapper = createMedicalInfoDataMapper();
    return instance;
  }

  public final SendUnsyncedMedicalInfo createSendUnsyncedMedicalInfo() {
    SendUnsyncedMedicalInfo instance = new SendUnsyncedMedicalInfo();
    instance.repository = createMedicalInfoRepository();
    instance.coachClientRepository = createCoachClientRepository();
    instance.requester = createMedicalInfoApiRequester();
    instance.dataMapper = createMedicalInfoDataMapper();
    return instance;
  }

  public final SendUpdatedMedicalInfo createSendUpdatedMedicalInfo() {
    SendUpdatedMedicalInfo instance = new SendUpdatedMedicalInfo();
    instance.repository = createMedicalInfoRepository();
    instance.requester = createMedicalInfoApiRequester();
    instance.dataMapper = createMedicalInfoDataMapper();
    return instance;
  }

  public final DownloadMedicalInfo createDownloadMedicalInfo() {
    DownloadMedicalInfo instance = new DownloadMedicalInfo();
    instance.coachClientRepository = createCoachClientRepository();
    instance.requester = createMedicalInfoApiRequester();
    instance.dataMapper = createMedicalInfoDataMapper();
    instance.repository = createMedicalInfoRepository();
    return instance;
  }

  /**
   * Three send steps and one download step. Each step builds its own MedicalInfoApiRequester, so
   * the task holds four of them, each with its own CoachApiClient.
   */
  public final CoachClientMedicalInfoSyncTask createCoachClientMedicalInfoSyncTask() {
    CoachClientMedicalInfoSyncTask instance = new CoachClientMedicalInfoSyncTask();
    instance.sendDeletedMedicalInfo = createSendDeletedMedicalInfo();
    instance.sendUnsyncedMedicalInfo = createSendUnsyncedMedicalInfo();
    instance.sendUpdatedMedicalInfo = createSendUpdatedMedicalInfo();
    instance.downloadMedicalInfo = createDownloadMedicalInfo();
    return instance;
  }

  /**
   * Holds its own CoachClientRepository next to the note mapper, in the same way as
   * MedicalInfoRepository.
   */
  public final MemberNoteRepository createMemberNoteRepository() {
    MemberNoteRepository instance = new MemberNoteRepository();
    instance.mapper = createMemberNoteMapper();
    instance.coachClientRepository = createCoachClientRepository();
    return instance;
  }

  public final SendUnsyncedMemberNotes createSendUnsyncedMemberNotes() {
    SendUnsyncedMemberNotes instance = new SendUnsyncedMemberNotes();
    instance.repository = createMemberNoteRepository();
    instance.coachClientRepository = createCoachClientRepository();
    instance.requester = createMemberNoteApiRequester();
    instance.dataMapper = createMemberNoteDataMapper();
    return instance;
  }

  public final DownloadMemberNotes createDownloadMemberNotes() {
    DownloadMemberNotes instance = new DownloadMemberNotes();
    instance.noteRequester = createMemberNoteApiRequester();
    instance.coachClientRepository = createCoachClientRepository();
    instance.dataMapper = createMemberNoteDataMapper();
    return instance;
  }

  /**
   * Note sync holds the unsynced-send step in sendUnSyncedMemberNotes and the download step in
   * downloadMemberNotes; there are no delete or update steps.
   */
  public final CoachClientMemberNoteSyncTask createCoachClientMemberNoteSyncTask() {
    CoachClientMemberNoteSyncTask instance = new CoachClientMemberNoteSyncTask();
    instance.sendUnSyncedMemberNotes = createSendUnsyncedMemberNotes();
    instance.downloadMemberNotes = createDownloadMemberNotes();
    return instance;
  }

  public final CoachClientClubEventRequester createCoachClientClubEventRequester() {
    CoachClientClubEventRequester instance = new CoachClientClubEventRequester();
    instance.apiClient = createApiClient();
    instance.clubEventMapper = createClubEventMapper();
    instance.fitnessApiClient = createFitnessApiClient();
    return instance;
  }

  /**
   * Keeps the member ClubEventRequester in requester and adds the coach variant in
   * coachClientRequester, each with its own FitnessApiClient. Worked count: seven UserDetails in
   * each requester, one direct and three in the reminder controller, eighteen in all.
   */
  public final CoachClientDownloadClubEvents createCoachClientDownloadClubEvents() {
    CoachClientDownloadClubEvents instance = new CoachClientDownloadClubEvents();
    instance.requester = createClubEventRequester();
    instance.dataMapper = createClubEventDataMapper();
    instance.userDetails = createUserDetails();
    instance.reminderNotificationController = createReminderNotificationController();
    instance.coachClientRequester = createCoachClientClubEventRequester();
    return instance;
  }

  public final CoachClientClubEventSyncTask createCoachClientClubEventSyncTask() {
    CoachClientClubEventSyncTask instance = new CoachClientClubEventSyncTask();
    instance.coachClientRepository = createCoachClientRepository();
    instance.downloadClubEvents = createCoachClientDownloadClubEvents();
    return instance;
  }

  /**
   * Only the send half of body-metric sync: the deleted and unsynced steps, with no download step,
   * SyncBus or permission interactor.
   */
  public final SendBodyMetricSyncTask createSendBodyMetricSyncTask() {
    SendBodyMetricSyncTask instance = new SendBodyMetricSyncTask();
    instance.sendDeletedBodyMetrics = createSendDeletedBodyMetrics();
    instance.sendUnSyncedBodyMetrics = createSendUnSyncedBodyMetrics();
    return instance;
  }

  /**
   * Plain formatter with nothing injected. Within this component,
   * inject(ChallengeInformationFragment) is the only caller.
   */
  public final DateFormatter createDateFormatter() {
    DateFormatter instance = new DateFormatter();
    return instance;
  }

  /**
   * Holds the wrapped ResourceRetriever. Within this component, the adapter injection is the only
   * caller.
   */
  public final DurationFormatter createDurationFormatter() {
    DurationFormatter instance = new DurationFormatter();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  /**
   * Collects the one required input before build(). A Builder can be reused, and each build()
   * returns a new component over the component that was set last.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for null, so a null component is
     * rejected here rather than at build(). The method returns this so calls can be chained.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Preconditions.checkBuilderRequirement throws IllegalStateException naming
     * ApplicationComponent if the setter was never called, so no component can be built without
     * its dependency.
     */
    public DaggerFitnessApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFitnessApplicationComponent(applicationComponent);
    }
  }
}
