/*
 * Builds object graphs for fragment screens and assigns them straight into the screens' public
 * fields. App-wide values such as contexts, unit settings, colours, the platform URL and the
 * resource retriever come from ApplicationComponent, and activity-bound values come from
 * AppFragmentModule. The inject methods are the entry points: each takes a fragment or dialog and
 * fills its presenter and helpers from builder methods, which call one another to assemble nested
 * collaborators. Only the context and lifecycle providers are cached, once per component instance;
 * every object built here with new is created afresh on each call, so no two dependents share a
 * UserDetails, Navigator or bus. The create* builders mostly pass application-component values
 * through Preconditions.checkNotNull, while the new* builders assign them unchecked, and instances
 * come from Builder.
 */
package velrato.android.virtuagym.data.injection.component;

import velrato.android.activity_core.domain.model.activitydefinition.ActivityEquipmentMapper;
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPagePresenter;
import velrato.android.common.data.image.BitmapResizer;
import velrato.android.virtuagym.presentation.screen.coach.home.account.presenter.CoachHomeAccountPresenter;
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester;
import velrato.android.common.domain.api.userprofile.response.UserProfileApiResponseParser;
import velrato.android.common.domain.model.userprofile.UserProfileMapper;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.virtuagym.domain.googlefit.GoogleFitActivityInteractor;
import velrato.android.virtuagym.domain.googlefit.GoogleFitBodyInteractor;
import velrato.android.virtuagym.domain.googlefit.GoogleFitInteractor;
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFitActivityMapper;
import velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus;
import velrato.android.virtuagym.presentation.screen.coach.home.account.view.CoachHomeAccountFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.googlefit.presenter.GoogleFitIntakePresenter;
import velrato.android.virtuagym.presentation.screen.onboarding.googlefit.view.GoogleFitIntakeFragment;
import velrato.android.virtuagym.presentation.screen.schedule.webview.ClubWebSchedule;
import velrato.android.virtuagym.presentation.screen.socialsearch.SocialSearchBus;
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.presenter.SearchUsersPresenter;
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view.SearchUsersFragment;
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment;
import velrato.android.virtuagym.presentation.widget.splashscreen.presenter.AccessFragmentPresenter;
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionMapper;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.domain.db.club.ClubRepository;
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository;
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper;
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor;
import velrato.android.common.domain.db.clubmember.ClubMemberRepository;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.club.member.ClubMemberMapper;
import velrato.android.common.domain.multiclub.SwitchClub;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.features.habits.domain.HabitCompletedDialogInteractor;
import velrato.android.features.habits.domain.HabitWeekInteractor;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemMapper;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItemRepository;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter;
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester;
import velrato.android.virtuagym.domain.api.challenge.response.ChallengeApiResponseParser;
import velrato.android.virtuagym.domain.api.challenge.response.ChallengesApiResponseParser;
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper;
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper;
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerPageFragment;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.presenter.ChallengeLeaderboardPresenter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus;
import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchDialog;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipConfirmationPresenter;
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment;
import velrato.android.virtuagym.presentation.screen.home.community.HomeCommunityBus;
import velrato.android.virtuagym.presentation.screen.home.community.model.HomeCommunityRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.home.community.presenter.HomeCommunityPresenter;
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment;
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.model.GroupCardItemMapper;
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.model.GroupCardItemRepository;
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenDefaultInteractor;
import velrato.android.virtuagym.presentation.screen.home.custom.presenter.CustomHomeScreenPresenter;
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenFragment;
import velrato.android.virtuagym.presentation.screen.home.explore.presenter.HomeExplorePresenter;
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment;
import velrato.android.virtuagym.presentation.screen.home.me.presenter.HomeMePresenter;
import velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment;
import velrato.android.virtuagym.presentation.screen.home.myplan.presenter.HomeMyPlanPresenter;
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.goal.GoalIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.goal.presenter.GoalIntakePresenter;
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchInteractor;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper;
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewRetrieveInteractor;
import velrato.android.virtuagym.presentation.widget.calendar._page.ActivityCalendarPageBus;
import velrato.android.virtuagym.presentation.widget.calendar._page.model.ActivityCalendarDayItemRepository;
import velrato.android.virtuagym.presentation.widget.calendar._page.presenter.ActivityCalendarPagePresenter;
import velrato.android.virtuagym.presentation.widget.calendar._page.view.ActivityCalendarPageFragment;
import velrato.android.virtuagym.presentation.widget.card.explore.event.model.EventExploreItemInteractor;
import velrato.android.common.domain.sync.SyncBus;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityFactory;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.coaching.domain.db.client.CoachClientDataMapper;
import velrato.android.coaching.domain.db.client.CoachClientRepository;
import velrato.android.coaching.domain.model.client.CoachClientMapper;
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
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester;
import velrato.android.common.domain.api.image.ImageUploadRequester;
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateApiResponseParser;
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateDetailApiResponseParser;
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.conversion.LengthConverter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.db.user.UserDataMapper;
import velrato.android.common.domain.db.user.UserRepository;
import velrato.android.common.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.app.AppFragmentModule;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesContextFactory;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesFragmentActivityFactory;
import velrato.android.common.injection.module.app.AppFragmentModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository;
import velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameFactory;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector_MembersInjector;
import velrato.android.common.presentation.progress.overview.metrics.presenter.ProgressMetricsPresenter;
import velrato.android.common.presentation.progress.overview.metrics.view.ProgressMetricsFragment;
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment;
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter;
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment;
import velrato.android.features.habits.domain.HabitFactory;
import velrato.android.features.habits.domain.HabitInteractor;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.domain.db.habit.HabitMapper;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.vod.domain.model.VideoOnDemandVideoMapper;
import velrato.android.features.vod.domain.navigation.NavigatorVideoOnDemand;
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandFilterInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoInteractor;
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor;
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.virtuagym.data.injection.module.FitnessProModule;
import velrato.android.virtuagym.data.injection.module.FitnessProModule_ProvideProNavigatorFactory;
import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleApiResponseParser;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventApiResponseParser;
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventDetailApiResponseParser;
import velrato.android.virtuagym.domain.googlefit.GoogleFitClient;
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit;
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus;
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler;
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.coach.client.account.model.CoachClientUnsubscribeInteractor;
import velrato.android.virtuagym.presentation.screen.coach.home.clients.model.CoachClientListModel;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor;
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemMapper;
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerItemMapper;
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerWidgetItemRepository;
import velrato.android.virtuagym.presentation.screen.home.custom.model.ClubBannerWidgetRetrieveInteractor;
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor;
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor;
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController;

import javax.inject.Provider;

/**
 * Implements FitnessFragmentComponent by building every collaborator inline with new and field
 * assignment, so it relies on those fields being reachable from this package. When a field is
 * added to an injected class, its matching builder here must assign it, or the field keeps its
 * Java default (null for references). The three references passed to the constructor stay fixed
 * for the component's lifetime. They are the only inputs besides the screens handed to inject.
 */
public final class DaggerFitnessFragmentComponent implements FitnessFragmentComponent {

  // BEGIN inject overloads (delegate to the injectXxx methods)
  @Override
  public void inject(BottomSheetFilterOptionFragment bottomSheetFilterOptionFragment) {
    // Each call builds a new adapter with its own ImageLoader and overwrites the fragment's
    // adapter field, so injecting the same fragment twice replaces the first adapter.
    injectBottomSheetFilterOptionFragment(bottomSheetFilterOptionFragment);
  }

  @Override
  public void inject(FilterEquipmentBottomSheetFragment filterEquipmentBottomSheetFragment) {
    injectFilterEquipmentBottomSheetFragment(filterEquipmentBottomSheetFragment);
  }

  @Override
  public void inject(ProgressMetricsFragment progressMetricsFragment) {
    // Delegates to injectProgressMetricsFragment, which binds the presenter to the component's
    // shared lifecycle and assigns the accent colour. The accent colour is read after the
    // presenter is already set on the fragment.
    injectProgressMetricsFragment(progressMetricsFragment);
  }

  // END inject overloads

    public final ApplicationComponent applicationComponent;
    /**
     * Supplies the activity, the fragment activity, the context and the lifecycle. Activity
     * lookups call the module's factory method directly on every use, while context and lifecycle
     * go through the cached providers below.
     */
    public final AppFragmentModule appFragmentModule;
    /**
     * Read only when ActivityPlayerPagePresenter gets its pro navigator. Builder.build supplies a
     * default instance when none was set.
     */
    public final FitnessProModule fitnessProModule;
    /**
     * Wrapped in DoubleCheck, so the module's context is produced on the first get() and every
     * later get() on this component returns that same object.
     */
    public Provider<Context> contextProvider;
    /**
     * Cached the same way as the context, so every presenter this component builds is handed the
     * identical Lifecycle instance.
     */
    public Provider<Lifecycle> lifecycleProvider;

    /**
     * Stores its arguments without validating them; the null checks live in Builder, so calling
     * this constructor directly with a null module or component only fails later, when a builder
     * first dereferences it.
     */
    public DaggerFitnessFragmentComponent(AppFragmentModule appFragmentModule, FitnessProModule fitnessProModule, ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.appFragmentModule = appFragmentModule;
        this.fitnessProModule = fitnessProModule;
        // DoubleCheck.provider memoizes the wrapped factory: the first get() computes the value
        // under a lock and later calls return it. These two providers are the only per-component
        // caches in the class.
        this.contextProvider = DoubleCheck.provider(new AppFragmentModule_ProvidesContextFactory(appFragmentModule));
        this.lifecycleProvider = DoubleCheck.provider(new AppFragmentModule_ProvidesLifecycleFactory(appFragmentModule));
    }

    /**
     * Assembles two save interactors, each with its own ActivityFactory and ActivityDataMapper.
     * The multiple-save interactor and the helper receive two distinct UserDetails objects.
     * Construction needs non-null context, resource retriever, application context and the three
     * unit getters, because the nested create* builders check all of them.
     */
    public final ActivityBrowserResultSimpleHelper createActivityBrowserResultSimpleHelper() {
        ActivityBrowserResultSimpleHelper helper = new ActivityBrowserResultSimpleHelper();
        ActivityEditableDataSaveInteractor editableInteractor = new ActivityEditableDataSaveInteractor();
        editableInteractor.activityFactory = this.createActivityFactory();
        editableInteractor.activityDataMapper = this.createActivityDataMapper();
        editableInteractor.activityCalorieCalculator = this.createActivityCalorieCalculator();
        editableInteractor.activityRepository = this.createActivityRepository();
        helper.editableDataSaveInteractor = editableInteractor;
        ActivityMultipleSaveInteractor multipleInteractor = new ActivityMultipleSaveInteractor();
        multipleInteractor.activityFactory = this.createActivityFactory();
        multipleInteractor.activityDataMapper = this.createActivityDataMapper();
        multipleInteractor.userDetails = this.createUserDetails();
        helper.activityMultipleSaveInteractor = multipleInteractor;
        helper.userDetails = this.createUserDetails();
        helper.analyticsInteractor = this.createFirebaseAnalyticsInteractor();
        return helper;
    }

    /**
     * Gives the calculator its own UserDetails, WeightConverter and ActivityDurationCalculator. It
     * fails with NullPointerException if getContext or getResourceRetriever returns null, because
     * createUserDetails checks both.
     */
    public final ActivityCalorieCalculator createActivityCalorieCalculator() {
        ActivityCalorieCalculator calculator = new ActivityCalorieCalculator();
        calculator.userDetails = this.createUserDetails();
        calculator.weightConverter = new WeightConverter();
        calculator.durationCalculator = new ActivityDurationCalculator();
        return calculator;
    }

    /**
     * Wraps a freshly built, null-checked ActivityMapper. A null velocity, distance or weight unit
     * stops construction before the data mapper is returned.
     */
    public final ActivityDataMapper createActivityDataMapper() {
        ActivityDataMapper dataMapper = new ActivityDataMapper();
        dataMapper.activityMapper = this.createActivityMapper();
        return dataMapper;
    }

    /**
     * The repository's mapper carries its own UserDetails, so this builder needs a non-null
     * context and resource retriever and nothing else from the application component.
     */
    public final ActivityDefinitionRepository createActivityDefinitionRepository() {
        ActivityDefinitionRepository repository = new ActivityDefinitionRepository();
        ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
        mapper.userDetails = this.createUserDetails();
        repository.mapper = mapper;
        return repository;
    }

    /**
     * Builds three UserDetails per call: one in the definition repository's mapper, one on the
     * factory and one inside the calorie calculator. The definition repository and activity
     * repository are built first. A null unit therefore already fails inside
     * createActivityRepository's mapper, before the factory's own unit checks run.
     */
    public final ActivityFactory createActivityFactory() {
        ActivityFactory factory = new ActivityFactory();
        factory.definitionRepository = this.createActivityDefinitionRepository();
        factory.activityRepository = this.createActivityRepository();
        factory.velocityUnit = Preconditions.checkNotNull(this.applicationComponent.getVelocityUnit()
                        , "Cannot return null from a non-@Nullable component method");
        factory.distanceUnit = Preconditions.checkNotNull(this.applicationComponent.getDistanceUnit()
                        , "Cannot return null from a non-@Nullable component method");
        factory.weightUnit = Preconditions.checkNotNull(this.applicationComponent.getWeightUnit()
                        , "Cannot return null from a non-@Nullable component method");
        factory.userDetails = this.createUserDetails();
        factory.activityCalorieCalculator = this.createActivityCalorieCalculator();
        factory.activityDurationCalculator = new ActivityDurationCalculator();
        return factory;
    }

