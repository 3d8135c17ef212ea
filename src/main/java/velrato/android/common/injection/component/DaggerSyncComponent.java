/*
 * Builds the dependency graphs for background sync work. inject fills an IABPaymentSyncWorker with
 * user, payment and club sync tasks, and fills an AchievementSyncWorker with an achievement task,
 * a network detector, a sync bus and a Retrofit client. Each object comes from a newX method that
 * constructs it with new and calls further newX methods for its fields, drawing shared services
 * such as contexts, resource retriever, club prefs mapper, platform URL, requesters and cleaner
 * from the parent ApplicationComponent. Nothing is cached, so each call returns a completely
 * separate object tree. The createX and injectX methods at the end forward to these factories,
 * while an earlier group of createX methods builds similar objects with null checks on parent
 * values.
 */
package velrato.android.common.injection.component;

import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository;
import velrato.android.common.domain.db.payment.iab.IABPaymentRepository;
import velrato.android.common.data.api.ActAsUserProvider;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MicroservicesRetrofitFactory;
import velrato.android.common.data.api.MonolithRetrofitFactory;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.data.api.RunBeforeEachApiRequest;
import velrato.android.common.data.api.TestAccountProvider;
import velrato.android.features.achievements.domain.api.achievementdefinition.requester.AchievementDefinitionRequester;
import velrato.android.features.achievements.domain.api.achievementinstance.requester.AchievementInstanceRequester;
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper;
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper;
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper;
import velrato.android.features.achievements.domain.sync.AchievementSyncTask;
import velrato.android.features.achievements.domain.sync.AchievementSyncWorker;
import velrato.android.features.achievements.domain.sync.DownloadAchievementDefinitions;
import velrato.android.features.achievements.domain.sync.DownloadAchievementInstances;
import velrato.android.common.domain.api.banner.requester.BannerRequester;
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser;
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester;
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser;
import velrato.android.common.domain.db.banner.BannerDataMapper;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper;
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper;
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper;
import velrato.android.common.domain.model.banner.BannerMapper;
import velrato.android.common.domain.prefs.ClubPrefsDataMapper;
import velrato.android.common.domain.sync.task.club.ClubAppSettingsSyncTask;
import velrato.android.common.domain.sync.task.club.ClubBannerSyncTask;
import velrato.android.common.domain.sync.task.club.ClubGoalSyncTask;
import velrato.android.common.domain.sync.task.club.DownloadClubEntities;
import velrato.android.common.domain.sync.task.club.DownloadClubs;
import velrato.android.common.domain.sync.task.club.ReplaceClubAppSettings;
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper;
import velrato.android.common.domain.db.user.UserDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor;
import velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository;
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor;
import velrato.android.common.domain.db.clubmember.ClubMemberRepository;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.model.club.member.ClubMemberMapper;
import velrato.android.common.domain.model.payment.IABPaymentMapper;
import velrato.android.common.domain.multiclub.SwitchClub;
import velrato.android.common.domain.sync.task.club.ClubSyncTask;
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask;
import velrato.android.common.domain.sync.task.user.UserSyncTask;
import velrato.android.common.domain.sync.worker.IABPaymentSyncWorker;
import velrato.android.common.injection.qualifier.Application;
import velrato.android.common.domain.sync.SyncBus;
import android.content.Context;

import dagger.internal.Preconditions;

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.club.ClubDataMapper;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.resource.ResourceRetriever;

/**
 * The parent component is the only state. With no providers or caches, repeated calls never return
 * the same object built by this class.
 */
public final class DaggerSyncComponent implements SyncComponent {
    public final ApplicationComponent applicationComponent;

    /**
     * No check happens here; build() is the path that rejects a missing parent. Calling this
     * constructor directly with null defers the failure to the first method that reads the parent.
     */
    public DaggerSyncComponent(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
    }

    /**
     * Null-checked counterpart of newApiClient: a null resource retriever from the parent throws
     * NullPointerException here instead of being stored.
     */
    public final ApiClient createApiClient() {
        ApiClient apiClient = new ApiClient();
        ResourceRetriever resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        apiClient.resourceRetriever = resourceRetriever;
        ApiErrorHandler apiErrorHandler = new ApiErrorHandler();
        apiClient.errorHandler = apiErrorHandler;
        return apiClient;
    }

