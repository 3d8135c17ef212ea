/*
 * Wires activity-screen views by building their dependency trees by hand from an application
 * component and a view module. Each inject method fills a view's fields, and each create or new
 * method builds a fresh object and, in turn, fresh copies of everything under it; nothing is
 * cached here. The create methods that have their own bodies check every value read from the
 * application component with Preconditions. The new methods, and the aliases that call them, copy
 * values without checks. The application component supplies app-wide values such as units,
 * colours, context and resources, and the view module supplies the activity and lifecycle.
 */
package velrato.android.ui.activity.injection.component;

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.model.activity.ActivityFactory;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController;
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus;
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView;
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor;
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataBus;
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataBus;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.model.MuscleGroupsUsedInteractor;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.MuscleGroupsUsedPresenter;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView;
import velrato.android.ui.activity.presentation.widget.dialog.ActivityUIDialogFactory;
import velrato.android.ui.activity.presentation.widget.video.activity.model.LocalUriRetrieveInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.model.LocalVideoDownloadInteractor;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenter;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.conversion.DurationFormatter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.ViewModule;
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesAppCompatActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesContextFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences;

@SuppressWarnings("unchecked")
public final class DaggerActivityUIViewComponent implements ActivityUIViewComponent {
  /**
   * Read on every build rather than copied, so each object gets whatever the getters return at
   * that moment: units, colours, context, resources, assets, the platform URL and the HTTP client.
   */
  public final ApplicationComponent applicationComponent;

  /** The same application component, under the name some callers read. */
  public final ApplicationComponent parentComponent;

  /**
   * Passed to the static ViewModule_Provides helpers on each use to get the activity,
   * AppCompatActivity or lifecycle; no result is cached in this class.
   */
  public final ViewModule viewModule;

  /**
   * Builds nothing up front; Builder.build rejects null inputs, but a direct constructor call is
   * not checked.
   */
  public DaggerActivityUIViewComponent(
      ViewModule viewModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.parentComponent = applicationComponentParam;
    this.viewModule = viewModuleParam;
  }

