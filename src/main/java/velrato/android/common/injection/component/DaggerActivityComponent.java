/*
 * Dagger activity component that wires presenters and helpers into the fields of six activity
 * types. Builder collects an ActivityModule, an optional ProModule and the ApplicationComponent.
 * The constructor wraps the four ActivityModule factories in DoubleCheck, so Activity, Lifecycle,
 * Context and BillingClient.Builder are each created once and shared by all injections through
 * this component. The helper methods near the end build new instances on each call and pull
 * app-wide values from ApplicationComponent. Each inject method assigns the presenter before any
 * other activity field.
 */
package velrato.android.common.injection.component;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.data.iab.IabInteractor;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.conversion.LengthConverter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.domain.db.bodymetric.BodyMetricRepository;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.injection.module.ActivityModule;
import velrato.android.common.injection.module.ActivityModule_ProvideBillingClientBuilderFactory;
import velrato.android.common.injection.module.ActivityModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ActivityModule_ProvidesContextFactory;
import velrato.android.common.injection.module.ActivityModule_ProvidesLifecycleFactory;
import velrato.android.common.injection.module.ProModule;
import velrato.android.common.injection.module.ProModule_ProvideProNavigatorFactory;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository;
import velrato.android.common.presentation.progress.detail.model.ProgressTrackerDetailInteractor;
import velrato.android.common.presentation.progress.detail.model.graph.ChartYAxisDurationFormatter;
import velrato.android.common.presentation.progress.detail.model.graph.DeltaValueFormatter;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameFactory;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector;
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector_MembersInjector;
import velrato.android.common.presentation.progress.detail.presenter.ProgressTrackerDetailPresenter;
import velrato.android.common.presentation.progress.detail.view.BodyMetricDialogFactory;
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

import javax.inject.Provider;

/**
 * Keeps no per-injection state: injecting the same activity twice yields two fresh presenter trees
 * that share only the four scoped values and whatever ApplicationComponent returns.
 */
public final class DaggerActivityComponent implements ActivityComponent {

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

  /**
   * Builds its graph inline instead of through an injectXxx method: a presenter holding a
   * SupportAccessInteractor, which holds a SupportAccessRequester over a new ApiClient with a new
   * ApiErrorHandler.
   */
  @Override
  public void inject(GrantAccessSettingsActivity activity) {
    GrantAccessSettingsPresenter presenter = new GrantAccessSettingsPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.firebaseAnalyticsInteractor = firebaseAnalyticsInteractor();
    SupportAccessInteractor interactor = new SupportAccessInteractor();
    SupportAccessRequester requester = new SupportAccessRequester();
    ApiClient client = new ApiClient();
    // The resource retriever here, and the accent colour below, are stored without a Preconditions
    // check. A null from ApplicationComponent is therefore kept rather than rejected at this
    // point.
    client.resourceRetriever = applicationComponent.getResourceRetriever();
    client.errorHandler = new ApiErrorHandler();
    requester.apiClient = client;
    interactor.requester = requester;
    interactor.userDetails = userDetails();
    presenter.supportAccessInteractor = interactor;
    activity.presenter = presenter;
    activity.dialogFactory = dialogFactory();
    activity.accent = applicationComponent.getAccentColor();
  }

  // END inject overloads

  public Provider<Activity> activityProvider;

  /**
   * Like the other three Provider fields, this one is DoubleCheck-wrapped in the constructor. The
   * first get builds the value through the ActivityModule factory, and later gets return that same
   * object.
   */
  public Provider<BillingClient.Builder> billingClientBuilderProvider;

  public Provider<Context> contextProvider;

  public Provider<Lifecycle> lifecycleProvider;

  /**
   * Holds the builder's ProModule or a default new one. It is read only when the detail screen's
   * presenter asks it for a pro navigator.
   */
  public final ProModule proModule;

  /**
   * Source of the app-wide values: contexts, resource retriever, accent colour, units, database
   * and external action dependency. Its getters are called again on each helper call; nothing from
   * it is cached in this class.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * Stores references only. Nothing is built until an inject or helper method runs, and
   * DoubleCheck defers each module call to the first get.
   */
  public DaggerActivityComponent(ActivityModule activityModuleParam, ProModule proModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.proModule = proModuleParam;
    this.activityProvider = DoubleCheck.provider(new ActivityModule_ProvidesActivityFactory(activityModuleParam));
    this.lifecycleProvider = DoubleCheck.provider(new ActivityModule_ProvidesLifecycleFactory(activityModuleParam));
    this.contextProvider = DoubleCheck.provider(new ActivityModule_ProvidesContextFactory(activityModuleParam));
    this.billingClientBuilderProvider = DoubleCheck.provider(new ActivityModule_ProvideBillingClientBuilderFactory(activityModuleParam));
  }