    /**
     * Copies the velocity, distance and weight units from the application component in that order.
     * checkNotNull throws NullPointerException carrying the quoted message at the first getter
     * that returns null.
     */
    public final ActivityMapper createActivityMapper() {
        ActivityMapper mapper = new ActivityMapper();
        mapper.velocityUnit = Preconditions.checkNotNull(this.applicationComponent.getVelocityUnit()
                        , "Cannot return null from a non-@Nullable component method");
        mapper.distanceUnit = Preconditions.checkNotNull(this.applicationComponent.getDistanceUnit()
                        , "Cannot return null from a non-@Nullable component method");
        mapper.weightUnit = Preconditions.checkNotNull(this.applicationComponent.getWeightUnit()
                        , "Cannot return null from a non-@Nullable component method");
        return mapper;
    }

    /**
     * Gives the repository two separate ActivityMapper objects built from the same unit getters.
     * activityMapper comes through createActivityMapper's null checks, while mapper comes from
     * newActivityMapper, which copies the values without checking.
     */
    public final ActivityRepository createActivityRepository() {
        ActivityRepository repository = new ActivityRepository();
        repository.activityMapper = this.createActivityMapper();
        repository.mapper = newActivityMapper();  // dgen: unset by the hand-written wiring
        return repository;
    }

    /**
     * Pairs the checked resource retriever with a fresh ApiErrorHandler. Every ApiClient built
     * here therefore has its own error handler.
     */
    public final ApiClient createApiClient() {
        ApiClient client = new ApiClient();
        client.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        client.errorHandler = new ApiErrorHandler();
        return client;
    }

    /**
     * Wires a new DialogFactory and UserDetails into the controller. It requires a non-null
     * resource retriever, accent colour, velocity unit, distance unit and context, which are
     * checked in the order the nested builders read them.
     */
    public final BecomeProController createBecomeProController() {
        BecomeProController controller = new BecomeProController();
        AppFragmentModule_ProvidesActivityFactory.provideActivity(this.appFragmentModule);
        controller.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        controller.dialogFactory = this.createDialogFactory();
        controller.userDetails = this.createUserDetails();
        return controller;
    }

    /**
     * Requires getSQLiteDatabase to return non-null. The later steps still enforce the context and
     * resource-retriever checks of the nested builders, even though only the database reaches the
     * returned object.
     */
    public final BodyMetricDataMapper createBodyMetricDataMapper() {
        BodyMetricDataMapper dataMapper = new BodyMetricDataMapper();
        dataMapper.database = Preconditions.checkNotNull(this.applicationComponent.getSQLiteDatabase()
                        , "Cannot return null from a non-@Nullable component method");
        // The mapper and user details are built but not kept
        new BodyMetricMapper().bodyMetricUnitSystemConverter = this.createBodyMetricUnitSystemConverter();
        this.createUserDetails();
        return dataMapper;
    }

    /**
     * The mapper needs no collaborators, so this builder reads nothing from the application
     * component and has no null check to fail.
     */
    public final BodyMetricDefinitionRepository createBodyMetricDefinitionRepository() {
        BodyMetricDefinitionRepository repository = new BodyMetricDefinitionRepository();
        repository.mapper = new BodyMetricDefinitionMapper();
        return repository;
    }

    /**
     * The factory and its unit-system converter each hold a separate
     * BodyMetricDefinitionRepository. The converter carries two UserDetails and the factory a
     * third.
     */
    public final BodyMetricFactory createBodyMetricFactory() {
        BodyMetricFactory factory = new BodyMetricFactory();
        factory.bodyMetricUnitSystemConverter = this.createBodyMetricUnitSystemConverter();
        factory.userDetails = this.createUserDetails();
        factory.repository = this.createBodyMetricDefinitionRepository();
        return factory;
    }

    /**
     * The repository's mapper gets its own unit-system converter, and with it two more UserDetails
     * and another definition repository.
     */
    public final BodyMetricRepository createBodyMetricRepository() {
        BodyMetricRepository repository = new BodyMetricRepository();
        BodyMetricMapper mapper = new BodyMetricMapper();
        mapper.bodyMetricUnitSystemConverter = this.createBodyMetricUnitSystemConverter();
        repository.mapper = mapper;
        return repository;
    }

    /**
     * Builds two UserDetails, one for the nested DistanceConverter and one for the converter
     * itself, along with fresh weight and length converters and a definition repository.
     */
    public final BodyMetricUnitSystemConverter createBodyMetricUnitSystemConverter() {
        BodyMetricUnitSystemConverter converter = new BodyMetricUnitSystemConverter();
        converter.weightConverter = new WeightConverter();
        converter.lengthConverter = new LengthConverter();
        DistanceConverter distanceConverter = new DistanceConverter();
        distanceConverter.userDetails = this.createUserDetails();
        converter.distanceConverter = distanceConverter;
        converter.repository = this.createBodyMetricDefinitionRepository();
        converter.userDetails = this.createUserDetails();
        return converter;
    }

    /**
     * The DurationFormatter gets its own checked resource retriever. The unit-system converter is
     * built independently, so the formatter shares no instance with any other builder's converter.
     */
    public final BodyMetricValueUnitFormatter createBodyMetricValueUnitFormatter() {
        BodyMetricValueUnitFormatter formatter = new BodyMetricValueUnitFormatter();
        DurationFormatter durationFormatter = new DurationFormatter();
        durationFormatter.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        formatter.durationFormatter = durationFormatter;
        formatter.unitSystemConverter = this.createBodyMetricUnitSystemConverter();
        return formatter;
    }

    /**
     * The repository and the interactor each get their own UserDetails. The interactor's field is
     * spelled userdetails, so it is assigned under that name.
     */
    public final ClubBannerWidgetRetrieveInteractor createClubBannerWidgetRetrieveInteractor() {
        ClubBannerWidgetRetrieveInteractor interactor = new ClubBannerWidgetRetrieveInteractor();
        ClubBannerWidgetItemRepository repository = new ClubBannerWidgetItemRepository();
        repository.mapper = new ClubBannerItemMapper();
        repository.userDetails = this.createUserDetails();
        interactor.repository = repository;
        interactor.userdetails = this.createUserDetails();
        return interactor;
    }

    /** MonthCalendarBottomSheetFragment calls this before taking its members one by one; nothing is shared to set up. */
    public final void prepareInjection() {
    }

    /**
     * Returns a fresh ClubFeatures from createClubFeatures on every call, so two results are never
     * the same object. It draws its context from getApplicationContext.
     */
    public final ClubFeatures clubFeatures() {
        return createClubFeatures();
    }