    /**
     * Each call makes its own ApiClient through createApiClient, so the requester shares no error
     * handler with any other requester.
     */
    public final ClubAppSettingsRequester createClubAppSettingsRequester() {
        ClubAppSettingsRequester clubAppSettingsRequester = new ClubAppSettingsRequester();
        ApiClient apiClient = this.createApiClient();
        clubAppSettingsRequester.apiClient = apiClient;
        ClubAppSettingsMapper clubAppSettingsMapper = new ClubAppSettingsMapper();
        NavigationItemMapper navigationItemMapper = new NavigationItemMapper();
        clubAppSettingsMapper.navigationItemMapper = navigationItemMapper;
        CustomHomeScreenSettingsMapper customHomeScreenSettingsMapper = new CustomHomeScreenSettingsMapper();
        clubAppSettingsMapper.customHomeScreenSettingsMapper = customHomeScreenSettingsMapper;
        clubAppSettingsRequester.appSettingsMapper = clubAppSettingsMapper;
        ClubAppSettingsApiResponseParser clubAppSettingsApiResponseParser = new ClubAppSettingsApiResponseParser();
        clubAppSettingsRequester.apiResponseParser = clubAppSettingsApiResponseParser;
        return clubAppSettingsRequester;
    }

    /**
     * The returned mapper carries only the parent's club prefs mapper. The method still requires
     * getPlatformUrl (read twice) and getApplicationContext to be non-null, and any null among
     * them throws NullPointerException before anything is returned.
     */
    public final ClubDataMapper createClubDataMapper() {
        ClubDataMapper clubDataMapper = new ClubDataMapper();
        IClubPrefsDataMapper iClubPrefsDataMapper = Preconditions.checkNotNull(this.applicationComponent.getClubPrefsDataMapper(), "Cannot return null from a non-@Nullable component method");
        clubDataMapper.clubPrefsDataMapper = iClubPrefsDataMapper;
        Preconditions.checkNotNull(this.applicationComponent.getPlatformUrl(), "Cannot return null from a non-@Nullable component method");
        Context context = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        PlatformUrl platformUrl;
        ImageLoader customImageLoader = new ImageLoader(context);
        platformUrl = Preconditions.checkNotNull(this.applicationComponent.getPlatformUrl(), "Cannot return null from a non-@Nullable component method");
        customImageLoader.platformUrl = platformUrl;
        return clubDataMapper;
    }

    /**
     * Reads getApplicationContext() from the parent, whereas newClubFeatures reads getContext().
     */
    public final ClubFeatures createClubFeatures() {
        ClubFeatures clubFeatures = new ClubFeatures();
        Context context = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        clubFeatures.context = context;
        UserDetails userDetails = this.createUserDetails();
        clubFeatures.userDetails = userDetails;
        return clubFeatures;
    }

    /**
     * Wires the ClubMapper's feature and subscribed-content mappers; the repository receives only
     * that mapper.
     */
    public final ClubRepository createClubRepository() {
        ClubRepository clubRepository = new ClubRepository();
        ClubMapper clubMapper = new ClubMapper();
        ClubFeatureMapper clubFeatureMapper = new ClubFeatureMapper();
        clubMapper.clubFeatureMapper = clubFeatureMapper;
        ClubSubscribedContentMapper clubSubscribedContentMapper = new ClubSubscribedContentMapper();
        UserDetails userDetails = this.createUserDetails();
        clubMapper.clubSubscribedContentMapper = clubSubscribedContentMapper;
        clubRepository.clubMapper = clubMapper;
        return clubRepository;
    }