  /**
   * Builds the metrics selector presenter with the scoped Lifecycle, a BodyMetricsInteractor over
   * a fresh definition repository, and its own analytics interactor.
   */
  @Override
  public void injectProgressMetricsSelectorActivity(ProgressMetricsSelectorActivity activity) {
    ProgressMetricsSelectorPresenter presenter = new ProgressMetricsSelectorPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    BodyMetricsInteractor bodyMetricsInteractor = new BodyMetricsInteractor();
    bodyMetricsInteractor.bodyMetricDefinitionRepository = bodyMetricDefinitionRepository();
    presenter.bodyMetricsInteractor = bodyMetricsInteractor;
    // Built without keeping the result
    userDetails();
    presenter.analyticsInteractor = firebaseAnalyticsInteractor();
    activity.presenter = presenter;
    // The dialogFactory() call still performs its Activity get and four null checks. A missing
    // accent colour, retriever or unit therefore throws here, after activity.presenter is already
    // set.
    dialogFactory();
    SoftKeyboardController softKeyboardController = applicationComponent.getSoftKeyboardController();
    // A null keyboard controller throws NullPointerException with this message after the presenter
    // has been assigned, so the activity is left partly injected.
    Preconditions.checkNotNull(softKeyboardController, "Cannot return null from a non-@Nullable component method");
    activity.softKeyboardController = softKeyboardController;
  }

