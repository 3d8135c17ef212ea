/*
 * Builds the activity data stack used by database operations from an application component alone,
 * so no view, fragment or activity is involved. Its inject method fills MoveActivities with the
 * SQLite database, an activity info repository, a calorie calculator, a data mapper and user
 * details, each built fresh by the new helpers. There are two parallel builder sets: the create
 * methods that have their own bodies check every application-component value with Preconditions,
 * while the new methods and the aliases calling them store values unchecked. Nothing is cached, so
 * every call produces a separate object tree.
 */
package velrato.android.ui.activity.injection.component;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.ui.activity.domain.model.activity.MoveActivities;
import android.content.Context;

import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionMapper;
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;

@SuppressWarnings("unchecked")
public final class DaggerDatabaseOperationComponent implements DatabaseOperationComponent {
  /**
   * The only input; its getters are called again for every object built, supplying units, context,
   * resources and the database.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * Stores the component and builds nothing; Builder.build checks for null, but the constructor
   * does not.
   */
  public DaggerDatabaseOperationComponent(
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  /**
   * Gives the calculator a checked UserDetails plus a new weight converter and duration
   * calculator, none of them shared with other objects.
   */
  public final ActivityCalorieCalculator createActivityCalorieCalculator() {
    ActivityCalorieCalculator result = new ActivityCalorieCalculator();
    result.userDetails = createUserDetails();
    result.weightConverter = new WeightConverter();
    result.durationCalculator = new ActivityDurationCalculator();
    return result;
  }

  /**
   * Assembles the info repository from three repositories: activities with a checked unit mapper,
   * definitions with a mapper holding its own checked UserDetails, and instructions with a plain
   * mapper. A null unit, context or retriever from the application component throws here before
   * the repository is returned.
   */
  public final ActivityInfoRepository createActivityInfoRepository() {
    ActivityInfoRepository instance = new ActivityInfoRepository();
    ActivityRepository activityRepository = new ActivityRepository();
    activityRepository.mapper = createActivityMapper();
    instance.activityRepository = activityRepository;
    ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();
    ActivityDefinitionMapper activityDefinitionMapper = new ActivityDefinitionMapper();
    activityDefinitionMapper.userDetails = createUserDetails();
    activityDefinitionRepository.mapper = activityDefinitionMapper;
    instance.activityDefinitionRepository = activityDefinitionRepository;
    ActivityInstructionRepository activityInstructionRepository = new ActivityInstructionRepository();
    activityInstructionRepository.mapper = new ActivityInstructionMapper();
    instance.activityInstructionRepository = activityInstructionRepository;
    // The calorie calculator is built here but not kept
    createActivityCalorieCalculator();
    return instance;
  }

  /**
   * Reads the three units in velocity, distance, weight order; the first null stops the build with
   * a NullPointerException, so the later getters are not called.
   */
  public final ActivityMapper createActivityMapper() {
    ActivityMapper instance = new ActivityMapper();
    VelocityUnit velocityUnit = applicationComponent.getVelocityUnit();
    Preconditions.checkNotNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
    instance.velocityUnit = velocityUnit;
    DistanceUnit distanceUnit = applicationComponent.getDistanceUnit();
    Preconditions.checkNotNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    instance.distanceUnit = distanceUnit;
    WeightUnit weightUnit = applicationComponent.getWeightUnit();
    Preconditions.checkNotNull(weightUnit, "Cannot return null from a non-@Nullable component method");
    instance.weightUnit = weightUnit;
    return instance;
  }

  /**
   * Fills context from getContext, not the application context, and gives each UserDetails its own
   * WeightConverter.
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
   * Entry point: set the application component, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void inject(MoveActivities instance) {
    // Three UserDetails end up in this graph: one inside the info repository's definition mapper,
    // one in the calorie calculator and one set directly. The data mapper's ActivityMapper is also
    // a different instance from the one inside the info repository, although both read the same
    // unit getters. The database reference is taken unchecked.
    instance.database = applicationComponent.getSQLiteDatabase();
    instance.activityInfoRepository = newActivityInfoRepository();
    instance.calorieCalculator = newActivityCalorieCalculator();
    instance.activityDataMapper = newActivityDataMapper();
    instance.userDetails = newUserDetails();
  }

  /**
   * Unchecked counterpart of createActivityMapper: a null unit is stored rather than rejected.
   */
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

  public final WeightConverter newWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  /**
   * Unchecked counterpart of createUserDetails; each call also builds a new converter.
   */
  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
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

  public final ActivityInstructionMapper newActivityInstructionMapper() {
    ActivityInstructionMapper instance = new ActivityInstructionMapper();
    return instance;
  }

  /**
   * The instruction mapper takes no dependencies, and each repository gets its own new one.
   */
  public final ActivityInstructionRepository newActivityInstructionRepository() {
    ActivityInstructionRepository instance = new ActivityInstructionRepository();
    instance.mapper = newActivityInstructionMapper();
    return instance;
  }

  /**
   * Builds the same three repositories as createActivityInfoRepository, but every part comes from
   * the unchecked new helpers, so a null from the application component passes through.
   */
  public final ActivityInfoRepository newActivityInfoRepository() {
    ActivityInfoRepository instance = new ActivityInfoRepository();
    instance.activityRepository = newActivityRepository();
    instance.activityDefinitionRepository = newActivityDefinitionRepository();
    instance.activityInstructionRepository = newActivityInstructionRepository();
    return instance;
  }

  public final ActivityDurationCalculator newActivityDurationCalculator() {
    ActivityDurationCalculator instance = new ActivityDurationCalculator();
    return instance;
  }

  /**
   * The UserDetails, weight converter and duration calculator are all new for each calculator.
   */
  public final ActivityCalorieCalculator newActivityCalorieCalculator() {
    ActivityCalorieCalculator instance = new ActivityCalorieCalculator();
    instance.userDetails = newUserDetails();
    instance.weightConverter = newWeightConverter();
    instance.durationCalculator = newActivityDurationCalculator();
    return instance;
  }

  /**
   * Wraps a fresh unchecked ActivityMapper, separate from any repository's mapper.
   */
  public final ActivityDataMapper newActivityDataMapper() {
    ActivityDataMapper instance = new ActivityDataMapper();
    instance.activityMapper = newActivityMapper();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final ActivityDataMapper createActivityDataMapper() {
    return newActivityDataMapper();
  }
  public final ActivityDefinitionMapper createActivityDefinitionMapper() {
    return newActivityDefinitionMapper();
  }
  public final ActivityDefinitionRepository createActivityDefinitionRepository() {
    return newActivityDefinitionRepository();
  }
  public final ActivityDurationCalculator createActivityDurationCalculator() {
    return newActivityDurationCalculator();
  }
  public final ActivityInstructionMapper createActivityInstructionMapper() {
    return newActivityInstructionMapper();
  }
  public final ActivityInstructionRepository createActivityInstructionRepository() {
    return newActivityInstructionRepository();
  }
  public final ActivityRepository createActivityRepository() {
    return newActivityRepository();
  }
  /**
   * Despite the inject prefix, returns a new UserDetails and fills no existing object.
   */
  public final UserDetails injectUserDetails() {
    return newUserDetails();
  }
  public final WeightConverter createWeightConverter() {
    return newWeightConverter();
  }
  // END generated injection

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder() {
    }
  
    /**
     * Both setter names store the same field; a null throws at once, and a later call replaces the
     * earlier one.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DaggerDatabaseOperationComponent build() {
      // Throws IllegalStateException if the application component was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDatabaseOperationComponent(applicationComponent);
    }
}
}