    /**
     * Builds five UserDetails per call: one on the interactor, one inside each of the two
     * createClubFeatures calls, and two for the club goal mapper and repository. The interactor's
     * clubFeatures and the goal interactor's clubFeatures are separate objects.
     */
    public final FirebaseAnalyticsInteractor createFirebaseAnalyticsInteractor() {
        Context context = this.applicationComponent.getApplicationContext();
        // The context is null-checked before the interactor is constructed, so a null never
        // reaches its constructor.
        Context context2 = Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        FirebaseAnalyticsInteractor firebaseAnalyticsInteractor = new FirebaseAnalyticsInteractor(context2);
        UserDetails userDetails0 = this.createUserDetails();
        firebaseAnalyticsInteractor.userDetails = userDetails0;
        ClubFeatures clubFeatures0 = this.createClubFeatures();
        firebaseAnalyticsInteractor.clubFeatures = clubFeatures0;
        GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
        ResourceRetriever resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        goalRetrieveInteractor.resourceRetriever = resourceRetriever;
        ClubGoalRepository clubGoalRepository = new ClubGoalRepository();
        ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
        UserDetails userDetails = this.createUserDetails();
        clubGoalMapper.userDetails = userDetails;
        clubGoalRepository.mapper = clubGoalMapper;
        UserDetails userDetails2 = this.createUserDetails();
        clubGoalRepository.userDetails = userDetails2;
        goalRetrieveInteractor.clubGoalRepository = clubGoalRepository;
        ClubFeatures clubFeatures = this.createClubFeatures();
        goalRetrieveInteractor.clubFeatures = clubFeatures;
        firebaseAnalyticsInteractor.goalRetrieveInteractor = goalRetrieveInteractor;
        return firebaseAnalyticsInteractor;
    }

    /**
     * Both parent-derived values are checked. The provider's UserDetails is its own instance,
     * built by a separate createUserDetails call.
     */
    public final UserCredentialsProvider createUserCredentialsProvider() {
        UserCredentialsProvider userCredentialsProvider = new UserCredentialsProvider();
        UserDetails userDetails = this.createUserDetails();
        userCredentialsProvider.userDetails = userDetails;
        Context context = Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        userCredentialsProvider.context = context;
        return userCredentialsProvider;
    }

    /**
     * Same recipe as newUserDetails, but with checkNotNull on the parent's context and resource
     * retriever. Every createX method above that needs a UserDetails gets it from here.
     */
    public final UserDetails createUserDetails() {
        UserDetails userDetails = new UserDetails();
        Context context = Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        userDetails.context = context;
        ResourceRetriever resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        userDetails.resourceRetriever = resourceRetriever;
        WeightConverter weightConverter = new WeightConverter();
        userDetails.weightConverter = weightConverter;
        return userDetails;
    }

    /**
     * Entry point for obtaining a component: set the parent on the returned builder, then call
     * build().
     */
    public static Builder builder() {
    return new Builder();
  }

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void inject(IABPaymentSyncWorker instance) {
    // Each task gets an independent graph, so the user, payment and club tasks share no
    // repositories, UserDetails or analytics interactors. Building the user task alone creates 14
    // UserDetails, as traced at newUserSyncTask.
    instance.userSyncTask = newUserSyncTask();
    instance.iabPaymentSyncTask = newIABPaymentSyncTask();
    instance.clubSyncTask = newClubSyncTask();
  }

  /**
   * The worker's own Retrofit client is built separately from the two held inside the achievement
   * task. One injection therefore creates three RetrofitApiClient graphs and, at 15 UserDetails
   * each, 45 UserDetails in total.
   */
  public void inject(AchievementSyncWorker instance) {
    instance.achievementSyncTask = newAchievementSyncTask();
    // NetworkDetector is wired inline with the parent's getContext() value rather than through a
    // newX factory.
    NetworkDetector networkDetector = new NetworkDetector();
    networkDetector.context = applicationComponent.getContext();
    instance.networkDetector = networkDetector;
    // A fresh SyncBus per injection, separate from the instance that newClubSyncTask creates.
    instance.syncBus = new SyncBus();
    instance.retrofitApiClient = newRetrofitApiClient();
  }