  /**
   * Builds the detail presenter from a detail interactor, a time-frame selector, a body-metric
   * dialog presenter, analytics and a pro navigator. It then gives the activity its accent colour
   * and a BecomeProController.
   */
  @Override
  public void injectProgressTrackerDetailActivity(ProgressTrackerDetailActivity activity) {
    ProgressTrackerDetailPresenter presenter = new ProgressTrackerDetailPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    ProgressTrackerDetailInteractor interactor = new ProgressTrackerDetailInteractor();
    interactor.bodyMetricDefinitionRepository = bodyMetricDefinitionRepository();
    // This repository and the selector's repository below are separate instances, each with its
    // own mapper and converter.
    BodyMetricRepository bodyMetricRepository = new BodyMetricRepository();
    bodyMetricRepository.mapper = bodyMetricMapperProvider();
    interactor.bodyMetricRepository = bodyMetricRepository;
    interactor.bodyMetricDataMapper = bodyMetricDataMapperProvider();
    // The interactor's mapper is another BodyMetricMapper, distinct from the repository's mapper,
    // with its own unit-system converter.
    interactor.bodyMetricMapper = bodyMetricMapperProvider();
    interactor.userDetails = userDetails();
    presenter.detailInteractor = interactor;
    // The two formatters below are built but not handed to the presenter
    ChartYAxisDurationFormatter chartFormatter = new ChartYAxisDurationFormatter();
    DurationFormatter chartDurationFormatter = new DurationFormatter();
    ResourceRetriever chartResourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(chartResourceRetriever, "Cannot return null from a non-@Nullable component method");
    chartDurationFormatter.resourceRetriever = chartResourceRetriever;
    chartFormatter.durationFormatter = chartDurationFormatter;
    DeltaValueFormatter deltaValueFormatter = new DeltaValueFormatter();
    DurationFormatter deltaDurationFormatter = new DurationFormatter();
    ResourceRetriever deltaResourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(deltaResourceRetriever, "Cannot return null from a non-@Nullable component method");
    deltaDurationFormatter.resourceRetriever = deltaResourceRetriever;
    deltaValueFormatter.durationFormatter = deltaDurationFormatter;
    deltaValueFormatter.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverterProvider();
    TimeFrameSelector timeFrameSelector = new TimeFrameSelector();
    TimeFrameFactory timeFrameFactory = new TimeFrameFactory();
    // This first get on the scoped Context creates it if needed; the get for the dialog factory
    // below returns the same object.
    contextProvider.get();
    ResourceRetriever timeFrameResourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(timeFrameResourceRetriever, "Cannot return null from a non-@Nullable component method");
    timeFrameFactory.resourceRetriever = timeFrameResourceRetriever;
    timeFrameSelector.timeFrameFactory = timeFrameFactory;
    bodyMetricDataMapperProvider();
    BodyMetricRepository selectorRepository = new BodyMetricRepository();
    selectorRepository.mapper = bodyMetricMapperProvider();
    timeFrameSelector.bodyMetricRepository = selectorRepository;
    timeFrameSelector.userDetails = userDetails();
    // Runs after the selector's factory, repository and userDetails fields are assigned.
    TimeFrameSelector_MembersInjector.inject(timeFrameSelector);
    presenter.timeFrameSelector = timeFrameSelector;
    presenter.userDetails = userDetails();
    BodyMetricDialogPresenter dialogPresenter = new BodyMetricDialogPresenter();
    dialogPresenter.userDetails = userDetails();
    BodyMetricDialogFactory bodyMetricDialogFactory = new BodyMetricDialogFactory();
    bodyMetricDialogFactory.context = contextProvider.get();
    // Fails with NullPointerException when ApplicationComponent has no accent colour. Because this
    // comes before activity.presenter is set, the activity keeps none of the new objects.
    Preconditions.checkNotNull(applicationComponent.getAccentColor(), "Cannot return null from a non-@Nullable component method");
    bodyMetricDataMapperProvider();
    bodyMetricDialogFactory.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverterProvider();
    dialogPresenter.dialogFactory = bodyMetricDialogFactory;
    dialogPresenter.bodyMetricDataMapper = bodyMetricDataMapperProvider();
    dialogPresenter.unitSystemConverter = bodyMetricUnitSystemConverterProvider();
    BodyMetricFactory bodyMetricFactory = new BodyMetricFactory();
    bodyMetricFactory.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverterProvider();
    bodyMetricFactory.userDetails = userDetails();
    bodyMetricFactory.repository = bodyMetricDefinitionRepository();
    dialogPresenter.bodyMetricFactory = bodyMetricFactory;
    dialogPresenter.analyticsInteractor = firebaseAnalyticsInteractor();
    // Each detail injection gets a new ProgressOverviewBus of its own.
    dialogPresenter.progressOverviewBus = new ProgressOverviewBus();
    presenter.bodyMetricDialogPresenter = dialogPresenter;
    presenter.analyticsInteractor = firebaseAnalyticsInteractor();
    // Asks the proModule held by this component, which is either the builder's instance or the
    // default new ProModule.
    presenter.proNavigator = ProModule_ProvideProNavigatorFactory.provideProNavigator(proModule);
    activity.presenter = presenter;
    AccentColor accentColor = applicationComponent.getAccentColor();
    // Unlike the earlier accent check, a failure here comes after activity.presenter is assigned.
    // The presenter stays set while accentColor and becomeProController remain unset.
    Preconditions.checkNotNull(accentColor, "Cannot return null from a non-@Nullable component method");
    activity.accentColor = accentColor;
    dialogFactory();
    bodyMetricUnitSystemConverterProvider();
    BecomeProController becomeProController = new BecomeProController();
    activityProvider.get();
    ResourceRetriever controllerResourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(controllerResourceRetriever, "Cannot return null from a non-@Nullable component method");
    becomeProController.resourceRetriever = controllerResourceRetriever;
    // This is a different DialogFactory object from the others built in this method, although all
    // of them wrap the same scoped Activity.
    becomeProController.dialogFactory = dialogFactory();
    becomeProController.userDetails = userDetails();
    activity.becomeProController = becomeProController;
  }

  /**
   * Builds the dev settings presenter with a new DevSettingsModel and UserDetails; unlike the
   * other screens, it receives no Lifecycle or analytics.
   */
  @Override
  public void injectDevSettingsActivity(DevSettingsActivity activity) {
    DevSettingsPresenter presenter = new DevSettingsPresenter();
    presenter.model = new DevSettingsModel();
    presenter.userDetails = userDetails();
    activity.presenter = presenter;
  }