  /**
   * Assembles an audio player from a new AudioPreferences, the app's AssetManager and
   * ResourceRetriever, the view's activity and a new DurationFormatter. A null asset manager or
   * retriever throws a NullPointerException with the Preconditions message, so no half-filled
   * player is returned.
   */
  public final ActivityAudioPlayer createActivityAudioPlayer() {
    ActivityAudioPlayer instance = new ActivityAudioPlayer();
    AudioPreferences audioPreferences = new AudioPreferences();
    Preconditions.checkNotNull(applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
    instance.audioPreferences = audioPreferences;
    AssetManager assetManager = applicationComponent.getAssetManager();
    Preconditions.checkNotNull(assetManager, "Cannot return null from a non-@Nullable component method");
    instance.assetManager = assetManager;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    instance.resourceRetriever = resourceRetriever;
    // The cast throws ClassCastException unless the view module's activity is a FragmentActivity.
    instance.activity = (androidx.fragment.app.FragmentActivity) ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
    // A new formatter built through the checked path, so a null retriever fails here too.
    instance.durationFormatter = createDurationFormatter();
    return instance;
  }

  /**
   * Every collaborator is new, so this calculator shares no UserDetails, converter or duration
   * calculator with any other object built here.
   */
  public final ActivityCalorieCalculator createActivityCalorieCalculator() {
    ActivityCalorieCalculator instance = new ActivityCalorieCalculator();
    instance.userDetails = createUserDetails();
    instance.weightConverter = new WeightConverter();
    instance.durationCalculator = new ActivityDurationCalculator();
    return instance;
  }

  /**
   * The mapper holds the unit objects the application component returns now; units are read in
   * velocity, distance, weight order, and the first null stops the build.
   */
  public final ActivityRepository createActivityRepository() {
    ActivityRepository instance = new ActivityRepository();
    ActivityMapper mapper = new ActivityMapper();
    VelocityUnit velocityUnit = applicationComponent.getVelocityUnit();
    Preconditions.checkNotNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
    mapper.velocityUnit = velocityUnit;
    DistanceUnit distanceUnit = applicationComponent.getDistanceUnit();
    Preconditions.checkNotNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    mapper.distanceUnit = distanceUnit;
    WeightUnit weightUnit = applicationComponent.getWeightUnit();
    Preconditions.checkNotNull(weightUnit, "Cannot return null from a non-@Nullable component method");
    mapper.weightUnit = weightUnit;
    // The mapper is handed over only after all three units pass their checks, so a failed build
    // leaves no repository.
    instance.mapper = mapper;
    return instance;
  }

  /**
   * The club features get getApplicationContext, while the nested UserDetails gets getContext, so
   * the two are filled from different getters.
   */
  public final ClubFeatures createClubFeatures() {
    ClubFeatures result = new ClubFeatures();
    Context context = applicationComponent.getApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    result.context = context;
    result.userDetails = createUserDetails();
    return result;
  }

  /**
   * Gives the dialog factory the view's activity and four checked app-wide values; the activity
   * itself is taken without a null check.
   */
  public final DialogFactory createDialogFactory() {
    DialogFactory instance = new DialogFactory();
    instance.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
    AccentColor accentColor = applicationComponent.getAccentColor();
    Preconditions.checkNotNull(accentColor, "Cannot return null from a non-@Nullable component method");
    instance.accentColor = accentColor;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    instance.resourceRetriever = resourceRetriever;
    VelocityUnit velocityUnit = applicationComponent.getVelocityUnit();
    Preconditions.checkNotNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
    instance.velocityUnit = velocityUnit;
    DistanceUnit distanceUnit = applicationComponent.getDistanceUnit();
    Preconditions.checkNotNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    instance.distanceUnit = distanceUnit;
    return instance;
  }

  /**
   * Only the resource retriever is injected; a null one fails here with the Preconditions message
   * instead of being stored.
   */
  public final DurationFormatter createDurationFormatter() {
    DurationFormatter instance = new DurationFormatter();
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    instance.resourceRetriever = resourceRetriever;
    return instance;
  }

  /**
   * The loader is constructed with the application context rather than the view's activity, and
   * the platform URL is assigned after construction, so the constructor runs without it.
   */
  public final ImageLoader createImageLoader() {
    Context context = applicationComponent.getApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    ImageLoader instance = new ImageLoader(context);
    PlatformUrl platformUrl = applicationComponent.getPlatformUrl();
    Preconditions.checkNotNull(platformUrl, "Cannot return null from a non-@Nullable component method");
    instance.platformUrl = platformUrl;
    return instance;
  }

  /**
   * Takes the activity straight from the view module; no application-component value is involved.
   */
  public final NavigatorActivityUI createNavigatorActivityUI() {
    NavigatorActivityUI instance = new NavigatorActivityUI();
    instance.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
    return instance;
  }

  /**
   * Checked context and retriever plus a new WeightConverter on each call; the context comes from
   * getContext, not getApplicationContext.
   */
  public final UserDetails createUserDetails() {
    UserDetails result = new UserDetails();
    Context context = applicationComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    result.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    result.resourceRetriever = resourceRetriever;
    result.weightConverter = new WeightConverter();
    return result;
  }

  /**
   * Start here: set the application component and the view module on the Builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void inject(ActivityDetailHistoryView instance) {
    // The presenter and this view hold separate UserDetails objects: one sits inside the
    // presenter's history interactor, the other is set on the view. The primary colour and the
    // other values are read without null checks.
    instance.presenter = newActivityDetailHistoryPresenter();
    instance.userDetails = newUserDetails();
    instance.durationFormatter = newDurationFormatter();
    instance.primaryColor = applicationComponent.getPrimaryColor();
  }

  /**
   * Receives only app-wide values and the lifecycle; unlike the other views here, no presenter or
   * built object is injected.
   */
  public void inject(StrengthSetRowView instance) {
    instance.accentColor = applicationComponent.getAccentColor();
    instance.softKeyboardController = applicationComponent.getSoftKeyboardController();
    // The lifecycle is fetched from the view module at injection time and not cached, so each
    // injection asks the module again.
    instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
  }

  /**
   * Each holder bound gets its own ImageLoader and DurationFormatter, so injecting many rows
   * builds that many loaders and formatters.
   */
  public void inject(TrainingDetailsActivityItemViewHolder instance) {
    instance.imageLoader = newImageLoader();
    instance.durationFormatter = newDurationFormatter();
  }

  /**
   * The display-density interactor pulls in a whole ActivityFactory tree, which together with the
   * interactor's own field holds four separate UserDetails objects.
   */
  public void inject(ActivityListDisplayDensitySelectorView instance) {
    instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
    instance.displayDensityInteractor = newTrainingSettingsDisplayDensityInteractor();
  }

  /**
   * The presenter, dialog factory, image loader and pro controller are all new. The activity field
   * takes the AppCompatActivity provider, while the DialogFactory inside the controller takes the
   * plain activity provider.
   */
  public void inject(ActivityVideoView instance) {
    instance.presenter = newActivityVideoViewPresenter();
    instance.dialogFactory = newActivityUIDialogFactory();
    instance.imageLoader = newImageLoader();
    instance.becomeProController = newBecomeProController();
    instance.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule);
    instance.activity = ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(viewModule);
  }