    /**
     * Uses getApplicationContext for the context, whereas newClubFeatures uses getContext. Which
     * builder a caller reaches therefore decides which context the ClubFeatures holds.
     */
    public final ClubFeatures createClubFeatures() {
        ClubFeatures features = new ClubFeatures();
        features.context = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext()
                        , "Cannot return null from a non-@Nullable component method");
        features.userDetails = this.createUserDetails();
        return features;
    }

    /**
     * The data mapper gets its own CoachClientMapper, separate from the one inside any
     * CoachClientRepository.
     */
    public final CoachClientDataMapper createCoachClientDataMapper() {
        CoachClientDataMapper dataMapper = new CoachClientDataMapper();
        dataMapper.mapper = new CoachClientMapper();
        return dataMapper;
    }

    /**
     * The model's repository and client data mapper each hold their own CoachClientMapper. Only
     * the UserDetails reads from the application component here.
     */
    public final CoachClientListModel createCoachClientListModel() {
        CoachClientListModel model = new CoachClientListModel();
        model.repository = this.createCoachClientRepository();
        model.clientDataMapper = this.createCoachClientDataMapper();
        model.userDetails = this.createUserDetails();
        return model;
    }

    /**
     * Reads nothing from the application component, so it cannot fail a null check.
     */
    public final CoachClientRepository createCoachClientRepository() {
        CoachClientRepository repository = new CoachClientRepository();
        repository.mapper = new CoachClientMapper();
        return repository;
    }

    /**
     * Builds a ClubMemberRequester around a fresh, null-checked ApiClient. The repository and data
     * mapper are separate objects with their own mappers.
     */
    public final CoachClientUnsubscribeInteractor createCoachClientUnsubscribeInteractor() {
        CoachClientUnsubscribeInteractor interactor = new CoachClientUnsubscribeInteractor();
        interactor.coachClientRepository = this.createCoachClientRepository();
        ClubMemberRequester requester = new ClubMemberRequester();
        requester.apiClient = this.createApiClient();
        interactor.clubMemberRequester = requester;
        interactor.coachClientDataMapper = this.createCoachClientDataMapper();
        return interactor;
    }

    /**
     * Needs only the resource retriever, checked for null before it is stored.
     */
    public final ConfirmationTextFactory createConfirmationTextFactory() {
        ConfirmationTextFactory factory = new ConfirmationTextFactory();
        factory.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        return factory;
    }

    /**
     * The handler and its FoodAppNavigator each receive a separately built Navigator and
     * ExternalActionHandler, so state held by one is not seen by the other. The handler's context
     * comes from getContext and is checked for null.
     */
    public final DeeplinkHandler createDeeplinkHandler() {
        DeeplinkHandler handler = new DeeplinkHandler();
        handler.navigator = this.createNavigator();
        FoodAppNavigator foodAppNavigator = new FoodAppNavigator();
        foodAppNavigator.externalActionHandler = this.createExternalActionHandler();
        foodAppNavigator.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        this.createDialogFactory();
        foodAppNavigator.navigator = this.createNavigator();
        foodAppNavigator.activity = AppFragmentModule_ProvidesActivityFactory.provideActivity(this.appFragmentModule);
        foodAppNavigator.becomeProController = this.createBecomeProController();
        handler.foodAppNavigator = foodAppNavigator;
        handler.externalActionHandler = this.createExternalActionHandler();
        handler.context = Preconditions.checkNotNull(this.applicationComponent.getContext()
                        , "Cannot return null from a non-@Nullable component method");
        handler.deeplinkBus = new DeeplinkBus();
        handler.clubFeatures = this.createClubFeatures();
        handler.userDetails = this.createUserDetails();
        return handler;
    }

    /**
     * Takes the activity from the module on each call and copies four checked values: accent
     * colour, resource retriever, velocity unit and distance unit, failing at the first null in
     * that order.
     */
    public final DialogFactory createDialogFactory() {
        DialogFactory factory = new DialogFactory();
        factory.activity = AppFragmentModule_ProvidesActivityFactory.provideActivity(this.appFragmentModule);
        factory.accentColor = Preconditions.checkNotNull(this.applicationComponent.getAccentColor()
                        , "Cannot return null from a non-@Nullable component method");
        factory.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        factory.velocityUnit = Preconditions.checkNotNull(this.applicationComponent.getVelocityUnit()
                        , "Cannot return null from a non-@Nullable component method");
        factory.distanceUnit = Preconditions.checkNotNull(this.applicationComponent.getDistanceUnit()
                        , "Cannot return null from a non-@Nullable component method");
        return factory;
    }

    /**
     * The interactor gets its own DiaryEventItemMapper and UserDetails. Its activity data mapper
     * needs non-null unit getters.
     */
    public final DiaryEventItemInteractor createDiaryEventItemInteractor() {
        DiaryEventItemInteractor interactor = new DiaryEventItemInteractor();
        interactor.mapper = new DiaryEventItemMapper();
        interactor.userDetails = this.createUserDetails();
        this.createActivityRepository();
        interactor.activityDataMapper = this.createActivityDataMapper();
        return interactor;
    }

    /**
     * Requires both getContext and getPrimaryColor to be non-null. Only the context and a freshly
     * built analytics interactor are stored on the handler.
     */
    public final ExternalActionHandler createExternalActionHandler() {
        ExternalActionHandler handler = new ExternalActionHandler();
        handler.context = Preconditions.checkNotNull(this.applicationComponent.getContext()
                        , "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(this.applicationComponent.getPrimaryColor()
                        , "Cannot return null from a non-@Nullable component method");
        handler.analyticsInteractor = this.createFirebaseAnalyticsInteractor();
        return handler;
    }

    /**
     * Passes the checked application context to the constructor, then builds five UserDetails: one
     * for the interactor, one in its ClubFeatures, and three inside the goal interactor (mapper,
     * repository and ClubFeatures).
     */
    public final FirebaseAnalyticsInteractor createFirebaseAnalyticsInteractor() {
        Context context = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext()
                        , "Cannot return null from a non-@Nullable component method");
        FirebaseAnalyticsInteractor interactor = new FirebaseAnalyticsInteractor(context);
        interactor.userDetails = this.createUserDetails();
        interactor.clubFeatures = this.createClubFeatures();
        interactor.goalRetrieveInteractor = this.createGoalRetrieveInteractor();
        return interactor;
    }

    /**
     * Builds a ClubGoalRepository whose mapper and repository each hold their own UserDetails. The
     * interactor's ClubFeatures is a separate instance from any other.
     */
    public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
        GoalRetrieveInteractor interactor = new GoalRetrieveInteractor();
        interactor.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        ClubGoalRepository repository = new ClubGoalRepository();
        ClubGoalMapper mapper = new ClubGoalMapper();
        mapper.userDetails = this.createUserDetails();
        repository.mapper = mapper;
        repository.userDetails = this.createUserDetails();
        interactor.clubGoalRepository = repository;
        interactor.clubFeatures = this.createClubFeatures();
        return interactor;
    }

    /**
     * Gives GoogleFit its own ClubFeatures and UserDetails. The ClubFeatures context comes from
     * getApplicationContext through createClubFeatures.
     */
    public final GoogleFit createGoogleFit() {
        GoogleFit googleFit = new GoogleFit();
        googleFit.clubFeatures = this.createClubFeatures();
        googleFit.userDetails = this.createUserDetails();
        return googleFit;
    }

    /**
     * Uses getApplicationContext, whereas newGoogleFitClient reads getContext. The client's
     * applicationContext field depends on which builder produced it.
     */
    public final GoogleFitClient createGoogleFitClient() {
        GoogleFitClient client = new GoogleFitClient();
        client.applicationContext = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext()
                        , "Cannot return null from a non-@Nullable component method");
        return client;
    }

    /**
     * The habit repository and the habit factory each get their own UserDetails. The data mapper
     * needs no collaborators.
     */
    public final HabitInteractor createHabitInteractor() {
        HabitInteractor interactor = new HabitInteractor();
        interactor.habitDataMapper = new HabitDataMapper();
        HabitRepository repository = new HabitRepository();
        repository.mapper = new HabitMapper();
        repository.userDetails = this.createUserDetails();
        interactor.habitRepository = repository;
        HabitFactory factory = new HabitFactory();
        factory.userDetails = this.createUserDetails();
        interactor.habitFactory = factory;
        return interactor;
    }

    /**
     * The constructor receives the checked application context, and the platform URL is then
     * checked and stored. A null URL throws after the loader object already exists, but it is
     * never returned.
     */
    public final ImageLoader createImageLoader() {
        ImageLoader loader = new ImageLoader( Preconditions
                        .checkNotNull(this.applicationComponent.getApplicationContext()
                        , "Cannot return null from a non-@Nullable component method" )
                );
        loader.platformUrl = Preconditions.checkNotNull(this.applicationComponent.getPlatformUrl()
                        , "Cannot return null from a non-@Nullable component method");
        return loader;
    }

    /**
     * Takes the context from getApplicationContext and the fragment activity from the module. The
     * permission requester resolves the module's activity again on its own.
     */
    public final ImagePickerController createImagePickerController() {
        ImagePickerController controller = new ImagePickerController();
        controller.context = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext()
                        , "Cannot return null from a non-@Nullable component method");
        controller.fragmentActivity = AppFragmentModule_ProvidesFragmentActivityFactory.provideFragmentActivity(this.appFragmentModule);
        controller.permissionRequester = this.createPermissionRequester();
        return controller;
    }

    /**
     * Builds ten UserDetails per call: one on the navigator, five inside the
     * ExternalActionHandler's analytics interactor, and four in the display-density interactor
     * (three in its ActivityFactory and one of its own). It also requires a non-null primary
     * colour.
     */
    public final Navigator createNavigator() {
        Navigator navigator = new Navigator();
        navigator.activity = AppFragmentModule_ProvidesActivityFactory.provideActivity(this.appFragmentModule);
        navigator.userDetails = this.createUserDetails();
        navigator.externalActionHandler = this.createExternalActionHandler();
        Preconditions.checkNotNull(this.applicationComponent.getPrimaryColor()
                        , "Cannot return null from a non-@Nullable component method");
        TrainingSettingsDisplayDensityInteractor densityInteractor = new TrainingSettingsDisplayDensityInteractor();
        densityInteractor.activityFactory = this.createActivityFactory();
        densityInteractor.userDetails = this.createUserDetails();
        densityInteractor.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        navigator.displayDensityInteractor = densityInteractor;
        NavigatorVideoOnDemand videoOnDemandNavigator = new NavigatorVideoOnDemand();
        videoOnDemandNavigator.activity = AppFragmentModule_ProvidesActivityFactory.provideActivity(this.appFragmentModule);
        navigator.videoOnDemandNavigator = videoOnDemandNavigator;
        new FirebaseRemoteConfigInteractor();
        return navigator;
    }

    /**
     * Needs only getContext, checked for null.
     */
    public final NetworkDetector createNetworkDetector() {
        NetworkDetector detector = new NetworkDetector();
        detector.context = Preconditions.checkNotNull(this.applicationComponent.getContext()
                        , "Cannot return null from a non-@Nullable component method");
        return detector;
    }

    /**
     * Holds whatever the module's activity factory returns at the moment of the call.
     */
    public final PermissionRequester createPermissionRequester() {
        PermissionRequester requester = new PermissionRequester();
        requester.activity = AppFragmentModule_ProvidesActivityFactory.provideActivity(this.appFragmentModule);
        return requester;
    }

    /**
     * The two Retrofit factories each get their own UserCredentialsProvider and
     * RunBeforeEachApiRequest. Each request hook carries its own FirebaseAnalyticsInteractor, so
     * one client holds two analytics interactors and fifteen UserDetails: eight on the
     * microservices side and seven on the monolith side.
     */
    public final RetrofitApiClient createRetrofitApiClient() {
        RetrofitApiClient client = new RetrofitApiClient();
        MicroservicesRetrofitFactory microservicesFactory = new MicroservicesRetrofitFactory();
        microservicesFactory.userDetails = this.createUserDetails();
        microservicesFactory.context = Preconditions.checkNotNull(this.applicationComponent.getContext()
                        , "Cannot return null from a non-@Nullable component method");
        microservicesFactory.userCredentialsProvider = this.createUserCredentialsProvider();
        microservicesFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
        microservicesFactory.appInformationProvider = new AppInformationProvider();
        RunBeforeEachApiRequest microservicesRequest = new RunBeforeEachApiRequest();
        microservicesRequest.analyticsInteractor = this.createFirebaseAnalyticsInteractor();
        microservicesRequest.userDetails = this.createUserDetails();
        microservicesFactory.runBeforeEachApiRequest = microservicesRequest;
        client.microservicesRetrofitFactory = microservicesFactory;
        MonolithRetrofitFactory monolithFactory = new MonolithRetrofitFactory();
        monolithFactory.platformUrl = Preconditions.checkNotNull(this.applicationComponent.getPlatformUrl()
                        , "Cannot return null from a non-@Nullable component method");
        monolithFactory.userCredentialsProvider = this.createUserCredentialsProvider();
        monolithFactory.actAsUserProvider = new ActAsUserProvider();
        TestAccountProvider testAccountProvider = new TestAccountProvider();
        testAccountProvider.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        monolithFactory.testAccountProvider = testAccountProvider;
        monolithFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
        monolithFactory.appInformationProvider = new AppInformationProvider();
        RunBeforeEachApiRequest monolithRequest = new RunBeforeEachApiRequest();
        monolithRequest.analyticsInteractor = this.createFirebaseAnalyticsInteractor();
        monolithRequest.userDetails = this.createUserDetails();
        monolithFactory.runBeforeEachApiRequest = monolithRequest;
        monolithFactory.context = Preconditions.checkNotNull(this.applicationComponent.getContext()
                        , "Cannot return null from a non-@Nullable component method");
        client.monolithRetrofitFactory = monolithFactory;
        return client;
    }

    /**
     * The requester is assembled through the checked builders, while the interactor's own
     * apiClient and userDetails come from the unchecked new* builders. A null context or resource
     * retriever can therefore reach those two fields here without an exception. The interactor
     * ends up with two separate RetrofitApiClient objects.
     */
    public final ScheduleRetrieveInteractor createScheduleRetrieveInteractor() {
        ScheduleRetrieveInteractor interactor = new ScheduleRetrieveInteractor();
        ScheduleRequester requester = new ScheduleRequester();
        requester.apiClient = this.createApiClient();
        new ScheduleApiResponseParser();
        new ScheduleEventApiResponseParser();
        requester.scheduleEventDetailApiResponseParser = new ScheduleEventDetailApiResponseParser();
        requester.dateFormatter = new DateFormatter();
        requester.retrofitApiClient = this.createRetrofitApiClient();
        interactor.scheduleRequester = requester;
        interactor.apiClient = newRetrofitApiClient();  // dgen: unset by the hand-written wiring
        interactor.userDetails = newUserDetails();  // dgen: unset by the hand-written wiring
        return interactor;
    }

    /**
     * Every parser and mapper is a fresh no-argument instance. Only the nested ApiClient reads the
     * application component.
     */
    public final SocialUpdateRequester createSocialUpdateRequester() {
        SocialUpdateRequester requester = new SocialUpdateRequester();
        requester.apiClient = this.createApiClient();
        requester.socialUpdateParser = new SocialUpdateApiResponseParser();
        requester.socialUpdateDetailParser = new SocialUpdateDetailApiResponseParser();
        requester.socialUpdateMapper = new SocialUpdateMapper();
        requester.userCompactParser = new UserCompactApiResponseParser();
        requester.userCompactMapper = new UserCompactMapper();
        return requester;
    }

    /**
     * Needs only getContext, checked for null.
     */
    public final SyncWorkerManager createSyncWorkerManager() {
        SyncWorkerManager manager = new SyncWorkerManager();
        manager.context = Preconditions.checkNotNull(this.applicationComponent.getContext()
                        , "Cannot return null from a non-@Nullable component method");
        return manager;
    }

    /**
     * Sets the time-frame factory, repository and UserDetails first, then calls
     * TimeFrameSelector_MembersInjector.inject. That is the only members-injector helper called in
     * this class, so any work it does sees the fields already set.
     */
    public final TimeFrameSelector createTimeFrameSelector() {
        TimeFrameSelector selector = new TimeFrameSelector();
        TimeFrameFactory timeFrameFactory = new TimeFrameFactory();
        this.contextProvider.get();
        timeFrameFactory.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        selector.timeFrameFactory = timeFrameFactory;
        this.createBodyMetricDataMapper();
        selector.bodyMetricRepository = this.createBodyMetricRepository();
        selector.userDetails = this.createUserDetails();
        TimeFrameSelector_MembersInjector.inject(selector);
        return selector;
    }

    /**
     * The provider gets its own UserDetails. Both it and the provider's context come from checked
     * getters.
     */
    public final UserCredentialsProvider createUserCredentialsProvider() {
        UserCredentialsProvider provider = new UserCredentialsProvider();
        provider.userDetails = this.createUserDetails();
        provider.context = Preconditions.checkNotNull(this.applicationComponent.getContext()
                        , "Cannot return null from a non-@Nullable component method");
        return provider;
    }

    /**
     * Differs from the other builders: it reads the resource retriever through resourceRetriever()
     * without a null check, and it sets the lifecycle before the other fields. The
     * DimensionConverter is attached first and configured afterwards, which works because the
     * presenter holds the same object reference.
     */
    public final velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.presenter.CheckInBarcodePresenter checkInBarcodePresenter() {
        velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.presenter.CheckInBarcodePresenter instance = new velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.presenter.CheckInBarcodePresenter();
        instance.setLifecycle(lifecycleProvider.get());
        instance.mBarcodeImageGenerator = new velrato.android.virtuagym.data.barcode.BarcodeImageGenerator();
        instance.mDimensionConverter = new velrato.android.common.domain.conversion.DimensionConverter();
        instance.mDimensionConverter.resourceRetriever = applicationComponent.resourceRetriever();
        return instance;
    }

    /**
     * Nearly every checked builder funnels through here. A null from getContext or
     * getResourceRetriever, checked in that order, therefore fails almost any create* call. Each
     * call also builds a new WeightConverter.
     */
    public final UserDetails createUserDetails() {
        UserDetails details = new UserDetails();
        details.context = Preconditions.checkNotNull(this.applicationComponent.getContext()
                        , "Cannot return null from a non-@Nullable component method");
        details.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        details.weightConverter = new WeightConverter();
        return details;
    }

    /**
     * The user repository's mapper holds its own UserDetails. The upload requester gets a fresh
     * checked ApiClient, and the sync worker manager reads the checked context.
     */
    public final UserProfileImageInteractor createUserProfileImageInteractor() {
        UserProfileImageInteractor interactor = new UserProfileImageInteractor();
        UserRepository repository = new UserRepository();
        UserMapper mapper = new UserMapper();
        mapper.userDetails = this.createUserDetails();
        repository.mapper = mapper;
        interactor.userRepository = repository;
        interactor.userDataMapper = new UserDataMapper();
        ImageUploaderInteractor uploaderInteractor = new ImageUploaderInteractor();
        ImageUploadRequester uploadRequester = new ImageUploadRequester();
        uploadRequester.apiClient = this.createApiClient();
        uploaderInteractor.imageUploadRequester = uploadRequester;
        interactor.imageUploaderInteractor = uploaderInteractor;
        interactor.syncWorkerManager = this.createSyncWorkerManager();
        return interactor;
    }

    /**
     * The filter interactor and the video mapper each read the resource retriever separately. The
     * mapper also builds its own ClubFeatures and UserDetails.
     */
    public final VideoOnDemandVideoInteractor createVideoOnDemandVideoInteractor() {
        VideoOnDemandVideoInteractor interactor = new VideoOnDemandVideoInteractor();
        VideoOnDemandFilterInteractor filterInteractor = new VideoOnDemandFilterInteractor();
        filterInteractor.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        interactor.filterInteractor = filterInteractor;
        VideoOnDemandVideoMapper mapper = new VideoOnDemandVideoMapper();
        mapper.clubFeatures = this.createClubFeatures();
        mapper.userDetails = this.createUserDetails();
        mapper.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever()
                        , "Cannot return null from a non-@Nullable component method");
        interactor.mapper = mapper;
        return interactor;
    }

    /**
     * The adapter is built here and handed to the fragment. Its ImageLoader needs a non-null
     * application context and platform URL, or the fragment is left without an adapter.
     */
    @Override
    public void injectBottomSheetFilterOptionFragment(BottomSheetFilterOptionFragment fragment) {
        BottomSheetFilterOptionAdapter adapter = new BottomSheetFilterOptionAdapter();
        adapter.imageLoader = this.createImageLoader();
        fragment.adapter = adapter;
    }

    public void injectFilterEquipmentBottomSheetFragment(FilterEquipmentBottomSheetFragment fragment) {}

    /**
     * The presenter's bodyMetricRepository and the one inside its TimeFrameSelector are separate
     * objects. The accent colour is checked after the presenter is assigned, so a null accent
     * colour throws with fragment.presenter already set.
     */
    @Override
    public void injectProgressMetricsFragment(ProgressMetricsFragment fragment) {
        ProgressMetricsPresenter presenter = new ProgressMetricsPresenter();
        presenter.lifecycle = this.lifecycleProvider.get();
        presenter.timeFrameSelector = this.createTimeFrameSelector();
        presenter.userDetails = this.createUserDetails();
        presenter.bodyMetricRepository = this.createBodyMetricRepository();
        fragment.presenter = presenter;
        fragment.accentColor = Preconditions.checkNotNull(this.applicationComponent.getAccentColor()
                        , "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns a new Builder each time; builders share no state.
     */
    public static Builder builder() {
    return new Builder();
  }

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void inject(ActivityPlayerPageFragment instance) {
    // Builds four independent objects. The navigator assigned here is distinct from the one
    // wrapped into the presenter's pro navigator, and together they account for twenty-six
    // UserDetails: sixteen in the presenter and ten in this navigator.
    instance.presenter = newActivityPlayerPagePresenter();
    instance.equipmentAdapter = newActivityDetailEquipmentAdapter();
    instance.dialogFactory = newDialogFactory();
    instance.navigator = newNavigator();
  }

  public void inject(ChallengeLeaderboardFragment instance) {
    // The presenter's interactor holds its own RetrofitApiClient, with fifteen UserDetails and two
    // analytics interactors inside it.
    instance.presenter = newChallengeLeaderboardPresenter();
  }

  public void inject(CoachMembershipConfirmationFragment instance) {
    // The presenter's CoachMembershipInteractor takes no collaborators, so only the lifecycle
    // comes from this component.
    instance.presenter = newCoachMembershipConfirmationPresenter();
  }

  public void inject(ClubFinderSearchDialog instance) {
    // newClubFinderBus builds a new bus on every call, so the dialog's bus is not the instance any
    // other injected screen receives from this component.
    instance.clubFinderBus = newClubFinderBus();
    instance.retrofitApiClient = newRetrofitApiClient();
  }

  public void inject(HomeCommunityFragment instance) {
    // The presenter bundles seventeen UserDetails across its analytics interactor, retrieve
    // interactor, navigator and group card repository.
    instance.presenter = newHomeCommunityPresenter();
  }

  public void inject(HomeMyPlanFragment instance) {
    // The fragment's ClubFeatures is a separate object from the one inside its presenter, and both
    // read getContext without a null check.
    instance.presenter = newHomeMyPlanPresenter();
    instance.clubFeatures = newClubFeatures();
  }

  public void inject(HomeMeFragment instance) {
    // The presenter's Navigator brings ten UserDetails, plus one more assigned directly.
    instance.presenter = newHomeMePresenter();
  }

  public void inject(CustomHomeScreenFragment instance) {
    // The presenter's interactor and deeplink handler together bring thirty-seven UserDetails. The
    // deeplink handler alone holds two Navigator objects, one of them inside its FoodAppNavigator.
    instance.presenter = newCustomHomeScreenPresenter();
  }

  public void inject(HomeExploreFragment instance) {
    // The presenter holds sixty UserDetails: forty-four in the explore search interactor, five in
    // its analytics interactor, ten in its navigator and one assigned directly.
    instance.presenter = newHomeExplorePresenter();
  }

  public void inject(GoalIntakeFragment instance) {
    // The fragment's analytics interactor is distinct from anything inside the presenter. The
    // presenter only holds a goal retrieve interactor.
    instance.presenter = newGoalIntakePresenter();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
  }

  public void inject(ActivityCalendarPageFragment instance) {
    // The DateFormatter is a plain new instance and shares nothing with the presenter.
    instance.presenter = newActivityCalendarPagePresenter();
    instance.dateFormatter = newDateFormatter();
  }

  public void inject(CoachHomeAccountFragment instance) {
    // The fragment's DialogFactory and the dialog-related objects inside the presenter's navigator
    // are built separately.
    instance.presenter = newCoachHomeAccountPresenter();
    instance.dialogFactory = newDialogFactory();
  }

  public void inject(GoogleFitIntakeFragment instance) {
    // The fragment's GoogleFit is separate from the ones held by the presenter's body and activity
    // interactors and by googleFitInteractor. Each holds its own ClubFeatures and UserDetails.
    instance.presenter = newGoogleFitIntakePresenter();
    instance.googleFit = newGoogleFit();
    instance.googleFitInteractor = newGoogleFitInteractor();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
  }

  public void inject(ClubWebSchedule instance) {
    // Both fields are fresh objects; the back-stack bus is not shared with any other screen
    // injected by this component.
    instance.fragmentBackStackHandlerBus = newFragmentBackStackHandlerBus();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
  }

  public void inject(SearchUsersFragment instance) {
    // The presenter's SocialSearchBus is created here and reaches no other screen through this
    // component.
    instance.presenter = newSearchUsersPresenter();
  }

  public void inject(WorkoutDetailHeaderDetailFragment instance) {

  }

  public void inject(AccessFragment instance) {
    // The presenter holds a Navigator and NetworkDetector built on the spot, plus the raw
    // getContext value.
    instance.presenter = newAccessFragmentPresenter();
  }

  /**
   * Returns a new converter on each call; nothing reads the application component.
   */
  public final WeightConverter newWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  /**
   * Unchecked counterpart of createUserDetails. A null context or resource retriever is stored as
   * is and only surfaces when the object uses it. Every new* builder that needs user details goes
   * through here.
   */
  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  /**
   * Reads getContext, unlike createClubFeatures, which reads getApplicationContext. It also builds
   * its own UserDetails.
   */
  public final ClubFeatures newClubFeatures() {
    ClubFeatures instance = new ClubFeatures();
    instance.context = applicationComponent.getContext();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * The mapper's UserDetails is separate from the one its enclosing repository gets.
   */
  public final ClubGoalMapper newClubGoalMapper() {
    ClubGoalMapper instance = new ClubGoalMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Holds two UserDetails, one inside the mapper and one of its own.
   */
  public final ClubGoalRepository newClubGoalRepository() {
    ClubGoalRepository instance = new ClubGoalRepository();
    instance.mapper = newClubGoalMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Three UserDetails in all: two in the club-goal repository and one in its ClubFeatures. The
   * resource retriever is stored unchecked.
   */
  public final GoalRetrieveInteractor newGoalRetrieveInteractor() {
    GoalRetrieveInteractor instance = new GoalRetrieveInteractor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.clubGoalRepository = newClubGoalRepository();
    instance.clubFeatures = newClubFeatures();
    return instance;
  }

  /**
   * The constructor takes getApplicationContext unchecked. Five UserDetails follow: one direct,
   * one in ClubFeatures and three in the goal retrieve interactor.
   */
  public final FirebaseAnalyticsInteractor newFirebaseAnalyticsInteractor() {
    FirebaseAnalyticsInteractor instance = new FirebaseAnalyticsInteractor(applicationComponent.getApplicationContext());
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    instance.goalRetrieveInteractor = newGoalRetrieveInteractor();
    return instance;
  }

  /**
   * The handler's context comes from getContext. Its analytics interactor contributes five
   * UserDetails; unlike the checked variant, no primary-colour read happens.
   */
  public final ExternalActionHandler newExternalActionHandler() {
    ExternalActionHandler instance = new ExternalActionHandler();
    instance.context = applicationComponent.getContext();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  /**
   * The mapper gets its own unchecked UserDetails.
   */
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

  /**
   * Copies the three unit values without null checks, so a null unit lands in the mapper
   * unnoticed.
   */
  public final ActivityMapper newActivityMapper() {
    ActivityMapper instance = new ActivityMapper();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    instance.weightUnit = applicationComponent.getWeightUnit();
    return instance;
  }

  /**
   * Sets only mapper. The checked createActivityRepository also assigns activityMapper, so
   * repositories from the two builders differ in which fields are filled.
   */
  public final ActivityRepository newActivityRepository() {
    ActivityRepository instance = new ActivityRepository();
    instance.mapper = newActivityMapper();
    return instance;
  }

  public final ActivityDurationCalculator newActivityDurationCalculator() {
    ActivityDurationCalculator instance = new ActivityDurationCalculator();
    return instance;
  }

  /**
   * Each calculator gets its own UserDetails, WeightConverter and duration calculator.
   */
  public final ActivityCalorieCalculator newActivityCalorieCalculator() {
    ActivityCalorieCalculator instance = new ActivityCalorieCalculator();
    instance.userDetails = newUserDetails();
    instance.weightConverter = newWeightConverter();
    instance.durationCalculator = newActivityDurationCalculator();
    return instance;
  }

  /**
   * Three UserDetails per factory: one in the definition repository's mapper, one direct and one
   * in the calorie calculator. The factory and its nested repository read the unit getters
   * independently.
   */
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

  /**
   * Four UserDetails per interactor: three inside its ActivityFactory and one of its own.
   */
  public final TrainingSettingsDisplayDensityInteractor newTrainingSettingsDisplayDensityInteractor() {
    TrainingSettingsDisplayDensityInteractor instance = new TrainingSettingsDisplayDensityInteractor();
    instance.activityFactory = newActivityFactory();
    instance.userDetails = newUserDetails();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  /**
   * Holds whatever the module's activity factory returns at call time.
   */
  public final NavigatorVideoOnDemand newNavigatorVideoOnDemand() {
    NavigatorVideoOnDemand instance = new NavigatorVideoOnDemand();
    instance.activity = AppFragmentModule_ProvidesActivityFactory.provideActivity(appFragmentModule);
    return instance;
  }

  /**
   * Ten UserDetails per navigator: one direct, five in the ExternalActionHandler and four in the
   * display-density interactor. A screen holding both a presenter and a navigator from this
   * component carries two such trees.
   */
  public final Navigator newNavigator() {
    Navigator instance = new Navigator();
    instance.activity = AppFragmentModule_ProvidesActivityFactory.provideActivity(appFragmentModule);
    instance.userDetails = newUserDetails();
    instance.externalActionHandler = newExternalActionHandler();
    instance.displayDensityInteractor = newTrainingSettingsDisplayDensityInteractor();
    instance.videoOnDemandNavigator = newNavigatorVideoOnDemand();
    return instance;
  }

  /**
   * Wraps an unchecked ActivityMapper.
   */
  public final ActivityDataMapper newActivityDataMapper() {
    ActivityDataMapper instance = new ActivityDataMapper();
    instance.activityMapper = newActivityMapper();
    return instance;
  }

  public final ActivityInstructionMapper newActivityInstructionMapper() {
    ActivityInstructionMapper instance = new ActivityInstructionMapper();
    return instance;
  }

  /**
   * The repository's mapper needs no collaborators, so the repository reads nothing from the
   * application component.
   */
  public final ActivityInstructionRepository newActivityInstructionRepository() {
    ActivityInstructionRepository instance = new ActivityInstructionRepository();
    instance.mapper = newActivityInstructionMapper();
    return instance;
  }

  /**
   * Combines three repositories, of which only the definition repository carries a UserDetails.
   */
  public final ActivityInfoRepository newActivityInfoRepository() {
    ActivityInfoRepository instance = new ActivityInfoRepository();
    instance.activityRepository = newActivityRepository();
    instance.activityDefinitionRepository = newActivityDefinitionRepository();
    instance.activityInstructionRepository = newActivityInstructionRepository();
    return instance;
  }

  /**
   * Unchecked counterpart of createDialogFactory. The four values are stored even if null, and the
   * activity is resolved from the module on each call.
   */
  public final DialogFactory newDialogFactory() {
    DialogFactory instance = new DialogFactory();
    instance.activity = AppFragmentModule_ProvidesActivityFactory.provideActivity(appFragmentModule);
    instance.accentColor = applicationComponent.getAccentColor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    return instance;
  }

  /**
   * Unlike the checked builder, this one does not touch the module's activity. It holds one
   * UserDetails and a separate DialogFactory.
   */
  public final BecomeProController newBecomeProController() {
    BecomeProController instance = new BecomeProController();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.dialogFactory = newDialogFactory();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Stores the resource retriever unchecked.
   */
  public final ConfirmationTextFactory newConfirmationTextFactory() {
    ConfirmationTextFactory instance = new ConfirmationTextFactory();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final DiaryEventItemMapper newDiaryEventItemMapper() {
    DiaryEventItemMapper instance = new DiaryEventItemMapper();
    return instance;
  }

  /**
   * The interactor gets its own mapper and UserDetails. Its activity data mapper reads the unit
   * getters without checks.
   */
  public final DiaryEventItemInteractor newDiaryEventItemInteractor() {
    DiaryEventItemInteractor instance = new DiaryEventItemInteractor();
    instance.mapper = newDiaryEventItemMapper();
    instance.userDetails = newUserDetails();
    instance.activityDataMapper = newActivityDataMapper();
    return instance;
  }

  /**
   * Passes getApplicationContext into the constructor and assigns the platform URL, neither
   * checked for null.
   */
  public final ImageLoader newImageLoader() {
    ImageLoader instance = new ImageLoader(applicationComponent.getApplicationContext());
    instance.platformUrl = applicationComponent.getPlatformUrl();
    return instance;
  }

  public final ClubFeatureMapper newClubFeatureMapper() {
    ClubFeatureMapper instance = new ClubFeatureMapper();
    return instance;
  }

  /**
   * The repository's feature mapper needs no collaborators.
   */
  public final ClubFeatureRepository newClubFeatureRepository() {
    ClubFeatureRepository instance = new ClubFeatureRepository();
    instance.mapper = newClubFeatureMapper();
    return instance;
  }

  public final ClubSubscribedContentMapper newClubSubscribedContentMapper() {
    ClubSubscribedContentMapper instance = new ClubSubscribedContentMapper();
    return instance;
  }

  /**
   * Gives the club mapper its own feature mapper and subscribed-content mapper, separate from
   * those in any repository built elsewhere.
   */
  public final ClubMapper newClubMapper() {
    ClubMapper instance = new ClubMapper();
    instance.clubFeatureMapper = newClubFeatureMapper();
    instance.clubSubscribedContentMapper = newClubSubscribedContentMapper();
    return instance;
  }

  /**
   * Reads nothing from the application component.
   */
  public final ClubRepository newClubRepository() {
    ClubRepository instance = new ClubRepository();
    instance.clubMapper = newClubMapper();
    return instance;
  }

  public final CustomHomeScreenSettingsMapper newCustomHomeScreenSettingsMapper() {
    CustomHomeScreenSettingsMapper instance = new CustomHomeScreenSettingsMapper();
    return instance;
  }

  /**
   * The settings repository's mapper needs no collaborators.
   */
  public final CustomHomeScreenSettingsRepository newCustomHomeScreenSettingsRepository() {
    CustomHomeScreenSettingsRepository instance = new CustomHomeScreenSettingsRepository();
    instance.mapper = newCustomHomeScreenSettingsMapper();
    return instance;
  }

  public final ClubMemberMapper newClubMemberMapper() {
    ClubMemberMapper instance = new ClubMemberMapper();
    return instance;
  }

  /**
   * The repository holds one UserDetails and a mapper that takes no collaborators.
   */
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

  /**
   * The interactor's member repository brings one UserDetails; the data mapper has none.
   */
  public final ClubMemberInteractor newClubMemberInteractor() {
    ClubMemberInteractor instance = new ClubMemberInteractor();
    instance.dataMapper = newClubMemberDataMapper();
    instance.clubMemberRepository = newClubMemberRepository();
    return instance;
  }

  /**
   * Seven UserDetails per call: one in the member repository, five in the analytics interactor and
   * one in the member interactor's own repository. clubPrefsDataMapper is taken directly from the
   * application component rather than built here.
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

  /**
   * Holds two UserDetails, one inside its ClubFeatures and one direct. The resource retriever is
   * stored unchecked.
   */
  public final VideoOnDemandVideoMapper newVideoOnDemandVideoMapper() {
    VideoOnDemandVideoMapper instance = new VideoOnDemandVideoMapper();
    instance.clubFeatures = newClubFeatures();
    instance.userDetails = newUserDetails();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  /**
   * Needs only the resource retriever, stored unchecked.
   */
  public final VideoOnDemandFilterInteractor newVideoOnDemandFilterInteractor() {
    VideoOnDemandFilterInteractor instance = new VideoOnDemandFilterInteractor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  /**
   * The mapper and filter interactor are built independently, so the interactor holds two
   * UserDetails in total.
   */
  public final VideoOnDemandVideoInteractor newVideoOnDemandVideoInteractor() {
    VideoOnDemandVideoInteractor instance = new VideoOnDemandVideoInteractor();
    instance.mapper = newVideoOnDemandVideoMapper();
    instance.filterInteractor = newVideoOnDemandFilterInteractor();
    return instance;
  }

  /**
   * Each converter gets its own UserDetails.
   */
  public final DistanceConverter newDistanceConverter() {
    DistanceConverter instance = new DistanceConverter();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Constructs nothing: it returns whatever getDistanceUnit yields, including null, since there is
   * no check.
   */
  public final DistanceUnit newDistanceUnit() {
    DistanceUnit instance = applicationComponent.getDistanceUnit();
    return instance;
  }

  /**
   * The mapper's ActivityMapper reads the unit getters unchecked, and the resource retriever is
   * stored as is.
   */
  public final PlanDefinitionMapper newPlanDefinitionMapper() {
    PlanDefinitionMapper instance = new PlanDefinitionMapper();
    instance.activityMapper = newActivityMapper();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  /**
   * Holds one UserDetails and a content mapper that takes no collaborators.
   */
  public final ClubSubscribedContentRepository newClubSubscribedContentRepository() {
    ClubSubscribedContentRepository instance = new ClubSubscribedContentRepository();
    instance.mapper = newClubSubscribedContentMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Two UserDetails per repository: one in its ClubFeatures and one in its subscribed-content
   * repository. The activity repository holds none.
   */
  public final PlanDefinitionRepository newPlanDefinitionRepository() {
    PlanDefinitionRepository instance = new PlanDefinitionRepository();
    instance.planDefinitionMapper = newPlanDefinitionMapper();
    instance.activityRepository = newActivityRepository();
    instance.clubFeatures = newClubFeatures();
    instance.subscribedContentRepository = newClubSubscribedContentRepository();
    return instance;
  }

  /**
   * Five UserDetails per factory: two in the plan definition repository and three in the goal
   * retrieve interactor.
   */
  public final PlanDefinitionFactory newPlanDefinitionFactory() {
    PlanDefinitionFactory instance = new PlanDefinitionFactory();
    instance.planDefinitionRepository = newPlanDefinitionRepository();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.goalRetrieveInteractor = newGoalRetrieveInteractor();
    return instance;
  }

  /**
   * Stores the resource retriever unchecked.
   */
  public final WorkoutPreviewListItemMapper newWorkoutPreviewListItemMapper() {
    WorkoutPreviewListItemMapper instance = new WorkoutPreviewListItemMapper();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  /**
   * Five UserDetails, two in the plan definition repository and three in the goal retrieve
   * interactor; the list-item mapper adds none.
   */
  public final WorkoutPreviewRetrieveInteractor newWorkoutPreviewRetrieveInteractor() {
    WorkoutPreviewRetrieveInteractor instance = new WorkoutPreviewRetrieveInteractor();
    instance.planDefinitionRepository = newPlanDefinitionRepository();
    instance.workoutPreviewListItemMapper = newWorkoutPreviewListItemMapper();
    instance.goalRetrieveInteractor = newGoalRetrieveInteractor();
    return instance;
  }

  /**
   * The provider gets its own UserDetails; the context is read from getContext unchecked.
   */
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
   * Six UserDetails per hook: five in its analytics interactor and one direct.
   */
  public final RunBeforeEachApiRequest newRunBeforeEachApiRequest() {
    RunBeforeEachApiRequest instance = new RunBeforeEachApiRequest();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Eight UserDetails: one direct, one in the credentials provider and six in the request hook.
   * The context is taken from getContext unchecked.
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

  /**
   * Stores the resource retriever unchecked.
   */
  public final TestAccountProvider newTestAccountProvider() {
    TestAccountProvider instance = new TestAccountProvider();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  /**
   * Seven UserDetails: one in the credentials provider and six in the request hook. The platform
   * URL and context are stored unchecked.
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
   * Builds the two Retrofit factories independently, so a client holds fifteen UserDetails and two
   * FirebaseAnalyticsInteractors. Every screen field that takes a RetrofitApiClient gets a
   * complete tree of its own.
   */
  public final RetrofitApiClient newRetrofitApiClient() {
    RetrofitApiClient instance = new RetrofitApiClient();
    instance.microservicesRetrofitFactory = newMicroservicesRetrofitFactory();
    instance.monolithRetrofitFactory = newMonolithRetrofitFactory();
    return instance;
  }

  public final ActivityEquipmentMapper newActivityEquipmentMapper() {
    ActivityEquipmentMapper instance = new ActivityEquipmentMapper();
    return instance;
  }

  /**
   * Four UserDetails: one in the definition repository's mapper and three in the ActivityFactory.
   * The two definition repositories, direct and inside the factory, are separate objects.
   */
  public final ActivityDetailInteractor newActivityDetailInteractor() {
    ActivityDetailInteractor instance = new ActivityDetailInteractor();
    instance.activityRepository = newActivityRepository();
    instance.definitionRepository = newActivityDefinitionRepository();
    instance.instructionRepository = newActivityInstructionRepository();
    instance.equipmentMapper = newActivityEquipmentMapper();
    instance.activityFactory = newActivityFactory();
    return instance;
  }

  /**
   * The interactor's activity repository and its UserDetails are built fresh.
   */
  public final ActivityHistoryInteractor newActivityHistoryInteractor() {
    ActivityHistoryInteractor instance = new ActivityHistoryInteractor();
    instance.activityRepository = newActivityRepository();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Sets the lifecycle first, then the collaborators. The pro navigator is whatever
   * FitnessProModule derives from a freshly built Navigator, so the presenter holds sixteen
   * UserDetails: four in the detail interactor, one in the history interactor, one direct and ten
   * in that Navigator.
   */
  public final ActivityPlayerPagePresenter newActivityPlayerPagePresenter() {
    ActivityPlayerPagePresenter instance = new ActivityPlayerPagePresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.interactor = newActivityDetailInteractor();
    instance.historyInteractor = newActivityHistoryInteractor();
    instance.userDetails = newUserDetails();
    instance.proNavigator = FitnessProModule_ProvideProNavigatorFactory.provideProNavigator(fitnessProModule, newNavigator());
    return instance;
  }

  /**
   * The adapter's ImageLoader reads the application context and platform URL unchecked.
   */
  public final ActivityDetailEquipmentAdapter newActivityDetailEquipmentAdapter() {
    ActivityDetailEquipmentAdapter instance = new ActivityDetailEquipmentAdapter();
    instance.imageLoader = newImageLoader();
    return instance;
  }

  /**
   * Reads getContext unchecked.
   */
  public final NetworkDetector newNetworkDetector() {
    NetworkDetector instance = new NetworkDetector();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  /**
   * The interactor's RetrofitApiClient brings fifteen UserDetails and two analytics interactors.
   */
  public final ChallengeLeaderboardInteractor newChallengeLeaderboardInteractor() {
    ChallengeLeaderboardInteractor instance = new ChallengeLeaderboardInteractor();
    instance.apiClient = newRetrofitApiClient();
    return instance;
  }

  /**
   * Lifecycle first, then a NetworkDetector and an interactor built fresh for this presenter.
   */
  public final ChallengeLeaderboardPresenter newChallengeLeaderboardPresenter() {
    ChallengeLeaderboardPresenter instance = new ChallengeLeaderboardPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.networkDetector = newNetworkDetector();
    instance.interactor = newChallengeLeaderboardInteractor();
    return instance;
  }

  public final CoachMembershipInteractor newCoachMembershipInteractor() {
    CoachMembershipInteractor instance = new CoachMembershipInteractor();
    return instance;
  }

  /**
   * Only the lifecycle comes from this component's cache; the interactor is built empty.
   */
  public final CoachMembershipConfirmationPresenter newCoachMembershipConfirmationPresenter() {
    CoachMembershipConfirmationPresenter instance = new CoachMembershipConfirmationPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.coachMembershipInteractor = newCoachMembershipInteractor();
    return instance;
  }

  public final ClubFinderBus newClubFinderBus() {
    ClubFinderBus instance = new ClubFinderBus();
    return instance;
  }

  public final ApiErrorHandler newApiErrorHandler() {
    ApiErrorHandler instance = new ApiErrorHandler();
    return instance;
  }

  /**
   * Gets a fresh ApiErrorHandler and stores the resource retriever unchecked.
   */
  public final ApiClient newApiClient() {
    ApiClient instance = new ApiClient();
    instance.errorHandler = newApiErrorHandler();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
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

  public final UserCompactApiResponseParser newUserCompactApiResponseParser() {
    UserCompactApiResponseParser instance = new UserCompactApiResponseParser();
    return instance;
  }

  public final UserCompactMapper newUserCompactMapper() {
    UserCompactMapper instance = new UserCompactMapper();
    return instance;
  }

  public final SocialUpdateMapper newSocialUpdateMapper() {
    SocialUpdateMapper instance = new SocialUpdateMapper();
    return instance;
  }

  /**
   * The requester's ApiClient and its parsers and mappers are all new; the assignment order
   * differs from createSocialUpdateRequester, but each field receives an object of the same kind.
   */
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

  /**
   * Holds one UserDetails; the nested requester holds none.
   */
  public final HomeCommunityRetrieveInteractor newHomeCommunityRetrieveInteractor() {
    HomeCommunityRetrieveInteractor instance = new HomeCommunityRetrieveInteractor();
    instance.socialUpdateRequester = newSocialUpdateRequester();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final HomeCommunityBus newHomeCommunityBus() {
    HomeCommunityBus instance = new HomeCommunityBus();
    return instance;
  }

  public final GroupCardItemMapper newGroupCardItemMapper() {
    GroupCardItemMapper instance = new GroupCardItemMapper();
    return instance;
  }

  /**
   * Holds one UserDetails and a mapper that takes no collaborators.
   */
  public final GroupCardItemRepository newGroupCardItemRepository() {
    GroupCardItemRepository instance = new GroupCardItemRepository();
    instance.mapper = newGroupCardItemMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Reads getContext unchecked.
   */
  public final SyncWorkerManager newSyncWorkerManager() {
    SyncWorkerManager instance = new SyncWorkerManager();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  /**
   * Seventeen UserDetails: five in the analytics interactor, one in the retrieve interactor, ten
   * in the navigator and one in the group card repository. The bus is created fresh, so no other
   * screen from this component shares it.
   */
  public final HomeCommunityPresenter newHomeCommunityPresenter() {
    HomeCommunityPresenter instance = new HomeCommunityPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.retrieveInteractor = newHomeCommunityRetrieveInteractor();
    instance.bus = newHomeCommunityBus();
    instance.navigator = newNavigator();
    instance.groupCardItemRepository = newGroupCardItemRepository();
    instance.syncWorkerManager = newSyncWorkerManager();
    return instance;
  }

  public final HabitDataMapper newHabitDataMapper() {
    HabitDataMapper instance = new HabitDataMapper();
    return instance;
  }

  /**
   * Unlike most builders here, this takes the fragment activity rather than the activity from the
   * module. It also holds its own analytics interactor with five UserDetails.
   */
  public final HabitCompletedDialogInteractor newHabitCompletedDialogInteractor() {
    HabitCompletedDialogInteractor instance = new HabitCompletedDialogInteractor();
    instance.habitDataMapper = newHabitDataMapper();
    instance.activity = AppFragmentModule_ProvidesFragmentActivityFactory.provideFragmentActivity(appFragmentModule);
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  public final HabitMapper newHabitMapper() {
    HabitMapper instance = new HabitMapper();
    return instance;
  }

  /**
   * Holds one UserDetails and a mapper that takes no collaborators.
   */
  public final HabitRepository newHabitRepository() {
    HabitRepository instance = new HabitRepository();
    instance.mapper = newHabitMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Each factory gets its own UserDetails.
   */
  public final HabitFactory newHabitFactory() {
    HabitFactory instance = new HabitFactory();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Two UserDetails, one in the repository and one in the factory.
   */
  public final HabitInteractor newHabitInteractor() {
    HabitInteractor instance = new HabitInteractor();
    instance.habitDataMapper = newHabitDataMapper();
    instance.habitRepository = newHabitRepository();
    instance.habitFactory = newHabitFactory();
    return instance;
  }

  /**
   * The activity mapper inside reads the unit getters unchecked.
   */
  public final HabitActivityMapper newHabitActivityMapper() {
    HabitActivityMapper instance = new HabitActivityMapper();
    instance.activityMapper = newActivityMapper();
    return instance;
  }

  /**
   * One UserDetails of its own; the activity mapper inside holds none.
   */
  public final HabitActivityRepository newHabitActivityRepository() {
    HabitActivityRepository instance = new HabitActivityRepository();
    instance.userDetails = newUserDetails();
    instance.mapper = newHabitActivityMapper();
    return instance;
  }

  /**
   * Three UserDetails: two inside the habit interactor and one in the habit activity repository.
   */
  public final HabitWeekInteractor newHabitWeekInteractor() {
    HabitWeekInteractor instance = new HabitWeekInteractor();
    instance.habitInteractor = newHabitInteractor();
    instance.habitActivityRepository = newHabitActivityRepository();
    return instance;
  }

  /**
   * Lifecycle first, then twenty-eight UserDetails across the collaborators: one in the diary
   * interactor, ten in the navigator, one direct, one in ClubFeatures, five in the habit-completed
   * interactor, three in the week interactor, two in the habit interactor and five in the
   * analytics interactor. The SyncBus is constructed inline rather than through a builder.
   */
  public final HomeMyPlanPresenter newHomeMyPlanPresenter() {
    HomeMyPlanPresenter instance = new HomeMyPlanPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.syncWorkerManager = newSyncWorkerManager();
    instance.diaryEventItemInteractor = newDiaryEventItemInteractor();
    instance.navigator = newNavigator();
    instance.userDetails = newUserDetails();
    instance.confirmationTextFactory = newConfirmationTextFactory();
    instance.syncBus = new SyncBus();
    instance.clubFeatures = newClubFeatures();
    instance.habitCompletedDialogInteractor = newHabitCompletedDialogInteractor();
    instance.habitWeekInteractor = newHabitWeekInteractor();
    instance.habitInteractor = newHabitInteractor();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  /**
   * Eleven UserDetails in total, ten inside the navigator and one assigned directly.
   */
  public final HomeMePresenter newHomeMePresenter() {
    HomeMePresenter instance = new HomeMePresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.navigator = newNavigator();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ClubBannerItemMapper newClubBannerItemMapper() {
    ClubBannerItemMapper instance = new ClubBannerItemMapper();
    return instance;
  }

  /**
   * Holds one UserDetails and a mapper that takes no collaborators.
   */
  public final ClubBannerWidgetItemRepository newClubBannerWidgetItemRepository() {
    ClubBannerWidgetItemRepository instance = new ClubBannerWidgetItemRepository();
    instance.userDetails = newUserDetails();
    instance.mapper = newClubBannerItemMapper();
    return instance;
  }

  /**
   * Two UserDetails, one in the repository and one on the interactor's userdetails field.
   */
  public final ClubBannerWidgetRetrieveInteractor newClubBannerWidgetRetrieveInteractor() {
    ClubBannerWidgetRetrieveInteractor instance = new ClubBannerWidgetRetrieveInteractor();
    instance.repository = newClubBannerWidgetItemRepository();
    instance.userdetails = newUserDetails();
    return instance;
  }

  /**
   * Four UserDetails: one in ClubFeatures, one direct and two in the banner interactor. The
   * primary colour and context are stored unchecked.
   */
  public final CustomHomeScreenDefaultInteractor newCustomHomeScreenDefaultInteractor() {
    CustomHomeScreenDefaultInteractor instance = new CustomHomeScreenDefaultInteractor();
    instance.primaryColor = applicationComponent.getPrimaryColor();
    instance.clubFeatures = newClubFeatures();
    instance.userDetails = newUserDetails();
    instance.context = applicationComponent.getContext();
    instance.clubBannerWidgetRetrieveInteractor = newClubBannerWidgetRetrieveInteractor();
    return instance;
  }

  /**
   * Sixteen UserDetails: ten in its own navigator, five in the external action handler and one in
   * the BecomeProController.
   */
  public final FoodAppNavigator newFoodAppNavigator() {
    FoodAppNavigator instance = new FoodAppNavigator();
    instance.activity = AppFragmentModule_ProvidesActivityFactory.provideActivity(appFragmentModule);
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

  /**
   * Thirty-three UserDetails: ten in its navigator, sixteen in the FoodAppNavigator, five in the
   * external action handler, one in ClubFeatures and one direct. Its navigator and the
   * FoodAppNavigator's navigator are distinct.
   */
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

  /**
   * Lifecycle first; the interactor (four UserDetails) and deeplink handler (thirty-three) bring
   * thirty-seven in all.
   */
  public final CustomHomeScreenPresenter newCustomHomeScreenPresenter() {
    CustomHomeScreenPresenter instance = new CustomHomeScreenPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.interactor = newCustomHomeScreenDefaultInteractor();
    instance.deeplinkHandler = newDeeplinkHandler();
    return instance;
  }

  /**
   * Stores the resource retriever unchecked.
   */
  public final DurationFormatter newDurationFormatter() {
    DurationFormatter instance = new DurationFormatter();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  /**
   * Holds one UserDetails and its own DurationFormatter.
   */
  public final ActivityBrowserItemMapper newActivityBrowserItemMapper() {
    ActivityBrowserItemMapper instance = new ActivityBrowserItemMapper();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.userDetails = newUserDetails();
    instance.durationFormatter = newDurationFormatter();
    return instance;
  }

  /**
   * The repository's mapper brings one UserDetails.
   */
  public final ActivityBrowserItemRepository newActivityBrowserItemRepository() {
    ActivityBrowserItemRepository instance = new ActivityBrowserItemRepository();
    instance.mapper = newActivityBrowserItemMapper();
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

  /**
   * The requester's ApiClient and both parsers are fresh objects; no UserDetails is involved.
   */
  public final ChallengeRequester newChallengeRequester() {
    ChallengeRequester instance = new ChallengeRequester();
    instance.apiClient = newApiClient();
    instance.challengeMapper = newChallengeMapper();
    instance.challengeApiResponseParser = newChallengeApiResponseParser();
    instance.challengesApiResponseParser = newChallengesApiResponseParser();
    return instance;
  }

  public final ScheduleEventDetailApiResponseParser newScheduleEventDetailApiResponseParser() {
    ScheduleEventDetailApiResponseParser instance = new ScheduleEventDetailApiResponseParser();
    return instance;
  }

  public final DateFormatter newDateFormatter() {
    DateFormatter instance = new DateFormatter();
    return instance;
  }

  /**
   * Holds a plain ApiClient and a full RetrofitApiClient side by side; the latter brings fifteen
   * UserDetails.
   */
  public final ScheduleRequester newScheduleRequester() {
    ScheduleRequester instance = new ScheduleRequester();
    instance.apiClient = newApiClient();
    instance.scheduleEventDetailApiResponseParser = newScheduleEventDetailApiResponseParser();
    instance.dateFormatter = newDateFormatter();
    instance.retrofitApiClient = newRetrofitApiClient();
    return instance;
  }

  /**
   * Thirty-one UserDetails: fifteen in its own RetrofitApiClient, one direct and fifteen in the
   * requester's RetrofitApiClient. The interactor therefore holds two independent Retrofit
   * clients.
   */
  public final ScheduleRetrieveInteractor newScheduleRetrieveInteractor() {
    ScheduleRetrieveInteractor instance = new ScheduleRetrieveInteractor();
    instance.apiClient = newRetrofitApiClient();
    instance.userDetails = newUserDetails();
    instance.scheduleRequester = newScheduleRequester();
    return instance;
  }

  /**
   * The mapper's definition repository brings one UserDetails.
   */
  public final ScheduleEventMapper newScheduleEventMapper() {
    ScheduleEventMapper instance = new ScheduleEventMapper();
    instance.activityDefinitionRepository = newActivityDefinitionRepository();
    return instance;
  }

  /**
   * Thirty-four UserDetails: thirty-one in the schedule interactor, one in the event mapper, one
   * direct and one in ClubFeatures.
   */
  public final EventExploreItemInteractor newEventExploreItemInteractor() {
    EventExploreItemInteractor instance = new EventExploreItemInteractor();
    instance.retrieveInteractor = newScheduleRetrieveInteractor();
    instance.eventMapper = newScheduleEventMapper();
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    return instance;
  }

  /**
   * Forty-four UserDetails: one in the browser repository, five in the workout interactor, one
   * direct, one in ClubFeatures, thirty-four in the event interactor and two in the video
   * interactor. The challenge requester and image loader hold none.
   */
  public final ExploreSearchInteractor newExploreSearchInteractor() {
    ExploreSearchInteractor instance = new ExploreSearchInteractor();
    instance.activityBrowserItemRepository = newActivityBrowserItemRepository();
    instance.workoutPreviewRetrieveInteractor = newWorkoutPreviewRetrieveInteractor();
    instance.challengeRequester = newChallengeRequester();
    instance.userDetails = newUserDetails();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.clubFeatures = newClubFeatures();
    instance.eventExploreItemInteractor = newEventExploreItemInteractor();
    instance.videoOnDemandVideoInteractor = newVideoOnDemandVideoInteractor();
    instance.imageLoader = newImageLoader();
    return instance;
  }

  /**
   * Lifecycle first, then sixty UserDetails: forty-four in the search interactor, five in
   * analytics, ten in the navigator and one direct.
   */
  public final HomeExplorePresenter newHomeExplorePresenter() {
    HomeExplorePresenter instance = new HomeExplorePresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.exploreSearchInteractor = newExploreSearchInteractor();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.navigator = newNavigator();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final GoalIntakePresenter newGoalIntakePresenter() {
    GoalIntakePresenter instance = new GoalIntakePresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.goalRetrieveInteractor = newGoalRetrieveInteractor();
    return instance;
  }

  /**
   * Holds one UserDetails.
   */
  public final ActivityCalendarDayItemRepository newActivityCalendarDayItemRepository() {
    ActivityCalendarDayItemRepository instance = new ActivityCalendarDayItemRepository();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final ActivityCalendarPageBus newActivityCalendarPageBus() {
    ActivityCalendarPageBus instance = new ActivityCalendarPageBus();
    return instance;
  }

  /**
   * Lifecycle first; the day repository and page bus are built fresh, so the bus is not shared
   * with any other page from this component.
   */
  public final ActivityCalendarPagePresenter newActivityCalendarPagePresenter() {
    ActivityCalendarPagePresenter instance = new ActivityCalendarPagePresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.activityCalendarDayItemRepository = newActivityCalendarDayItemRepository();
    instance.pageBus = newActivityCalendarPageBus();
    return instance;
  }

  /**
   * Holds whatever the module's activity factory returns at call time.
   */
  public final PermissionRequester newPermissionRequester() {
    PermissionRequester instance = new PermissionRequester();
    instance.activity = AppFragmentModule_ProvidesActivityFactory.provideActivity(appFragmentModule);
    return instance;
  }

  /**
   * Reads getContext here, whereas createImagePickerController reads getApplicationContext. The
   * fragment activity comes from the module.
   */
  public final ImagePickerController newImagePickerController() {
    ImagePickerController instance = new ImagePickerController();
    instance.context = applicationComponent.getContext();
    instance.fragmentActivity = AppFragmentModule_ProvidesFragmentActivityFactory.provideFragmentActivity(appFragmentModule);
    instance.permissionRequester = newPermissionRequester();
    return instance;
  }

  public final BitmapResizer newBitmapResizer() {
    BitmapResizer instance = new BitmapResizer();
    return instance;
  }

  public final UserMapper newUserMapper() {
    UserMapper instance = new UserMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * The repository's mapper brings one UserDetails.
   */
  public final UserRepository newUserRepository() {
    UserRepository instance = new UserRepository();
    instance.mapper = newUserMapper();
    return instance;
  }

  public final UserDataMapper newUserDataMapper() {
    UserDataMapper instance = new UserDataMapper();
    return instance;
  }

  /**
   * Wraps a fresh ApiClient.
   */
  public final ImageUploadRequester newImageUploadRequester() {
    ImageUploadRequester instance = new ImageUploadRequester();
    instance.apiClient = newApiClient();
    return instance;
  }

  public final ImageUploaderInteractor newImageUploaderInteractor() {
    ImageUploaderInteractor instance = new ImageUploaderInteractor();
    instance.imageUploadRequester = newImageUploadRequester();
    return instance;
  }

  /**
   * Only the user repository's mapper holds a UserDetails. The upload chain gets its own
   * ApiClient, and the sync worker manager reads getContext unchecked.
   */
  public final UserProfileImageInteractor newUserProfileImageInteractor() {
    UserProfileImageInteractor instance = new UserProfileImageInteractor();
    instance.userRepository = newUserRepository();
    instance.userDataMapper = newUserDataMapper();
    instance.imageUploaderInteractor = newImageUploaderInteractor();
    instance.syncWorkerManager = newSyncWorkerManager();
    return instance;
  }

  /**
   * Lifecycle first, then eleven UserDetails: ten in the navigator and one in the profile image
   * interactor. The picker and permission requester resolve the module's activities separately.
   */
  public final CoachHomeAccountPresenter newCoachHomeAccountPresenter() {
    CoachHomeAccountPresenter instance = new CoachHomeAccountPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.navigator = newNavigator();
    instance.networkDetector = newNetworkDetector();
    instance.imagePickerController = newImagePickerController();
    instance.bitmapResizer = newBitmapResizer();
    instance.userProfileImageInteractor = newUserProfileImageInteractor();
    return instance;
  }

  /**
   * Two UserDetails, one in ClubFeatures and one direct.
   */
  public final GoogleFit newGoogleFit() {
    GoogleFit instance = new GoogleFit();
    instance.clubFeatures = newClubFeatures();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final LengthConverter newLengthConverter() {
    LengthConverter instance = new LengthConverter();
    return instance;
  }

  /**
   * Reads getContext into applicationContext, whereas createGoogleFitClient reads
   * getApplicationContext.
   */
  public final GoogleFitClient newGoogleFitClient() {
    GoogleFitClient instance = new GoogleFitClient();
    instance.applicationContext = applicationComponent.getContext();
    return instance;
  }

  /**
   * Three UserDetails: two in GoogleFit and one direct. Weight and height converters are fresh
   * objects.
   */
  public final GoogleFitBodyInteractor newGoogleFitBodyInteractor() {
    GoogleFitBodyInteractor instance = new GoogleFitBodyInteractor();
    instance.googleFit = newGoogleFit();
    instance.weightConverter = newWeightConverter();
    instance.heightConverter = newLengthConverter();
    instance.userDetails = newUserDetails();
    instance.googleFitClient = newGoogleFitClient();
    return instance;
  }

  /**
   * Copies lengthUnitSystem, velocity unit and distance unit unchecked. The mapper holds two
   * UserDetails, one in its DistanceConverter and one direct.
   */
  public final GoogleFitActivityMapper newGoogleFitActivityMapper() {
    GoogleFitActivityMapper instance = new GoogleFitActivityMapper();
    instance.distanceConverter = newDistanceConverter();
    instance.lengthUnitSystem = applicationComponent.getLengthUnitSystem();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Reads getApplicationContext unchecked.
   */
  public final PermissionChecker newPermissionChecker() {
    PermissionChecker instance = new PermissionChecker();
    instance.context = applicationComponent.getApplicationContext();
    return instance;
  }

  /**
   * Its GoogleFitClient and its GoogleFit are built separately from those held by any other
   * interactor. The activity repository and activity data mapper each hold their own
   * ActivityMapper.
   */
  public final GoogleFitActivityInteractor newGoogleFitActivityInteractor() {
    GoogleFitActivityInteractor instance = new GoogleFitActivityInteractor();
    instance.googleFitClient = newGoogleFitClient();
    instance.googleFit = newGoogleFit();
    instance.googleFitActivityMapper = newGoogleFitActivityMapper();
    instance.permissionChecker = newPermissionChecker();
    instance.activityDataMapper = newActivityDataMapper();
    instance.userDetails = newUserDetails();
    instance.activityRepository = newActivityRepository();
    return instance;
  }

  public final BodyMetricDefinitionMapper newBodyMetricDefinitionMapper() {
    BodyMetricDefinitionMapper instance = new BodyMetricDefinitionMapper();
    return instance;
  }

  /**
   * The definition mapper takes no collaborators.
   */
  public final BodyMetricDefinitionRepository newBodyMetricDefinitionRepository() {
    BodyMetricDefinitionRepository instance = new BodyMetricDefinitionRepository();
    instance.mapper = newBodyMetricDefinitionMapper();
    return instance;
  }

  /**
   * Two UserDetails, one in the DistanceConverter and one direct, plus a definition repository of
   * its own.
   */
  public final BodyMetricUnitSystemConverter newBodyMetricUnitSystemConverter() {
    BodyMetricUnitSystemConverter instance = new BodyMetricUnitSystemConverter();
    instance.weightConverter = newWeightConverter();
    instance.lengthConverter = newLengthConverter();
    instance.distanceConverter = newDistanceConverter();
    instance.repository = newBodyMetricDefinitionRepository();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Three UserDetails: two in the unit-system converter and one direct. The factory's repository
   * and the converter's repository are distinct.
   */
  public final BodyMetricFactory newBodyMetricFactory() {
    BodyMetricFactory instance = new BodyMetricFactory();
    instance.bodyMetricUnitSystemConverter = newBodyMetricUnitSystemConverter();
    instance.userDetails = newUserDetails();
    instance.repository = newBodyMetricDefinitionRepository();
    return instance;
  }

  /**
   * Stores getSQLiteDatabase unchecked, unlike createBodyMetricDataMapper, which throws on null.
   */
  public final BodyMetricDataMapper newBodyMetricDataMapper() {
    BodyMetricDataMapper instance = new BodyMetricDataMapper();
    instance.database = applicationComponent.getSQLiteDatabase();
    return instance;
  }

  /**
   * Lifecycle first, then the analytics interactor, two Google Fit interactors, the body metric
   * factory and the data mapper, each built independently with its own GoogleFit and UserDetails
   * where needed.
   */
  public final GoogleFitIntakePresenter newGoogleFitIntakePresenter() {
    GoogleFitIntakePresenter instance = new GoogleFitIntakePresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.googleFitBodyInteractor = newGoogleFitBodyInteractor();
    instance.googleFitActivityInteractor = newGoogleFitActivityInteractor();
    instance.userDetails = newUserDetails();
    instance.bodyMetricFactory = newBodyMetricFactory();
    instance.bodyMetricDataMapper = newBodyMetricDataMapper();
    return instance;
  }

  /**
   * The activity and the permission requester's activity are resolved from the module separately.
   * Its DialogFactory and GoogleFitClient are fresh, unchecked instances.
   */
  public final GoogleFitInteractor newGoogleFitInteractor() {
    GoogleFitInteractor instance = new GoogleFitInteractor();
    instance.googleFit = newGoogleFit();
    instance.activity = AppFragmentModule_ProvidesActivityFactory.provideActivity(appFragmentModule);
    instance.permissionRequester = newPermissionRequester();
    instance.permissionChecker = newPermissionChecker();
    instance.dialogFactory = newDialogFactory();
    instance.googleFitClient = newGoogleFitClient();
    return instance;
  }

  public final FragmentBackStackHandlerBus newFragmentBackStackHandlerBus() {
    FragmentBackStackHandlerBus instance = new FragmentBackStackHandlerBus();
    return instance;
  }

  public final SocialSearchBus newSocialSearchBus() {
    SocialSearchBus instance = new SocialSearchBus();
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

  /**
   * The requester and its mapper each hold their own UserDetails, and the ApiClient is fresh.
   */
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

  /**
   * Lifecycle first; the search bus is created here, and seven UserDetails follow: two in the
   * profile requester, one direct and five in the analytics interactor.
   */
  public final SearchUsersPresenter newSearchUsersPresenter() {
    SearchUsersPresenter instance = new SearchUsersPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.socialSearchBus = newSocialSearchBus();
    instance.userProfileRequester = newUserProfileRequester();
    instance.userListItemMapper = newUserListItemMapper();
    instance.networkDetector = newNetworkDetector();
    instance.userDetails = newUserDetails();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  /**
   * Lifecycle first; the navigator brings ten UserDetails, and the context is stored from
   * getContext unchecked.
   */
  public final AccessFragmentPresenter newAccessFragmentPresenter() {
    AccessFragmentPresenter instance = new AccessFragmentPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.navigator = newNavigator();
    instance.networkDetector = newNetworkDetector();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final AccessFragmentPresenter createAccessFragmentPresenter() {
    // Each alias from here on forwards to the matching new* builder, so it inherits that builder's
    // lack of null checks. A method named create, inject or get in this group is not the checked
    // path used by the create* builders earlier in the class.
    return newAccessFragmentPresenter();
  }
  public final ActAsUserProvider createActAsUserProvider() {
    return newActAsUserProvider();
  }
  public final ActivityBrowserItemMapper createActivityBrowserItemMapper() {
    return newActivityBrowserItemMapper();
  }
  public final ActivityBrowserItemRepository createActivityBrowserItemRepository() {
    return newActivityBrowserItemRepository();
  }
  public final ActivityCalendarDayItemRepository createActivityCalendarDayItemRepository() {
    return newActivityCalendarDayItemRepository();
  }
  public final ActivityCalendarPageBus createActivityCalendarPageBus() {
    return newActivityCalendarPageBus();
  }
  public final ActivityCalendarPagePresenter createActivityCalendarPagePresenter() {
    return newActivityCalendarPagePresenter();
  }
  public final ActivityDefinitionMapper createActivityDefinitionMapper() {
    return newActivityDefinitionMapper();
  }
  public final ActivityDetailEquipmentAdapter createActivityDetailEquipmentAdapter() {
    return newActivityDetailEquipmentAdapter();
  }
  public final ActivityDetailInteractor createActivityDetailInteractor() {
    return newActivityDetailInteractor();
  }
  public final ActivityDurationCalculator createActivityDurationCalculator() {
    return newActivityDurationCalculator();
  }
  public final ActivityEquipmentMapper createActivityEquipmentMapper() {
    return newActivityEquipmentMapper();
  }
  public final ActivityHistoryInteractor createActivityHistoryInteractor() {
    return newActivityHistoryInteractor();
  }
  public final ActivityInfoRepository createActivityInfoRepository() {
    return newActivityInfoRepository();
  }
  public final ActivityInstructionMapper createActivityInstructionMapper() {
    return newActivityInstructionMapper();
  }
  public final ActivityInstructionRepository createActivityInstructionRepository() {
    return newActivityInstructionRepository();
  }
  public final ActivityPlayerPagePresenter createActivityPlayerPagePresenter() {
    return newActivityPlayerPagePresenter();
  }
  public final ApiErrorHandler createApiErrorHandler() {
    return newApiErrorHandler();
  }
  public final AppInformationProvider createAppInformationProvider() {
    return newAppInformationProvider();
  }
  /**
   * Returns the unchecked BecomeProController. Unlike createBecomeProController, it makes no null
   * checks on the resource retriever, dialog values or user details.
   */
  public final BecomeProController injectBecomeProController() {
    return newBecomeProController();
  }
  public final BitmapResizer createBitmapResizer() {
    return newBitmapResizer();
  }
  public final BodyMetricDefinitionMapper createBodyMetricDefinitionMapper() {
    return newBodyMetricDefinitionMapper();
  }
  public final CertificateTransparencyProvider createCertificateTransparencyProvider() {
    return newCertificateTransparencyProvider();
  }
  public final ChallengeApiResponseParser createChallengeApiResponseParser() {
    return newChallengeApiResponseParser();
  }
  public final ChallengeLeaderboardInteractor createChallengeLeaderboardInteractor() {
    return newChallengeLeaderboardInteractor();
  }
  public final ChallengeLeaderboardPresenter createChallengeLeaderboardPresenter() {
    return newChallengeLeaderboardPresenter();
  }
  public final ChallengeMapper createChallengeMapper() {
    return newChallengeMapper();
  }
  public final ChallengeRequester createChallengeRequester() {
    return newChallengeRequester();
  }
  public final ChallengesApiResponseParser createChallengesApiResponseParser() {
    return newChallengesApiResponseParser();
  }
  public final ClubBannerItemMapper createClubBannerItemMapper() {
    return newClubBannerItemMapper();
  }
  public final ClubBannerWidgetItemRepository createClubBannerWidgetItemRepository() {
    return newClubBannerWidgetItemRepository();
  }
  public final ClubFeatureMapper createClubFeatureMapper() {
    return newClubFeatureMapper();
  }
  public final ClubFeatureRepository createClubFeatureRepository() {
    return newClubFeatureRepository();
  }
  /**
   * Returns ClubFeatures built from getContext, while clubFeatures() returns one built from
   * getApplicationContext.
   */
  public final ClubFeatures injectClubFeatures() {
    return newClubFeatures();
  }
  public final ClubFinderBus createClubFinderBus() {
    return newClubFinderBus();
  }
  public final ClubGoalMapper createClubGoalMapper() {
    return newClubGoalMapper();
  }
  public final ClubGoalRepository createClubGoalRepository() {
    return newClubGoalRepository();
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
  public final ClubRepository createClubRepository() {
    return newClubRepository();
  }
  public final ClubSubscribedContentMapper createClubSubscribedContentMapper() {
    return newClubSubscribedContentMapper();
  }
  public final ClubSubscribedContentRepository createClubSubscribedContentRepository() {
    return newClubSubscribedContentRepository();
  }
  public final CoachHomeAccountPresenter createCoachHomeAccountPresenter() {
    return newCoachHomeAccountPresenter();
  }
  public final CoachMembershipConfirmationPresenter createCoachMembershipConfirmationPresenter() {
    return newCoachMembershipConfirmationPresenter();
  }
  public final CoachMembershipInteractor createCoachMembershipInteractor() {
    return newCoachMembershipInteractor();
  }
  public final CustomHomeScreenDefaultInteractor createCustomHomeScreenDefaultInteractor() {
    return newCustomHomeScreenDefaultInteractor();
  }
  public final CustomHomeScreenPresenter createCustomHomeScreenPresenter() {
    return newCustomHomeScreenPresenter();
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
  public final DialogFactory injectDialogFactory() {
    return newDialogFactory();
  }
  public final DiaryEventItemMapper createDiaryEventItemMapper() {
    return newDiaryEventItemMapper();
  }
  public final DistanceConverter createDistanceConverter() {
    return newDistanceConverter();
  }
  /**
   * Same result as createDistanceConverter: a new converter with its own UserDetails on every
   * call.
   */
  public final DistanceConverter getDistanceConverter() {
    return newDistanceConverter();
  }
  public final DistanceUnit createDistanceUnit() {
    return newDistanceUnit();
  }
  /**
   * Hands back the application component's distance unit as is, null included, rather than
   * building anything.
   */
  public final DistanceUnit getDistanceUnit() {
    return newDistanceUnit();
  }
  public final DurationFormatter createDurationFormatter() {
    return newDurationFormatter();
  }
  public final EventExploreItemInteractor createEventExploreItemInteractor() {
    return newEventExploreItemInteractor();
  }
  public final ExploreSearchInteractor createExploreSearchInteractor() {
    return newExploreSearchInteractor();
  }
  /**
   * A fresh analytics interactor with five UserDetails on every call.
   */
  public final FirebaseAnalyticsInteractor injectFirebaseAnalyticsInteractor() {
    return newFirebaseAnalyticsInteractor();
  }
  public final FoodAppNavigator createFoodAppNavigator() {
    return newFoodAppNavigator();
  }
  public final FragmentBackStackHandlerBus createFragmentBackStackHandlerBus() {
    return newFragmentBackStackHandlerBus();
  }
  public final GoalIntakePresenter createGoalIntakePresenter() {
    return newGoalIntakePresenter();
  }
  public final GoalRetrieveInteractor injectGoalRetrieveInteractor() {
    return newGoalRetrieveInteractor();
  }
  public final GoogleFitActivityInteractor createGoogleFitActivityInteractor() {
    return newGoogleFitActivityInteractor();
  }
  public final GoogleFitActivityMapper createGoogleFitActivityMapper() {
    return newGoogleFitActivityMapper();
  }
  public final GoogleFitBodyInteractor createGoogleFitBodyInteractor() {
    return newGoogleFitBodyInteractor();
  }
  public final GoogleFitIntakePresenter createGoogleFitIntakePresenter() {
    return newGoogleFitIntakePresenter();
  }
  public final GoogleFitInteractor createGoogleFitInteractor() {
    return newGoogleFitInteractor();
  }
  public final GroupCardItemMapper createGroupCardItemMapper() {
    return newGroupCardItemMapper();
  }
  public final GroupCardItemRepository createGroupCardItemRepository() {
    return newGroupCardItemRepository();
  }
  public final HabitActivityMapper createHabitActivityMapper() {
    return newHabitActivityMapper();
  }
  public final HabitActivityRepository createHabitActivityRepository() {
    return newHabitActivityRepository();
  }
  public final HabitCompletedDialogInteractor createHabitCompletedDialogInteractor() {
    return newHabitCompletedDialogInteractor();
  }
  public final HabitDataMapper createHabitDataMapper() {
    return newHabitDataMapper();
  }
  public final HabitFactory createHabitFactory() {
    return newHabitFactory();
  }
  public final HabitMapper createHabitMapper() {
    return newHabitMapper();
  }
  public final HabitRepository createHabitRepository() {
    return newHabitRepository();
  }
  public final HabitWeekInteractor createHabitWeekInteractor() {
    return newHabitWeekInteractor();
  }
  public final HomeCommunityBus createHomeCommunityBus() {
    return newHomeCommunityBus();
  }
  public final HomeCommunityPresenter createHomeCommunityPresenter() {
    return newHomeCommunityPresenter();
  }
  public final HomeCommunityRetrieveInteractor createHomeCommunityRetrieveInteractor() {
    return newHomeCommunityRetrieveInteractor();
  }
  public final HomeExplorePresenter createHomeExplorePresenter() {
    return newHomeExplorePresenter();
  }
  public final HomeMePresenter createHomeMePresenter() {
    return newHomeMePresenter();
  }
  public final HomeMyPlanPresenter createHomeMyPlanPresenter() {
    return newHomeMyPlanPresenter();
  }
  public final ImageUploadRequester createImageUploadRequester() {
    return newImageUploadRequester();
  }
  public final ImageUploaderInteractor createImageUploaderInteractor() {
    return newImageUploaderInteractor();
  }
  public final LengthConverter createLengthConverter() {
    return newLengthConverter();
  }
  public final MicroservicesRetrofitFactory createMicroservicesRetrofitFactory() {
    return newMicroservicesRetrofitFactory();
  }
  public final MonolithRetrofitFactory createMonolithRetrofitFactory() {
    return newMonolithRetrofitFactory();
  }
  /**
   * A fresh Navigator with ten UserDetails on every call.
   */
  public final Navigator injectNavigator() {
    return newNavigator();
  }
  public final NavigatorVideoOnDemand createNavigatorVideoOnDemand() {
    return newNavigatorVideoOnDemand();
  }
  public final PermissionChecker createPermissionChecker() {
    return newPermissionChecker();
  }
  public final PlanDefinitionFactory createPlanDefinitionFactory() {
    return newPlanDefinitionFactory();
  }
  /**
   * Identical to createPlanDefinitionFactory; both return a new factory holding five UserDetails.
   */
  public final PlanDefinitionFactory injectPlanDefinitionFactory() {
    return newPlanDefinitionFactory();
  }
  public final PlanDefinitionMapper createPlanDefinitionMapper() {
    return newPlanDefinitionMapper();
  }
  public final PlanDefinitionRepository createPlanDefinitionRepository() {
    return newPlanDefinitionRepository();
  }
  /**
   * Identical to createPlanDefinitionRepository; both return a new repository holding two
   * UserDetails.
   */
  public final PlanDefinitionRepository injectPlanDefinitionRepository() {
    return newPlanDefinitionRepository();
  }
  public final RunBeforeEachApiRequest createRunBeforeEachApiRequest() {
    return newRunBeforeEachApiRequest();
  }
  public final ScheduleEventDetailApiResponseParser createScheduleEventDetailApiResponseParser() {
    return newScheduleEventDetailApiResponseParser();
  }
  public final ScheduleEventMapper createScheduleEventMapper() {
    return newScheduleEventMapper();
  }
  public final ScheduleRequester createScheduleRequester() {
    return newScheduleRequester();
  }
  public final SearchUsersPresenter createSearchUsersPresenter() {
    return newSearchUsersPresenter();
  }
  public final SocialSearchBus createSocialSearchBus() {
    return newSocialSearchBus();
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
  public final SwitchClub createSwitchClub() {
    return newSwitchClub();
  }
  public final TestAccountProvider createTestAccountProvider() {
    return newTestAccountProvider();
  }
  public final TrainingSettingsDisplayDensityInteractor createTrainingSettingsDisplayDensityInteractor() {
    return newTrainingSettingsDisplayDensityInteractor();
  }
  public final UserCompactApiResponseParser createUserCompactApiResponseParser() {
    return newUserCompactApiResponseParser();
  }
  public final UserCompactMapper createUserCompactMapper() {
    return newUserCompactMapper();
  }
  public final UserDataMapper createUserDataMapper() {
    return newUserDataMapper();
  }
  /**
   * Returns an unchecked UserDetails, unlike createUserDetails.
   */
  public final UserDetails injectUserDetails() {
    return newUserDetails();
  }
  public final UserListItemMapper createUserListItemMapper() {
    return newUserListItemMapper();
  }
  public final UserMapper createUserMapper() {
    return newUserMapper();
  }
  public final UserProfileApiResponseParser createUserProfileApiResponseParser() {
    return newUserProfileApiResponseParser();
  }
  public final UserProfileMapper createUserProfileMapper() {
    return newUserProfileMapper();
  }
  public final UserProfileRequester createUserProfileRequester() {
    return newUserProfileRequester();
  }
  public final UserRepository createUserRepository() {
    return newUserRepository();
  }
  public final VideoOnDemandFilterInteractor createVideoOnDemandFilterInteractor() {
    return newVideoOnDemandFilterInteractor();
  }
  public final VideoOnDemandVideoMapper createVideoOnDemandVideoMapper() {
    return newVideoOnDemandVideoMapper();
  }
  public final WeightConverter createWeightConverter() {
    return newWeightConverter();
  }
  public final WorkoutPreviewListItemMapper createWorkoutPreviewListItemMapper() {
    return newWorkoutPreviewListItemMapper();
  }
  public final WorkoutPreviewRetrieveInteractor createWorkoutPreviewRetrieveInteractor() {
    return newWorkoutPreviewRetrieveInteractor();
  }
  /**
   * Identical to createWorkoutPreviewRetrieveInteractor; each call builds a separate interactor
   * with five UserDetails.
   */
  public final WorkoutPreviewRetrieveInteractor injectWorkoutPreviewRetrieveInteractor() {
    return newWorkoutPreviewRetrieveInteractor();
  }
  // END generated injection

  public static final class Builder {
        /**
         * Null until set; build rejects a missing value with IllegalStateException rather than
         * letting the component start without it.
         */
        public AppFragmentModule appFragmentModule;
        public ApplicationComponent applicationComponent;
        public FitnessProModule fitnessProModule;

        /**
         * Starts with all three fields null; only fitnessProModule may stay unset through build.
         */
        public Builder() {
        }
    
    /**
     * Throws NullPointerException on a null argument, so a null can never be stored through this
     * setter. The set-prefixed twin below does exactly the same.
     */
    public Builder appFragmentModule(AppFragmentModule appFragmentModule) {
      this.appFragmentModule = Preconditions.checkNotNull(appFragmentModule);
      return this;
    }

    /**
     * Same as appFragmentModule(AppFragmentModule); either name may be used, and the last call
     * wins.
     */
    public Builder setAppFragmentModule(AppFragmentModule appFragmentModule) {
      this.appFragmentModule = Preconditions.checkNotNull(appFragmentModule);
      return this;
    }

    /**
     * Rejects null immediately with NullPointerException; a later call replaces the stored
     * component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Same as applicationComponent(ApplicationComponent).
     */
    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Optional: when it is never called, build creates a default module.
     */
    public Builder fitnessProModule(FitnessProModule fitnessProModule) {
      this.fitnessProModule = Preconditions.checkNotNull(fitnessProModule);
      return this;
    }

    /**
     * Same as fitnessProModule(FitnessProModule).
     */
    public Builder setFitnessProModule(FitnessProModule fitnessProModule) {
      this.fitnessProModule = Preconditions.checkNotNull(fitnessProModule);
      return this;
    }

    /**
     * Checks the required fields in order, fragment module first, and throws IllegalStateException
     * naming the first one missing. The default FitnessProModule is written back into the builder,
     * so calling build twice yields two components that share the same module objects.
     */
    public DaggerFitnessFragmentComponent build() {
      Preconditions.checkBuilderRequirement(appFragmentModule, AppFragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      if (fitnessProModule == null) {
        fitnessProModule = new FitnessProModule();
      }
      return new DaggerFitnessFragmentComponent(appFragmentModule, fitnessProModule, applicationComponent);
    }
}
}