  /**
   * Wires the pricing presenter to a ProIabInteractor that wraps an IabInteractor, plus analytics
   * and user details.
   */
  @Override
  public void injectProPricingActivity(ProPricingActivity activity) {
    ProPricingPresenter presenter = new ProPricingPresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.userDetails = userDetails();
    ProIabInteractor proIabInteractor = new ProIabInteractor();
    IabInteractor iabInteractor = new IabInteractor();
    // The builder comes from the DoubleCheck provider, so repeated pricing injections through one
    // component share the same BillingClient.Builder.
    iabInteractor.billingClientBuilder = billingClientBuilderProvider.get();
    proIabInteractor.iabInteractor = iabInteractor;
    proIabInteractor.userDetails = userDetails();
    proIabInteractor.becomeProInteractor = becomeProInteractor();
    proIabInteractor.iabPaymentDataMapper = new IABPaymentDataMapper();
    presenter.proIabInteractor = proIabInteractor;
    // becomeProInteractor() runs a second time here. The presenter and its ProIabInteractor
    // therefore hold different BecomeProInteractor objects, each with its own SyncWorkerManager
    // and IABPaymentDataMapper.
    presenter.becomeProInteractor = becomeProInteractor();
    presenter.firebaseAnalyticsInteractor = firebaseAnalyticsInteractor();
    activity.presenter = presenter;
    activity.dialogFactory = dialogFactory();
  }

  @Override
  public void injectWebPageActivity(WebPageActivity activity) {
    WebPagePresenter presenter = new WebPagePresenter();
    presenter.lifecycle = lifecycleProvider.get();
    presenter.externalActionHandler = externalActionHandler();
    presenter.firebaseAnalyticsInteractor = firebaseAnalyticsInteractor();
    presenter.userDetails = userDetails();
    activity.presenter = presenter;
    // externalActionHandler() builds a new handler per call, so the activity and its presenter
    // hold different ExternalActionHandler objects.
    activity.externalActionHandler = externalActionHandler();
    PermissionRequester permissionRequester = new PermissionRequester();
    // Uses the scoped Activity, the same object that DialogFactory instances from this component
    // receive.
    permissionRequester.activity = activityProvider.get();
    activity.permissionRequester = permissionRequester;
    activity.keyboardHelper = new AdjustResizeKeyboardHelper();
  }

  /**
   * Builds a BecomeProInteractor with a new payment data mapper and a SyncWorkerManager whose
   * context field is set by hand from ApplicationComponent.getContext.
   */
  public final BecomeProInteractor becomeProInteractor() {
    BecomeProInteractor becomeProInteractor = new BecomeProInteractor();
    becomeProInteractor.iabPaymentDataMapper = new IABPaymentDataMapper();
    SyncWorkerManager syncWorkerManager = new SyncWorkerManager();
    Context context = applicationComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    syncWorkerManager.context = context;
    becomeProInteractor.syncWorkerManager = syncWorkerManager;
    becomeProInteractor.userDetails = userDetails();
    becomeProInteractor.analyticsInteractor = firebaseAnalyticsInteractor();
    return becomeProInteractor;
  }

  /**
   * Returns a mapper bound to ApplicationComponent's SQLiteDatabase. A null database fails the
   * check with NullPointerException before the mapper is returned.
   */
  public final BodyMetricDataMapper bodyMetricDataMapperProvider() {
    BodyMetricDataMapper bodyMetricDataMapper = new BodyMetricDataMapper();
    SQLiteDatabase database = applicationComponent.getSQLiteDatabase();
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable component method");
    bodyMetricDataMapper.database = database;
    // Built without keeping the result
    bodyMetricMapperProvider();
    userDetails();
    return bodyMetricDataMapper;
  }

  /**
   * This is the only helper that makes no ApplicationComponent call, so it runs none of the null
   * checks. Each call returns a new repository with a new BodyMetricDefinitionMapper.
   */
  public final BodyMetricDefinitionRepository bodyMetricDefinitionRepository() {
    BodyMetricDefinitionRepository repository = new BodyMetricDefinitionRepository();
    repository.mapper = new BodyMetricDefinitionMapper();
    return repository;
  }

  /**
   * Each mapper gets its own converter, so one call here creates two UserDetails and one
   * definition repository through bodyMetricUnitSystemConverterProvider.
   */
  public final BodyMetricMapper bodyMetricMapperProvider() {
    BodyMetricMapper bodyMetricMapper = new BodyMetricMapper();
    bodyMetricMapper.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverterProvider();
    return bodyMetricMapper;
  }

  /**
   * Combines new weight, length and distance converters with a definition repository and user
   * details. userDetails() is called twice, so the DistanceConverter and the converter itself hold
   * different UserDetails objects.
   */
  public final BodyMetricUnitSystemConverter bodyMetricUnitSystemConverterProvider() {
    BodyMetricUnitSystemConverter converter = new BodyMetricUnitSystemConverter();
    converter.weightConverter = new WeightConverter();
    converter.lengthConverter = new LengthConverter();
    DistanceConverter distanceConverter = new DistanceConverter();
    distanceConverter.userDetails = userDetails();
    converter.distanceConverter = distanceConverter;
    converter.repository = bodyMetricDefinitionRepository();
    converter.userDetails = userDetails();
    return converter;
  }

