package velrato.android.features.vod.injection.component;

import velrato.android.features.vod.domain.navigation.NavigatorVideoOnDemand;
import velrato.android.features.vod.presentation.screen.detail.presenter.VideoOnDemandVideoDetailPresenter;
import velrato.android.common.injection.module.ProModule_ProvideProNavigatorFactory;
import velrato.android.common.data.network.NetworkDetector;
import velrato.android.common.injection.qualifier.Application;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.features.vod.presentation.screen.detail.view.VideoOnDemandVideoDetailActivity;
import velrato.android.features.vod.presentation.screen.overview.presenter.VideoOnDemandOverviewPresenter;
import velrato.android.features.vod.presentation.screen.overview.view.VideoOnDemandOverviewActivity;
import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ActivityModule;
import velrato.android.common.injection.module.ActivityModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ActivityModule_ProvidesLifecycleFactory;
import velrato.android.common.injection.module.ProModule;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.vod.domain.model.VideoOnDemandVideoMapper;
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandFilterInteractor;
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoInteractor;

import javax.inject.Provider;

public final class DaggerVideoOnDemandActivityComponent implements VideoOnDemandActivityComponent {
  /**
   * Passed to ProModule_ProvideProNavigatorFactory each time an overview presenter is built;
   * Builder.build supplies a default ProModule when none was set.
   */
  public final ProModule proModule;

  public final ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck in the constructor, so the ActivityModule is asked for the Lifecycle at
   * most once and every presenter built by this component receives that same Lifecycle.
   */
  public Provider<Lifecycle> lifecycleProvider;

  /**
   * Cached the same way, so the navigator and the dialog factory built by one component hold the
   * same Activity instance.
   */
  public Provider<Activity> activityProvider;

  @SuppressWarnings("unchecked")
  public DaggerVideoOnDemandActivityComponent(ActivityModule activityModule, ProModule proModule,
      ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    this.proModule = proModule;
    // The factories are wrapped here, not invoked, so the module is not queried until a presenter,
    // navigator or dialog factory first needs the value.
    this.lifecycleProvider = DoubleCheck.provider(new ActivityModule_ProvidesLifecycleFactory(activityModule));
    this.activityProvider = DoubleCheck.provider(new ActivityModule_ProvidesActivityFactory(activityModule));
  }

  /**
   * Builds a video interactor like newVideoOnDemandVideoInteractor does, but null-checks each
   * ResourceRetriever. It also builds the mapper's ClubFeatures through createClubFeatures, so
   * that ClubFeatures gets the application context rather than getContext.
   */
  public final VideoOnDemandVideoInteractor createVideoOnDemandVideoInteractor() {
    VideoOnDemandVideoInteractor videoInteractor = new VideoOnDemandVideoInteractor();
    VideoOnDemandFilterInteractor filterInteractor = new VideoOnDemandFilterInteractor();
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    filterInteractor.resourceRetriever = resourceRetriever;
    videoInteractor.filterInteractor = filterInteractor;
    // The mapper gets its own ResourceRetriever lookup below, separate from the filter
    // interactor's, and each lookup is checked for null.
    VideoOnDemandVideoMapper mapper = new VideoOnDemandVideoMapper();
    mapper.clubFeatures = createClubFeatures();
    mapper.userDetails = createUserDetails();
    ResourceRetriever mapperResourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(mapperResourceRetriever, "Cannot return null from a non-@Nullable component method");
    mapper.resourceRetriever = mapperResourceRetriever;
    videoInteractor.mapper = mapper;
    return videoInteractor;
  }

  /**
   * The context comes from getApplicationContext here, while newClubFeatures uses getContext; a
   * null from the getter throws NullPointerException only on this path.
   */
  public final ClubFeatures createClubFeatures() {
    ClubFeatures clubFeatures = new ClubFeatures();
    Context applicationContext = applicationComponent.getApplicationContext();
    Preconditions.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable component method");
    clubFeatures.context = applicationContext;
    clubFeatures.userDetails = createUserDetails();
    return clubFeatures;
  }