  /**
   * The presenter receives its lifecycle while it is being built, before this view's presenter
   * field is set.
   */
  public void inject(MuscleGroupsView instance) {
    instance.primaryColor = applicationComponent.getPrimaryColor();
    // Plain activity provider, unlike ActivityVideoView, which takes the AppCompatActivity one.
    instance.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
    instance.presenter = newMuscleGroupsUsedPresenter();
  }

  /**
   * Unchecked counterpart of the mapper in createActivityRepository: a null unit from the
   * application component is stored as is instead of being rejected.
   */
  public final ActivityMapper newActivityMapper() {
    ActivityMapper instance = new ActivityMapper();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    instance.weightUnit = applicationComponent.getWeightUnit();
    return instance;
  }

  /**
   * Each repository gets its own mapper, so the repositories inside one injected view share no
   * mapper.
   */
  public final ActivityRepository newActivityRepository() {
    ActivityRepository instance = new ActivityRepository();
    instance.mapper = newActivityMapper();
    return instance;
  }

  /**
   * Has no dependencies; every caller gets its own instance.
   */
  public final WeightConverter newWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  /**
   * Unchecked counterpart of createUserDetails, called from many builders, so one injection can
   * create several UserDetails with the same inputs.
   */
  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  /**
   * Both parts are new: a repository with its own mapper, and a separate UserDetails.
   */
  public final ActivityHistoryInteractor newActivityHistoryInteractor() {
    ActivityHistoryInteractor instance = new ActivityHistoryInteractor();
    instance.activityRepository = newActivityRepository();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * The lifecycle goes through setLifecycle before the history interactor is assigned, so anything
   * that setter starts runs while historyInteractor is still unset.
   */
  public final ActivityDetailHistoryPresenter newActivityDetailHistoryPresenter() {
    ActivityDetailHistoryPresenter instance = new ActivityDetailHistoryPresenter();
    instance.setLifecycle(ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule));
    instance.historyInteractor = newActivityHistoryInteractor();
    return instance;
  }

