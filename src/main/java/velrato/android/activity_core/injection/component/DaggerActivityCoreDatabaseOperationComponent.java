package velrato.android.activity_core.injection.component;

import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.injection.component.ApplicationComponent;

/**
 * Every provision method builds a new object graph on each call and caches nothing, so two calls
 * never share mappers, calculators or UserDetails.
 */
public final class DaggerActivityCoreDatabaseOperationComponent implements ActivityCoreDatabaseOperationComponent {
  public final ApplicationComponent applicationComponent;

  /**
   * The constructor does not null-check applicationComponent; only the Builder does, so direct
   * construction with null fails later, at the first provision call.
   */
  public DaggerActivityCoreDatabaseOperationComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The nested ActivityMapper is built fresh here, separate from any other ActivityMapper this
   * component hands out.
   */
  public final PlanDefinitionMapper planDefinitionMapper() {
    PlanDefinitionMapper instance = new PlanDefinitionMapper();
    instance.activityMapper = activityMapper();
    // checkNotNull throws a NullPointerException with this message if the application component
    // returns null, so a missing resource retriever fails here rather than inside the mapper.
    instance.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  public final UserDetails userDetails() {
    UserDetails instance = new UserDetails();
    // UserDetails takes getContext(), while ClubFeatures below takes getApplicationContext(); keep
    // them apart when editing.
    instance.context = Preconditions.checkNotNull(applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    instance.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
    // Each UserDetails gets its own WeightConverter; ActivityCalorieCalculator creates another one
    // rather than reusing this one.
    instance.weightConverter = new WeightConverter();
    return instance;
  }

  public final ClubFeatures clubFeatures() {
    ClubFeatures instance = new ClubFeatures();
    instance.context = Preconditions.checkNotNull(applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    // A new UserDetails is built for each ClubFeatures, so state is not shared with other
    // consumers.
    instance.userDetails = userDetails();
    return instance;
  }

  public final PlanDefinitionDataMapper planDefinitionDataMapper() {
    PlanDefinitionDataMapper instance = new PlanDefinitionDataMapper();
    instance.planDefinitionMapper = planDefinitionMapper();
    // Result is discarded; only its null checks run here.
    activityMapper();
    ActivityDataMapper activityDataMapper = new ActivityDataMapper();
    // This ActivityMapper is a different instance from the one inside planDefinitionMapper(), and
    // both differ from the discarded one above.
    activityDataMapper.activityMapper = activityMapper();
    instance.activityDataMapper = activityDataMapper;
    return instance;
  }

  public final ActivityMapper activityMapper() {
    ActivityMapper instance = new ActivityMapper();
    // Each unit getter is null-checked in turn; the first null among velocity, distance or weight
    // units stops construction with a NullPointerException.
    instance.velocityUnit = Preconditions.checkNotNull(applicationComponent.getVelocityUnit(), "Cannot return null from a non-@Nullable component method");
    instance.distanceUnit = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
    instance.weightUnit = Preconditions.checkNotNull(applicationComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  public final ActivityCalorieCalculator activityCalorieCalculator() {
    ActivityCalorieCalculator instance = new ActivityCalorieCalculator();
    // Building the calculator runs the full UserDetails null checks, so a missing context or
    // resource retriever fails here too.
    instance.userDetails = userDetails();
    instance.weightConverter = new WeightConverter();
    instance.durationCalculator = new ActivityDurationCalculator();
    return instance;
  }

  public final ActivityDefinitionMapper activityDefinitionMapper() {
    ActivityDefinitionMapper instance = new ActivityDefinitionMapper();
    instance.userDetails = userDetails();
    return instance;
  }

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder() {
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      // A null component is rejected when it is set, not later in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ActivityCoreDatabaseOperationComponent build() {
      // build() throws an IllegalStateException if setApplicationComponent was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityCoreDatabaseOperationComponent(applicationComponent);
    }
  }
}