  /**
   * Takes getApplicationContext, as firebaseAnalyticsInteractor does. userDetails,
   * becomeProInteractor and externalActionHandler take getContext instead.
   */
  public final ClubFeatures clubFeatures() {
    ClubFeatures clubFeatures = new ClubFeatures();
    Context context = applicationComponent.getApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    clubFeatures.context = context;
    clubFeatures.userDetails = userDetails();
    return clubFeatures;
  }

  /**
   * Checks four app-wide values in order: accent colour, resource retriever, velocity unit, then
   * distance unit. The first null throws NullPointerException and stops construction. The Activity
   * comes from the scoped provider, so every DialogFactory from one component shares it.
   */
  public final DialogFactory dialogFactory() {
    DialogFactory dialogFactory = new DialogFactory();
    dialogFactory.activity = activityProvider.get();
    AccentColor accentColor = applicationComponent.getAccentColor();
    Preconditions.checkNotNull(accentColor, "Cannot return null from a non-@Nullable component method");
    dialogFactory.accentColor = accentColor;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    dialogFactory.resourceRetriever = resourceRetriever;
    VelocityUnit velocityUnit = applicationComponent.getVelocityUnit();
    Preconditions.checkNotNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
    dialogFactory.velocityUnit = velocityUnit;
    DistanceUnit distanceUnit = applicationComponent.getDistanceUnit();
    Preconditions.checkNotNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    dialogFactory.distanceUnit = distanceUnit;
    return dialogFactory;
  }

  /**
   * A null external action dependency throws NullPointerException here, so handler creation
   * requires ApplicationComponent to supply one.
   */
  public final ExternalActionHandler externalActionHandler() {
    ExternalActionHandler handler = new ExternalActionHandler();
    Context context = applicationComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    handler.context = context;
    Preconditions.checkNotNull(applicationComponent.getExternalActionDependency(), "Cannot return null from a non-@Nullable component method");
    handler.analyticsInteractor = firebaseAnalyticsInteractor();
    return handler;
  }

  /**
   * Each call builds a whole subtree: the interactor, a GoalRetrieveInteractor, and a
   * ClubGoalRepository with its mapper. That costs five UserDetails objects: one direct, two
   * through the two clubFeatures calls, and one each for the club goal mapper and repository.
   */
  public final FirebaseAnalyticsInteractor firebaseAnalyticsInteractor() {
    Context context = applicationComponent.getApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    FirebaseAnalyticsInteractor firebaseAnalyticsInteractor = new FirebaseAnalyticsInteractor(context);
    firebaseAnalyticsInteractor.userDetails = userDetails();
    firebaseAnalyticsInteractor.clubFeatures = clubFeatures();
    GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    goalRetrieveInteractor.resourceRetriever = resourceRetriever;
    ClubGoalRepository clubGoalRepository = new ClubGoalRepository();
    ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
    clubGoalMapper.userDetails = userDetails();
    clubGoalRepository.mapper = clubGoalMapper;
    clubGoalRepository.userDetails = userDetails();
    goalRetrieveInteractor.clubGoalRepository = clubGoalRepository;
    goalRetrieveInteractor.clubFeatures = clubFeatures();
    firebaseAnalyticsInteractor.goalRetrieveInteractor = goalRetrieveInteractor;
    return firebaseAnalyticsInteractor;
  }

  /**
   * Returns a new UserDetails on each call, holding the component's context, resource retriever
   * and a fresh WeightConverter. Because of this, the holders built in one injection do not share
   * a UserDetails instance.
   */
  public final UserDetails userDetails() {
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
   * Returns a fresh Builder with all three parts unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three parts for the component. Each setter pair, such as activityModule and
   * setActivityModule, does the same assignment and rejects null at call time with
   * NullPointerException.
   */
  public static final class Builder {
    public ActivityModule activityModule;

    public ProModule proModule;

    public ApplicationComponent applicationComponent;

    public Builder() {
    }

    /**
     * ActivityModule and ApplicationComponent are required; a missing one makes
     * checkBuilderRequirement throw IllegalStateException. A missing ProModule is replaced by a
     * new one that stays on the builder. Each build returns a new component with its own scoped
     * providers.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (proModule == null) {
        this.proModule = new ProModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(activityModule, proModule, applicationComponent);
    }
  
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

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
}
}