  /**
   * Builds the whole analytics graph in one method. Because nothing is cached, one call creates
   * five UserDetails: one for the interactor, one inside each of its two ClubFeatures, one for the
   * ClubGoalMapper and one for the ClubGoalRepository.
   */
  public final FirebaseAnalyticsInteractor createFirebaseAnalyticsInteractor() {
    Context applicationContext = applicationComponent.getApplicationContext();
    Preconditions.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable component method");
    FirebaseAnalyticsInteractor analyticsInteractor = new FirebaseAnalyticsInteractor(applicationContext);
    analyticsInteractor.userDetails = createUserDetails();
    analyticsInteractor.clubFeatures = createClubFeatures();
    GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    goalRetrieveInteractor.resourceRetriever = resourceRetriever;
    // The repository's mapper and the repository itself each receive their own UserDetails rather
    // than sharing one.
    ClubGoalRepository clubGoalRepository = new ClubGoalRepository();
    ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
    clubGoalMapper.userDetails = createUserDetails();
    clubGoalRepository.mapper = clubGoalMapper;
    clubGoalRepository.userDetails = createUserDetails();
    goalRetrieveInteractor.clubGoalRepository = clubGoalRepository;
    goalRetrieveInteractor.clubFeatures = createClubFeatures();
    analyticsInteractor.goalRetrieveInteractor = goalRetrieveInteractor;
    return analyticsInteractor;
  }

  public final UserDetails createUserDetails() {
    UserDetails userDetails = new UserDetails();
    Context context = applicationComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    userDetails.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    userDetails.resourceRetriever = resourceRetriever;
    userDetails.weightConverter = new WeightConverter();
    return userDetails;
  }

  /**
   * Copies the velocity, distance and weight units from the application component. The first unit
   * that comes back null stops the build with a NullPointerException, and the units after it are
   * never read.
   */
  public final ActivityMapper createActivityMapper() {
    ActivityMapper activityMapper = new ActivityMapper();
    VelocityUnit velocityUnit = applicationComponent.getVelocityUnit();
    Preconditions.checkNotNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
    activityMapper.velocityUnit = velocityUnit;
    DistanceUnit distanceUnit = applicationComponent.getDistanceUnit();
    Preconditions.checkNotNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    activityMapper.distanceUnit = distanceUnit;
    WeightUnit weightUnit = applicationComponent.getWeightUnit();
    Preconditions.checkNotNull(weightUnit, "Cannot return null from a non-@Nullable component method");
    activityMapper.weightUnit = weightUnit;
    return activityMapper;
  }


  public static Builder builder() {
    return new Builder();
  }

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void inject(VideoOnDemandOverviewActivity instance) {
    // Each inject builds a new presenter graph; two activities injected by the same component
    // share only the cached Lifecycle and Activity.
    instance.presenter = newVideoOnDemandOverviewPresenter();
  }

  /**
   * The detail screen needs two fields, and both are built fresh on each call.
   */
  public void inject(VideoOnDemandVideoDetailActivity instance) {
    instance.presenter = newVideoOnDemandVideoDetailPresenter();
    instance.networkDetector = newNetworkDetector();
  }

  public final WeightConverter newWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  /**
   * Stores whatever getContext and getResourceRetriever return, null included, because there is no
   * null check on this path.
   */
  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  /**
   * Uses getContext, unlike createClubFeatures, and its UserDetails is a new instance distinct
   * from any other consumer's.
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

  /**
   * The mapper is built first and then the repository's own UserDetails, so the two hold different
   * instances.
   */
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

  /**
   * Has the same shape as createFirebaseAnalyticsInteractor but without null checks, and its
   * ClubFeatures are built through getContext.
   */
  public final FirebaseAnalyticsInteractor newFirebaseAnalyticsInteractor() {
    FirebaseAnalyticsInteractor instance = new FirebaseAnalyticsInteractor(applicationComponent.getApplicationContext());
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    instance.goalRetrieveInteractor = newGoalRetrieveInteractor();
    return instance;
  }