  /**
   * Unchecked counterpart of createDurationFormatter; a null retriever is stored as is.
   */
  public final DurationFormatter newDurationFormatter() {
    DurationFormatter instance = new DurationFormatter();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  /**
   * Unchecked counterpart of createImageLoader, in the same constructor-then-URL order.
   */
  public final ImageLoader newImageLoader() {
    ImageLoader instance = new ImageLoader(applicationComponent.getApplicationContext());
    instance.platformUrl = applicationComponent.getPlatformUrl();
    return instance;
  }

  /**
   * Each definition mapper holds its own UserDetails.
   */
  public final ActivityDefinitionMapper newActivityDefinitionMapper() {
    ActivityDefinitionMapper instance = new ActivityDefinitionMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Each repository gets a fresh mapper, so definition reads share no mapper or UserDetails with
   * other objects.
   */
  public final ActivityDefinitionRepository newActivityDefinitionRepository() {
    ActivityDefinitionRepository instance = new ActivityDefinitionRepository();
    instance.mapper = newActivityDefinitionMapper();
    return instance;
  }

  /**
   * No dependencies; the factory and each calorie calculator get their own.
   */
  public final ActivityDurationCalculator newActivityDurationCalculator() {
    ActivityDurationCalculator instance = new ActivityDurationCalculator();
    return instance;
  }

  /**
   * Unchecked counterpart of createActivityCalorieCalculator, assembled from the new helpers.
   */
  public final ActivityCalorieCalculator newActivityCalorieCalculator() {
    ActivityCalorieCalculator instance = new ActivityCalorieCalculator();
    instance.userDetails = newUserDetails();
    instance.weightConverter = newWeightConverter();
    instance.durationCalculator = newActivityDurationCalculator();
    return instance;
  }

  /**
   * The deepest tree here: definition and activity repositories, three units, UserDetails and both
   * calculators. Its own duration calculator and the one inside its calorie calculator are
   * separate instances. Counting the ones inside the definition mapper and the calorie calculator,
   * it holds three UserDetails in all.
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
   * Adds its own UserDetails and the resource retriever on top of a new ActivityFactory.
   */
  public final TrainingSettingsDisplayDensityInteractor newTrainingSettingsDisplayDensityInteractor() {
    TrainingSettingsDisplayDensityInteractor instance = new TrainingSettingsDisplayDensityInteractor();
    instance.activityFactory = newActivityFactory();
    instance.userDetails = newUserDetails();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  /**
   * The four bus builders each return a new bus with no dependencies, so two presenters built here
   * never hold the same bus object.
   */
  public final ActivityPlayerViewBus newActivityPlayerViewBus() {
    ActivityPlayerViewBus instance = new ActivityPlayerViewBus();
    return instance;
  }

  public final ActivityPlayerBus newActivityPlayerBus() {
    ActivityPlayerBus instance = new ActivityPlayerBus();
    return instance;
  }

  public final ActivityCardioDataBus newActivityCardioDataBus() {
    ActivityCardioDataBus instance = new ActivityCardioDataBus();
    return instance;
  }

  public final ActivityStrengthDataBus newActivityStrengthDataBus() {
    ActivityStrengthDataBus instance = new ActivityStrengthDataBus();
    return instance;
  }

  /**
   * Uses getContext, not the application context, without a null check.
   */
  public final LocalUriRetrieveInteractor newLocalUriRetrieveInteractor() {
    LocalUriRetrieveInteractor instance = new LocalUriRetrieveInteractor();
    instance.context = applicationComponent.getContext();
    return instance;
  }

  /**
   * Takes the context, platform URL and OkHttpClient from the application component, all
   * unchecked.
   */
  public final LocalVideoDownloadInteractor newLocalVideoDownloadInteractor() {
    LocalVideoDownloadInteractor instance = new LocalVideoDownloadInteractor();
    instance.context = applicationComponent.getContext();
    instance.platformUrl = applicationComponent.getPlatformUrl();
    instance.okHttpClient = applicationComponent.getOkHttpClient();
    return instance;
  }

  /**
   * Every bus and interactor the presenter holds is new and is shared with no other object this
   * component builds.
   */
  public final ActivityVideoViewPresenter newActivityVideoViewPresenter() {
    ActivityVideoViewPresenter instance = new ActivityVideoViewPresenter();
    instance.context = applicationComponent.getContext();
    instance.userDetails = newUserDetails();
    instance.bus = newActivityPlayerViewBus();
    instance.playerBus = newActivityPlayerBus();
    instance.cardioDataBus = newActivityCardioDataBus();
    instance.strengthDataBus = newActivityStrengthDataBus();
    instance.localUriRetrieveInteractor = newLocalUriRetrieveInteractor();
    instance.localVideoDownloadInteractor = newLocalVideoDownloadInteractor();
    return instance;
  }

  /**
   * Built with no dependencies, unlike DialogFactory, which needs the activity and app-wide
   * values.
   */
  public final ActivityUIDialogFactory newActivityUIDialogFactory() {
    ActivityUIDialogFactory instance = new ActivityUIDialogFactory();
    return instance;
  }

  /**
   * Unchecked counterpart of createDialogFactory.
   */
  public final DialogFactory newDialogFactory() {
    DialogFactory instance = new DialogFactory();
    instance.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
    instance.accentColor = applicationComponent.getAccentColor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    return instance;
  }

  /**
   * Wires a fresh unchecked DialogFactory and UserDetails together with the resource retriever.
   */
  public final BecomeProController newBecomeProController() {
    BecomeProController instance = new BecomeProController();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.dialogFactory = newDialogFactory();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Reads definitions through a new repository whose mapper holds its own UserDetails.
   */
  public final MuscleGroupsUsedInteractor newMuscleGroupsUsedInteractor() {
    MuscleGroupsUsedInteractor instance = new MuscleGroupsUsedInteractor();
    instance.activityDefinitionRepository = newActivityDefinitionRepository();
    return instance;
  }

  /**
   * As with the history presenter, setLifecycle runs before the interactor is assigned.
   */
  public final MuscleGroupsUsedPresenter newMuscleGroupsUsedPresenter() {
    MuscleGroupsUsedPresenter instance = new MuscleGroupsUsedPresenter();
    instance.setLifecycle(ViewModule_ProvidesLifecycleFactory.providesLifecycle(viewModule));
    instance.interactor = newMuscleGroupsUsedInteractor();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final ActivityCardioDataBus createActivityCardioDataBus() {
    // Each alias below only delegates to its new counterpart, so it gets the unchecked wiring, not
    // the checks of the create methods that have their own bodies.
    return newActivityCardioDataBus();
  }
  public final ActivityDefinitionMapper createActivityDefinitionMapper() {
    return newActivityDefinitionMapper();
  }
  public final ActivityDefinitionRepository createActivityDefinitionRepository() {
    return newActivityDefinitionRepository();
  }
  public final ActivityDetailHistoryPresenter createActivityDetailHistoryPresenter() {
    return newActivityDetailHistoryPresenter();
  }
  public final ActivityDurationCalculator createActivityDurationCalculator() {
    return newActivityDurationCalculator();
  }
  public final ActivityFactory createActivityFactory() {
    return newActivityFactory();
  }
  public final ActivityHistoryInteractor createActivityHistoryInteractor() {
    return newActivityHistoryInteractor();
  }
  public final ActivityMapper createActivityMapper() {
    return newActivityMapper();
  }
  public final ActivityPlayerBus createActivityPlayerBus() {
    return newActivityPlayerBus();
  }
  public final ActivityPlayerViewBus createActivityPlayerViewBus() {
    return newActivityPlayerViewBus();
  }
  public final ActivityStrengthDataBus createActivityStrengthDataBus() {
    return newActivityStrengthDataBus();
  }
  public final ActivityUIDialogFactory createActivityUIDialogFactory() {
    return newActivityUIDialogFactory();
  }
  public final ActivityVideoViewPresenter createActivityVideoViewPresenter() {
    return newActivityVideoViewPresenter();
  }
  public final BecomeProController createBecomeProController() {
    return newBecomeProController();
  }
  /**
   * The inject-prefixed aliases return a new object just as the create ones do; they fill no
   * existing instance.
   */
  public final BecomeProController injectBecomeProController() {
    return newBecomeProController();
  }
  public final DialogFactory injectDialogFactory() {
    return newDialogFactory();
  }
  public final LocalUriRetrieveInteractor createLocalUriRetrieveInteractor() {
    return newLocalUriRetrieveInteractor();
  }
  public final LocalVideoDownloadInteractor createLocalVideoDownloadInteractor() {
    return newLocalVideoDownloadInteractor();
  }
  public final MuscleGroupsUsedInteractor createMuscleGroupsUsedInteractor() {
    return newMuscleGroupsUsedInteractor();
  }
  public final MuscleGroupsUsedPresenter createMuscleGroupsUsedPresenter() {
    return newMuscleGroupsUsedPresenter();
  }
  public final TrainingSettingsDisplayDensityInteractor createTrainingSettingsDisplayDensityInteractor() {
    return newTrainingSettingsDisplayDensityInteractor();
  }
  /**
   * Returns a fresh UserDetails; no instance passed in is injected.
   */
  public final UserDetails injectUserDetails() {
    return newUserDetails();
  }
  public final WeightConverter createWeightConverter() {
    return newWeightConverter();
  }
  // END generated injection

  public static final class Builder {
    /**
     * Both setter spellings store the same field; a null argument throws at once, and a later call
     * replaces the earlier value.
     */
    public ApplicationComponent applicationComponent;

    public ViewModule viewModule;

    public Builder() {
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder setViewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public DaggerActivityUIViewComponent build() {
      // checkBuilderRequirement throws IllegalStateException when an input was never set, so both
      // are required.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      return new DaggerActivityUIViewComponent(viewModule, applicationComponent);
    }
}
}