  public final WeightConverter newWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  /**
   * Unlike createUserDetails, this stores parent values without null checks, so a null context or
   * resource retriever is carried into the object. It is the leaf that many factories below reach,
   * which is why the UserDetails counts grow quickly.
   */
  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  public final UserMapper newUserMapper() {
    UserMapper instance = new UserMapper();
    instance.userDetails = newUserDetails();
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

  public final ClubFeatureMapper newClubFeatureMapper() {
    ClubFeatureMapper instance = new ClubFeatureMapper();
    return instance;
  }

  public final ClubSubscribedContentMapper newClubSubscribedContentMapper() {
    ClubSubscribedContentMapper instance = new ClubSubscribedContentMapper();
    return instance;
  }

  /**
   * Both sub-mappers are new for each ClubMapper, and newClubRepository gets its own ClubMapper
   * every time.
   */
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

  /**
   * Receives the parent's IClubPrefsDataMapper without a null check.
   */
  public final ClubDataMapper newClubDataMapper() {
    ClubDataMapper instance = new ClubDataMapper();
    instance.clubPrefsDataMapper = applicationComponent.getClubPrefsDataMapper();
    return instance;
  }

  public final ClubFeatureRepository newClubFeatureRepository() {
    ClubFeatureRepository instance = new ClubFeatureRepository();
    instance.mapper = newClubFeatureMapper();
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

  /**
   * Reads getContext(), while createClubFeatures reads getApplicationContext().
   */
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

  /**
   * Builds three UserDetails per call: two through newClubGoalRepository (its mapper's and its
   * own) and one through newClubFeatures.
   */
  public final GoalRetrieveInteractor newGoalRetrieveInteractor() {
    GoalRetrieveInteractor instance = new GoalRetrieveInteractor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.clubGoalRepository = newClubGoalRepository();
    instance.clubFeatures = newClubFeatures();
    return instance;
  }

  /**
   * Builds five UserDetails per call: one direct, one in newClubFeatures and three in
   * newGoalRetrieveInteractor. That matches createFirebaseAnalyticsInteractor, but here there are
   * no null checks and ClubFeatures holds getContext() rather than getApplicationContext().
   */
  public final FirebaseAnalyticsInteractor newFirebaseAnalyticsInteractor() {
    FirebaseAnalyticsInteractor instance = new FirebaseAnalyticsInteractor(applicationComponent.getApplicationContext());
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    instance.goalRetrieveInteractor = newGoalRetrieveInteractor();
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

  /**
   * Builds two distinct ClubMemberRepository objects, one on SwitchClub and one inside its
   * ClubMemberInteractor. Together with the analytics interactor's five, one SwitchClub carries
   * seven UserDetails. The club prefs mapper comes from the parent, unlike
   * newReplaceClubAppSettings, which constructs its own ClubPrefsDataMapper.
   */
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

  public final FirebaseRemoteConfigInteractor newFirebaseRemoteConfigInteractor() {
    FirebaseRemoteConfigInteractor instance = new FirebaseRemoteConfigInteractor();
    return instance;
  }

  /**
   * The user requester and the cleaner come from the parent; everything else is new. UserDetails
   * count: 1 in the user repository's mapper, 7 in SwitchClub, 1 direct and 5 in the analytics
   * interactor, for 14 in total. The task's analytics interactor and SwitchClub's analytics
   * interactor are separate objects.
   */
  public final UserSyncTask newUserSyncTask() {
    UserSyncTask instance = new UserSyncTask();
    instance.userRequester = applicationComponent.getUserRequester();
    instance.cleaner = applicationComponent.getCleaner();
    instance.userRepository = newUserRepository();
    instance.userDataMapper = newUserDataMapper();
    instance.clubRepository = newClubRepository();
    instance.clubDataMapper = newClubDataMapper();
    instance.switchClub = newSwitchClub();
    instance.userDetails = newUserDetails();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.firebaseRemoteConfigInteractor = newFirebaseRemoteConfigInteractor();
    return instance;
  }

  public final IABPaymentRepository newIABPaymentRepository() {
    IABPaymentRepository instance = new IABPaymentRepository();
    return instance;
  }

  public final ApiErrorHandler newApiErrorHandler() {
    ApiErrorHandler instance = new ApiErrorHandler();
    return instance;
  }

  /**
   * Same as createApiClient, except the resource retriever is stored without a null check. Every
   * requester factory below calls this, so no two requesters share an ApiClient or error handler.
   */
  public final ApiClient newApiClient() {
    ApiClient instance = new ApiClient();
    instance.errorHandler = newApiErrorHandler();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final IABPaymentMapper newIABPaymentMapper() {
    IABPaymentMapper instance = new IABPaymentMapper();
    return instance;
  }

  public final IABPaymentRequester newIABPaymentRequester() {
    IABPaymentRequester instance = new IABPaymentRequester();
    instance.apiClient = newApiClient();
    instance.iabPaymentMapper = newIABPaymentMapper();
    return instance;
  }

  public final IABPaymentDataMapper newIABPaymentDataMapper() {
    IABPaymentDataMapper instance = new IABPaymentDataMapper();
    return instance;
  }

  /**
   * The repository, the requester and the data mapper are each new, and the requester brings its
   * own ApiClient.
   */
  public final IABPaymentSyncTask newIABPaymentSyncTask() {
    IABPaymentSyncTask instance = new IABPaymentSyncTask();
    instance.iabPaymentRepository = newIABPaymentRepository();
    instance.iabPaymentRequester = newIABPaymentRequester();
    instance.iabPaymentDataMapper = newIABPaymentDataMapper();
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

  /**
   * The club requester is the parent's, and the data mapper holds the parent's club prefs mapper
   * through newClubDataMapper.
   */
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

  /**
   * Builds its own ClubPrefsDataMapper with new instead of using the parent's
   * getClubPrefsDataMapper() value, which newClubDataMapper and newSwitchClub use. Prefs handled
   * here therefore go through a different mapper object.
   */
  public final ReplaceClubAppSettings newReplaceClubAppSettings() {
    ReplaceClubAppSettings instance = new ReplaceClubAppSettings();
    instance.customHomeScreenSettingsDataMapper = newCustomHomeScreenSettingsDataMapper();
    instance.navigationItemDataMapper = newNavigationItemDataMapper();
    instance.clubPrefsDataMapper = newClubPrefsDataMapper();
    return instance;
  }

  /**
   * Gets a ClubRepository of its own, separate from the ones on ClubSyncTask and UserSyncTask.
   */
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

  /**
   * Builds three UserDetails per task: the requester's, the requester's goal mapper's, and the
   * task's own.
   */
  public final ClubGoalSyncTask newClubGoalSyncTask() {
    ClubGoalSyncTask instance = new ClubGoalSyncTask();
    instance.clubGoalDataMapper = newClubGoalDataMapper();
    instance.clubGoalRequester = newClubGoalRequester();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Combines the banner, app-settings and goal sync tasks with a fresh ClubFeatures and
   * UserDetails; the three sub-tasks share no objects with each other.
   */
  public final DownloadClubEntities newDownloadClubEntities() {
    DownloadClubEntities instance = new DownloadClubEntities();
    instance.clubBannerSyncTask = newClubBannerSyncTask();
    instance.clubAppSettingsSyncTask = newClubAppSettingsSyncTask();
    instance.clubGoalSyncTask = newClubGoalSyncTask();
    instance.clubFeatures = newClubFeatures();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * The sync bus here is created with new, separate from the bus that inject places on
   * AchievementSyncWorker.
   */
  public final ClubSyncTask newClubSyncTask() {
    ClubSyncTask instance = new ClubSyncTask();
    instance.downloadClubs = newDownloadClubs();
    instance.downloadClubEntities = newDownloadClubEntities();
    instance.clubRepository = newClubRepository();
    instance.syncBus = new SyncBus();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final AchievementDefinitionMapper newAchievementDefinitionMapper() {
    AchievementDefinitionMapper instance = new AchievementDefinitionMapper();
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

  /**
   * Builds six UserDetails per call: five inside the analytics interactor and one direct. Each
   * Retrofit factory below builds its own RunBeforeEachApiRequest.
   */
  public final RunBeforeEachApiRequest newRunBeforeEachApiRequest() {
    RunBeforeEachApiRequest instance = new RunBeforeEachApiRequest();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Builds eight UserDetails: one direct, one in the credentials provider and six in
   * RunBeforeEachApiRequest.
   */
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

  /**
   * Builds seven UserDetails: one in the credentials provider and six in RunBeforeEachApiRequest.
   * The platform URL and context are read from the parent without null checks.
   */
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

  /**
   * The microservices factory (8 UserDetails) and the monolith factory (7) give 15 UserDetails per
   * client, and each factory holds its own credentials provider and pre-request hook.
   */
  public final RetrofitApiClient newRetrofitApiClient() {
    RetrofitApiClient instance = new RetrofitApiClient();
    instance.microservicesRetrofitFactory = newMicroservicesRetrofitFactory();
    instance.monolithRetrofitFactory = newMonolithRetrofitFactory();
    return instance;
  }

  /**
   * Holds both an ApiClient and a RetrofitApiClient, each freshly built.
   */
  public final AchievementDefinitionRequester newAchievementDefinitionRequester() {
    AchievementDefinitionRequester instance = new AchievementDefinitionRequester();
    instance.apiClient = newApiClient();
    instance.mapper = newAchievementDefinitionMapper();
    instance.retrofitApiClient = newRetrofitApiClient();
    return instance;
  }

  public final AchievementDefinitionDataMapper newAchievementDefinitionDataMapper() {
    AchievementDefinitionDataMapper instance = new AchievementDefinitionDataMapper();
    return instance;
  }

  public final DownloadAchievementDefinitions newDownloadAchievementDefinitions() {
    DownloadAchievementDefinitions instance = new DownloadAchievementDefinitions();
    instance.requester = newAchievementDefinitionRequester();
    instance.dataMapper = newAchievementDefinitionDataMapper();
    return instance;
  }

  public final AchievementInstanceMapper newAchievementInstanceMapper() {
    AchievementInstanceMapper instance = new AchievementInstanceMapper();
    return instance;
  }

  public final AchievementInstanceRequester newAchievementInstanceRequester() {
    AchievementInstanceRequester instance = new AchievementInstanceRequester();
    instance.apiClient = newApiClient();
    instance.mapper = newAchievementInstanceMapper();
    instance.retrofitApiClient = newRetrofitApiClient();
    return instance;
  }

  public final AchievementInstanceDataMapper newAchievementInstanceDataMapper() {
    AchievementInstanceDataMapper instance = new AchievementInstanceDataMapper();
    return instance;
  }

  public final DownloadAchievementInstances newDownloadAchievementInstances() {
    DownloadAchievementInstances instance = new DownloadAchievementInstances();
    instance.requester = newAchievementInstanceRequester();
    instance.dataMapper = newAchievementInstanceDataMapper();
    return instance;
  }

  /**
   * Definitions and instances are downloaded through separate requesters, so the task contains two
   * RetrofitApiClient graphs and 30 UserDetails.
   */
  public final AchievementSyncTask newAchievementSyncTask() {
    AchievementSyncTask instance = new AchievementSyncTask();
    instance.downloadAchievementDefinitions = newDownloadAchievementDefinitions();
    instance.downloadAchievementInstances = newDownloadAchievementInstances();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final AchievementDefinitionDataMapper createAchievementDefinitionDataMapper() {
    // Eight createX names already belong to the null-checking methods above, and no alias reuses
    // them. For three of those types (ClubFeatures, FirebaseAnalyticsInteractor, UserDetails) the
    // alias is named injectX instead. So createClubFeatures, createFirebaseAnalyticsInteractor and
    // createUserDetails still reach the checked versions, while the injectX forms reach the
    // unchecked newX factories.
    return newAchievementDefinitionDataMapper();
  }
  public final AchievementDefinitionMapper createAchievementDefinitionMapper() {
    return newAchievementDefinitionMapper();
  }
  public final AchievementDefinitionRequester createAchievementDefinitionRequester() {
    return newAchievementDefinitionRequester();
  }
  public final AchievementInstanceDataMapper createAchievementInstanceDataMapper() {
    return newAchievementInstanceDataMapper();
  }
  public final AchievementInstanceMapper createAchievementInstanceMapper() {
    return newAchievementInstanceMapper();
  }
  public final AchievementInstanceRequester createAchievementInstanceRequester() {
    return newAchievementInstanceRequester();
  }
  public final AchievementSyncTask createAchievementSyncTask() {
    return newAchievementSyncTask();
  }
  public final ActAsUserProvider createActAsUserProvider() {
    return newActAsUserProvider();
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
  public final CertificateTransparencyProvider createCertificateTransparencyProvider() {
    return newCertificateTransparencyProvider();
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
  public final ClubFeatureDataMapper createClubFeatureDataMapper() {
    return newClubFeatureDataMapper();
  }
  public final ClubFeatureMapper createClubFeatureMapper() {
    return newClubFeatureMapper();
  }
  public final ClubFeatureRepository createClubFeatureRepository() {
    return newClubFeatureRepository();
  }
  /**
   * Returns the unchecked newClubFeatures graph, which holds getContext(); createClubFeatures
   * holds getApplicationContext().
   */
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
  public final ClubMemberDataMapper createClubMemberDataMapper() {
    return newClubMemberDataMapper();
  }
  public final ClubMemberInteractor createClubMemberInteractor() {
    return newClubMemberInteractor();
  }
  public final ClubMemberMapper createClubMemberMapper() {
    return newClubMemberMapper();
  }
  public final ClubMemberRepository createClubMemberRepository() {
    return newClubMemberRepository();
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
  public final ClubSyncTask createClubSyncTask() {
    return newClubSyncTask();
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
  public final DownloadAchievementDefinitions createDownloadAchievementDefinitions() {
    return newDownloadAchievementDefinitions();
  }
  public final DownloadAchievementInstances createDownloadAchievementInstances() {
    return newDownloadAchievementInstances();
  }
  public final DownloadClubEntities createDownloadClubEntities() {
    return newDownloadClubEntities();
  }
  public final DownloadClubs createDownloadClubs() {
    return newDownloadClubs();
  }
  public final FirebaseAnalyticsInteractor injectFirebaseAnalyticsInteractor() {
    return newFirebaseAnalyticsInteractor();
  }
  public final FirebaseRemoteConfigInteractor createFirebaseRemoteConfigInteractor() {
    return newFirebaseRemoteConfigInteractor();
  }
  public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
    return newGoalRetrieveInteractor();
  }
  /**
   * GoalRetrieveInteractor is reachable under both the createX and the injectX name, and both
   * return a new instance from the same factory.
   */
  public final GoalRetrieveInteractor injectGoalRetrieveInteractor() {
    return newGoalRetrieveInteractor();
  }
  public final IABPaymentDataMapper createIABPaymentDataMapper() {
    return newIABPaymentDataMapper();
  }
  public final IABPaymentMapper createIABPaymentMapper() {
    return newIABPaymentMapper();
  }
  public final IABPaymentRepository createIABPaymentRepository() {
    return newIABPaymentRepository();
  }
  public final IABPaymentRequester createIABPaymentRequester() {
    return newIABPaymentRequester();
  }
  public final IABPaymentSyncTask createIABPaymentSyncTask() {
    return newIABPaymentSyncTask();
  }
  public final MicroservicesRetrofitFactory createMicroservicesRetrofitFactory() {
    return newMicroservicesRetrofitFactory();
  }
  public final MonolithRetrofitFactory createMonolithRetrofitFactory() {
    return newMonolithRetrofitFactory();
  }
  public final NavigationItemDataMapper createNavigationItemDataMapper() {
    return newNavigationItemDataMapper();
  }
  public final NavigationItemMapper createNavigationItemMapper() {
    return newNavigationItemMapper();
  }
  public final ReplaceClubAppSettings createReplaceClubAppSettings() {
    return newReplaceClubAppSettings();
  }
  public final RetrofitApiClient createRetrofitApiClient() {
    return newRetrofitApiClient();
  }
  public final RunBeforeEachApiRequest createRunBeforeEachApiRequest() {
    return newRunBeforeEachApiRequest();
  }
  public final SwitchClub createSwitchClub() {
    return newSwitchClub();
  }
  public final TestAccountProvider createTestAccountProvider() {
    return newTestAccountProvider();
  }
  public final UserDataMapper createUserDataMapper() {
    return newUserDataMapper();
  }
  /**
   * Returns an unchecked UserDetails; createUserDetails is the variant that throws on null parent
   * values.
   */
  public final UserDetails injectUserDetails() {
    return newUserDetails();
  }
  public final UserMapper createUserMapper() {
    return newUserMapper();
  }
  public final UserRepository createUserRepository() {
    return newUserRepository();
  }
  public final UserSyncTask createUserSyncTask() {
    return newUserSyncTask();
  }
  public final WeightConverter createWeightConverter() {
    return newWeightConverter();
  }
  // END generated injection

  public static final class Builder {
        /**
         * The field is public, so it can also be assigned directly, bypassing the setter's null
         * check; build() still rejects null.
         */
        public ApplicationComponent applicationComponent;

        public Builder() {
        }
    
    /**
     * Both setters behave the same: each rejects null with NullPointerException and returns the
     * builder for chaining, and a later call replaces an earlier value.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when no parent has been set. Combined
     * with the null-rejecting setters, every component built this way has a non-null parent.
     */
    public DaggerSyncComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSyncComponent(applicationComponent);
    }
}
}
