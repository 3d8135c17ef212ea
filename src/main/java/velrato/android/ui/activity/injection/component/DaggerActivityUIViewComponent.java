package velrato.android.ui.activity.injection.component;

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
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences;

/**
 * View-scoped Dagger component. Nothing is cached, so every create method builds a new object
 * graph on each call.
 */
@SuppressWarnings("unchecked")
public final class DaggerActivityUIViewComponent implements ActivityUIViewComponent {
  public final ApplicationComponent applicationComponent;

  /** The same application component, under the name some callers read. */
  public final ApplicationComponent parentComponent;

  public final ViewModule viewModule;

  public DaggerActivityUIViewComponent(
      ViewModule viewModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.parentComponent = applicationComponentParam;
    this.viewModule = viewModuleParam;
  }

  /**
   * Builds the audio player with new preferences, assets, resources, the host activity and its own
   * duration formatter.
   */
  public final ActivityAudioPlayer createActivityAudioPlayer() {
    ActivityAudioPlayer instance = new ActivityAudioPlayer();
    AudioPreferences audioPreferences = new AudioPreferences();
    Preconditions.checkNotNull(applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
    instance.audioPreferences = audioPreferences;
    // A null value from the application component throws here, so the player never receives a null
    // dependency.
    AssetManager assetManager = applicationComponent.getAssetManager();
    Preconditions.checkNotNull(assetManager, "Cannot return null from a non-@Nullable component method");
    instance.assetManager = assetManager;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    instance.resourceRetriever = resourceRetriever;
    // The activity comes straight from the view module on every call and is not cached.
    instance.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
    instance.durationFormatter = createDurationFormatter();
    return instance;
  }

  /**
   * Each calculator gets its own UserDetails, WeightConverter and duration calculator.
   */
  public final ActivityCalorieCalculator createActivityCalorieCalculator() {
    ActivityCalorieCalculator instance = new ActivityCalorieCalculator();
    instance.userDetails = createUserDetails();
    instance.weightConverter = new WeightConverter();
    instance.durationCalculator = new ActivityDurationCalculator();
    return instance;
  }

  /**
   * The repository's mapper is created here with the velocity, distance and weight units, each of
   * which must be non-null.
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
    instance.mapper = mapper;
    return instance;
  }

  /**
   * Same wiring as the activity component's version: the application context plus a new
   * UserDetails.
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
   * Dialogs use the current activity together with the app-wide accent colour, resources and
   * units.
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
   * A new formatter is built per call. It depends only on the resource retriever.
   */
  public final DurationFormatter createDurationFormatter() {
    DurationFormatter instance = new DurationFormatter();
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    instance.resourceRetriever = resourceRetriever;
    return instance;
  }

  /**
   * ImageLoader takes the application context in its constructor, and platformUrl is set
   * afterwards.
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
   * The navigator is bound to the activity taken from the view module.
   */
  public final NavigatorActivityUI createNavigatorActivityUI() {
    NavigatorActivityUI instance = new NavigatorActivityUI();
    instance.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule);
    return instance;
  }

  /**
   * Uses getContext rather than the application context, and creates a new WeightConverter per
   * call.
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
   * Holds the application component and view module that the component constructor needs.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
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
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      return new DaggerActivityUIViewComponent(viewModule, applicationComponent);
    }
}
}
