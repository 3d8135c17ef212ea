/*
 * Builds the objects that habit database operations need from an ApplicationComponent, which is
 * passed in through the nested Builder. Each provide method constructs its result field by field.
 * It takes the context and resource retriever from the application component, null-checks them,
 * and calls other provide methods for dependencies such as UserDetails. Nothing is cached, so
 * every call yields new objects throughout. The inject methods give UpdateHabits, InsertHabits and
 * ReplaceHabits a fresh HabitMapper each.
 */
package velrato.android.features.habits.injection.component;

import velrato.android.features.habits.domain.db.habit.HabitMapper;
import velrato.android.features.habits.domain.db.habit.operation.InsertHabits;
import velrato.android.features.habits.domain.db.habit.operation.ReplaceHabits;
import velrato.android.features.habits.domain.db.habit.operation.UpdateHabits;
import android.content.Context;

import dagger.internal.Preconditions;

import app.db.sql.CommonUtils;
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.data.api.RunBeforeEachApiRequest;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;

public final class DaggerHabitDatabaseOperationComponent implements HabitDatabaseOperationComponent {
  /**
   * Source of Context and ResourceRetriever for every provide method; fixed at construction.
   */
  public final ApplicationComponent applicationComponent;

  private DaggerHabitDatabaseOperationComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes the application context, unlike UserDetails, which uses getContext. A null context
   * throws with the quoted message. Each call yields a new ClubFeatures holding its own new
   * UserDetails.
   */
  public final ClubFeatures provideClubFeatures() {
    ClubFeatures instance = new ClubFeatures();
    Context context = applicationComponent.getApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    instance.context = context;
    instance.userDetails = provideUserDetails();
    return instance;
  }

  /**
   * Because nothing is cached, one call creates six separate UserDetails. Four come from direct
   * calls (analytics interactor, club goal mapper, club goal repository, the result) and one sits
   * inside each of the two ClubFeatures. Code comparing these by identity would see different
   * objects.
   */
  public final RunBeforeEachApiRequest provideRunBeforeEachApiRequest() {
    RunBeforeEachApiRequest instance = new RunBeforeEachApiRequest();
    Context context = applicationComponent.getApplicationContext();
    FirebaseAnalyticsInteractor analyticsInteractor = CommonUtils.createAnalyticsInteractor(context,
        "Cannot return null from a non-@Nullable component method", context);
    analyticsInteractor.userDetails = provideUserDetails();
    analyticsInteractor.clubFeatures = provideClubFeatures();
    // The goal retriever is wired field by field: a resource retriever, a club goal repository
    // with its own mapper, and club features.
    GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    goalRetrieveInteractor.resourceRetriever = resourceRetriever;
    ClubGoalRepository clubGoalRepository = new ClubGoalRepository();
    ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
    clubGoalMapper.userDetails = provideUserDetails();
    clubGoalRepository.mapper = clubGoalMapper;
    clubGoalRepository.userDetails = provideUserDetails();
    goalRetrieveInteractor.clubGoalRepository = clubGoalRepository;
    goalRetrieveInteractor.clubFeatures = provideClubFeatures();
    analyticsInteractor.goalRetrieveInteractor = goalRetrieveInteractor;
    instance.analyticsInteractor = analyticsInteractor;
    instance.userDetails = provideUserDetails();
    return instance;
  }

  public final UserCredentialsProvider provideUserCredentialsProvider() {
    UserCredentialsProvider instance = new UserCredentialsProvider();
    instance.userDetails = provideUserDetails();
    Context context = applicationComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    instance.context = context;
    return instance;
  }

  /**
   * Base dependency of the other providers. A null context or resource retriever throws with the
   * quoted message, and each instance gets its own new WeightConverter.
   */
  public final UserDetails provideUserDetails() {
    UserDetails instance = new UserDetails();
    Context context = applicationComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    instance.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    instance.resourceRetriever = resourceRetriever;
    instance.weightConverter = new WeightConverter();
    return instance;
  }


  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void inject(UpdateHabits instance) {
    // Each operation gets its own new HabitMapper, so the three operations never share a mapper.
    instance.mapper = newHabitMapper();
  }

  public void inject(InsertHabits instance) {
    instance.mapper = newHabitMapper();
  }

  public void inject(ReplaceHabits instance) {
    instance.mapper = newHabitMapper();
  }

  /**
   * No-argument construction with no fields set, giving a new instance on each call.
   */
  public final HabitMapper newHabitMapper() {
    HabitMapper instance = new HabitMapper();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final HabitMapper createHabitMapper() {
    return newHabitMapper();
  }
  // END generated injection

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null with a bare NullPointerException and returns this for chaining; a later call
     * replaces the earlier value.
     */
    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException();
      }
      this.applicationComponent = applicationComponent;
      return this;
    }

    public DaggerHabitDatabaseOperationComponent build() {
      // Throws IllegalStateException if neither setter ran, so no component exists without its
      // application component.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHabitDatabaseOperationComponent(applicationComponent);
    }
  
    /**
     * Same effect as setApplicationComponent, with the null check done by
     * Preconditions.checkNotNull.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
}
}