  public final VideoOnDemandVideoMapper newVideoOnDemandVideoMapper() {
    VideoOnDemandVideoMapper instance = new VideoOnDemandVideoMapper();
    instance.clubFeatures = newClubFeatures();
    instance.userDetails = newUserDetails();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  /**
   * Built fresh on each call, so the filter interactor inside a VideoOnDemandVideoInteractor
   * differs from the one a presenter receives directly.
   */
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

  /**
   * Reads the activity through the DoubleCheck provider, so every navigator from one component
   * points at the same Activity.
   */
  public final NavigatorVideoOnDemand newNavigatorVideoOnDemand() {
    NavigatorVideoOnDemand instance = new NavigatorVideoOnDemand();
    instance.activity = activityProvider.get();
    return instance;
  }

  /**
   * Takes the cached Activity, then the accent color, the resource retriever and the velocity and
   * distance units straight from the application component; no weight unit is passed.
   */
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

  /**
   * setLifecycle is called before any field is assigned. Counting the calls below, one overview
   * presenter creates ten UserDetails: one direct, one in its ClubFeatures, five in the analytics
   * interactor, two in the video interactor's mapper and one in the BecomeProController.
   */
  public final VideoOnDemandOverviewPresenter newVideoOnDemandOverviewPresenter() {
    VideoOnDemandOverviewPresenter instance = new VideoOnDemandOverviewPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    instance.firebaseAnalyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.videoInteractor = newVideoOnDemandVideoInteractor();
    // This filter interactor is a separate instance from the one held by videoInteractor above.
    instance.filterInteractor = newVideoOnDemandFilterInteractor();
    // The static provider method is given this component's ProModule on every presenter build.
    instance.proNavigator = ProModule_ProvideProNavigatorFactory.provideProNavigator(proModule);
    instance.navigator = newNavigatorVideoOnDemand();
    instance.becomeProController = newBecomeProController();
    return instance;
  }

  /**
   * Receives the same cached Lifecycle as the overview presenter, plus its own freshly built video
   * and analytics interactors.
   */
  public final VideoOnDemandVideoDetailPresenter newVideoOnDemandVideoDetailPresenter() {
    VideoOnDemandVideoDetailPresenter instance = new VideoOnDemandVideoDetailPresenter();
    instance.setLifecycle(lifecycleProvider.get());
    instance.videoInteractor = newVideoOnDemandVideoInteractor();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    return instance;
  }

  /**
   * Uses getContext without a null check, so the detector stores whatever the component returns.
   */
  public final NetworkDetector newNetworkDetector() {
    NetworkDetector instance = new NetworkDetector();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final BecomeProController createBecomeProController() {
    return newBecomeProController();
  }
  public final BecomeProController injectBecomeProController() {
    return newBecomeProController();
  }
  public final ClubFeatures injectClubFeatures() {
    return newClubFeatures();
  }
  public final ClubGoalMapper createClubGoalMapper() {
    return newClubGoalMapper();
  }
  public final ClubGoalRepository createClubGoalRepository() {
    return newClubGoalRepository();
  }
  public final DialogFactory createDialogFactory() {
    return newDialogFactory();
  }
  public final DialogFactory injectDialogFactory() {
    return newDialogFactory();
  }
  public final FirebaseAnalyticsInteractor injectFirebaseAnalyticsInteractor() {
    return newFirebaseAnalyticsInteractor();
  }
  public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
    return newGoalRetrieveInteractor();
  }
  public final GoalRetrieveInteractor injectGoalRetrieveInteractor() {
    return newGoalRetrieveInteractor();
  }
  public final NavigatorVideoOnDemand createNavigatorVideoOnDemand() {
    return newNavigatorVideoOnDemand();
  }
  public final NetworkDetector createNetworkDetector() {
    return newNetworkDetector();
  }
  public final UserDetails injectUserDetails() {
    return newUserDetails();
  }
  public final VideoOnDemandFilterInteractor createVideoOnDemandFilterInteractor() {
    return newVideoOnDemandFilterInteractor();
  }
  public final VideoOnDemandOverviewPresenter createVideoOnDemandOverviewPresenter() {
    return newVideoOnDemandOverviewPresenter();
  }
  public final VideoOnDemandVideoDetailPresenter createVideoOnDemandVideoDetailPresenter() {
    return newVideoOnDemandVideoDetailPresenter();
  }
  public final VideoOnDemandVideoMapper createVideoOnDemandVideoMapper() {
    return newVideoOnDemandVideoMapper();
  }
  public final WeightConverter createWeightConverter() {
    return newWeightConverter();
  }
  // END generated injection

  public static final class Builder {
    public ProModule proModule;

    public ApplicationComponent applicationComponent;

    public ActivityModule activityModule;

    public Builder() {
    }
  
    /**
     * Both names for this setter store the module the same way and reject null with a
     * NullPointerException; the same holds for the other two pairs below.
     */
    public Builder proModule(ProModule proModule) {
      this.proModule = Preconditions.checkNotNull(proModule);
      return this;
    }

    public Builder setProModule(ProModule proModule) {
      this.proModule = Preconditions.checkNotNull(proModule);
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

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * A missing ProModule is replaced by a new default before the required checks run. A missing
     * ApplicationComponent or ActivityModule throws IllegalStateException, and the application
     * component is checked first.
     */
    public DaggerVideoOnDemandActivityComponent build() {
      if (proModule == null) {
        proModule = new ProModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new DaggerVideoOnDemandActivityComponent(activityModule, proModule, applicationComponent);
    }
}
}
