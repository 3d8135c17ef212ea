/*
 * Builds the object graphs for activity-core database operations by creating objects and assigning
 * their fields by hand. Platform values such as context, resource retriever, units and platform
 * URL come from the wrapped ApplicationComponent. Nothing is cached: every provision, injection
 * and alias method creates new instances on each call, so no two callers share a mapper, a
 * UserDetails or an API client. Two families of methods build the same types. The earlier ones
 * pass each ApplicationComponent value through Preconditions.checkNotNull, while the new* ones
 * copy values without checks, so a null can reach a field. Instances come from Builder, which
 * demands a non-null ApplicationComponent before build.
 */
package velrato.android.activity_core.injection.component;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.errorhandling.ApiErrorHandler;
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.data.api.ActAsUserProvider;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.RunBeforeEachApiRequest;
import velrato.android.common.data.api.TestAccountProvider;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.injection.qualifier.Application;
import velrato.android.activity_core.domain.api.ActivityCoreApiClient;
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester;
import velrato.android.activity_core.domain.db.activitydefinition.operation.ReplaceAllActivityDefinitions;
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper;
import velrato.android.activity_core.domain.sync.plandefinition.send.SendAsNewPlanDefinitions;
import velrato.android.common.data.api.MonolithRetrofitFactory;
import velrato.android.common.data.api.UserCredentialsProvider;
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

public final class DaggerActivityCoreDatabaseOperationComponent implements ActivityCoreDatabaseOperationComponent {
  /**
   * Source of every platform value used below. Its getters are called again on each build rather
   * than read once, so later objects reflect whatever it returns at that moment.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * Unlike Builder.build, this constructor accepts null. With a null component, any method that
   * calls a getter on it throws a NullPointerException, while methods that never touch it, such as
   * newWeightConverter, still work.
   */
  public DaggerActivityCoreDatabaseOperationComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  /**
   * The builder must receive an ApplicationComponent before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * This is the checked variant. A null resource retriever makes checkNotNull throw a
   * NullPointerException with the shown message, so the mapper is never returned half-filled. The
   * nested ActivityMapper comes from activityMapper(), which applies the same checks to the
   * velocity, distance and weight units.
   */
  public final PlanDefinitionMapper planDefinitionMapper() {
    PlanDefinitionMapper instance = new PlanDefinitionMapper();
    instance.activityMapper = activityMapper();
    instance.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  /**
   * Reads the context and resource retriever with null checks and gives the result its own
   * WeightConverter, so callers of this method never share a UserDetails.
   */
  public final UserDetails userDetails() {
    UserDetails instance = new UserDetails();
    instance.context = Preconditions.checkNotNull(applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    instance.resourceRetriever = Preconditions.checkNotNull(applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
    instance.weightConverter = new WeightConverter();
    return instance;
  }

  /**
   * Takes the context from getApplicationContext, whereas newClubFeatures reads getContext. Its
   * UserDetails is a fresh one from the checked userDetails().
   */
  public final ClubFeatures clubFeatures() {
    ClubFeatures instance = new ClubFeatures();
    instance.context = Preconditions.checkNotNull(applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    instance.userDetails = userDetails();
    return instance;
  }

  /**
   * The result holds two independent ActivityMapper instances: one inside the PlanDefinitionMapper
   * and one inside the ActivityDataMapper. The units are therefore read from the application
   * component separately for each.
   */
  public final PlanDefinitionDataMapper planDefinitionDataMapper() {
    PlanDefinitionDataMapper instance = new PlanDefinitionDataMapper();
    instance.planDefinitionMapper = planDefinitionMapper();
    // Result is discarded; only its null checks run here.
    activityMapper();
    ActivityDataMapper activityDataMapper = new ActivityDataMapper();
    activityDataMapper.activityMapper = activityMapper();
    instance.activityDataMapper = activityDataMapper;
    return instance;
  }

  /**
   * The unit getters are checked in the order velocity, distance, weight. The first null stops
   * construction with a NullPointerException before any later getter is called.
   */
  public final ActivityMapper activityMapper() {
    ActivityMapper instance = new ActivityMapper();
    instance.velocityUnit = Preconditions.checkNotNull(applicationComponent.getVelocityUnit(), "Cannot return null from a non-@Nullable component method");
    instance.distanceUnit = Preconditions.checkNotNull(applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
    instance.weightUnit = Preconditions.checkNotNull(applicationComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  /**
   * The calculator gets a WeightConverter separate from the one inside its UserDetails, plus a new
   * ActivityDurationCalculator. Neither is shared with any other call.
   */
  public final ActivityCalorieCalculator activityCalorieCalculator() {
    ActivityCalorieCalculator instance = new ActivityCalorieCalculator();
    instance.userDetails = userDetails();
    instance.weightConverter = new WeightConverter();
    instance.durationCalculator = new ActivityDurationCalculator();
    return instance;
  }

  /**
   * Only UserDetails is assigned. It comes from the checked userDetails(), so a null context or
   * resource retriever stops construction here.
   */
  public final ActivityDefinitionMapper activityDefinitionMapper() {
    ActivityDefinitionMapper instance = new ActivityDefinitionMapper();
    instance.userDetails = userDetails();
    return instance;
  }

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public void injectTo(SendAsNewPlanDefinitions instance) {
    // Fills the three fields from the unchecked new* builders. Each field gets its own graph, so
    // the requester's mapper and the data mapper hold separate ActivityMapper instances, and any
    // earlier field values are overwritten.
    instance.planDefinitionRequester = newPlanDefinitionRequester();
    instance.planDefinitionDataMapper = newPlanDefinitionDataMapper();
    instance.planInstanceDataMapper = newPlanInstanceDataMapper();
  }

  public void inject(ReplaceAllActivityDefinitions instance) {
    // Replaces any existing activityDefinitionMapper with a new one whose UserDetails takes its
    // context without a null check.
    instance.activityDefinitionMapper = newActivityDefinitionMapper();
  }

  public final ApiErrorHandler newApiErrorHandler() {
    // No fields are assigned, and each ApiClient built below gets its own handler.
    ApiErrorHandler instance = new ApiErrorHandler();
    return instance;
  }

  public final ApiClient newApiClient() {
    ApiClient instance = new ApiClient();
    instance.errorHandler = newApiErrorHandler();
    // Without a check, a null resource retriever from the application component is stored as is.
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final ActivityMapper newActivityMapper() {
    ActivityMapper instance = new ActivityMapper();
    // Copies the same three units as activityMapper(), but without null checks.
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    instance.weightUnit = applicationComponent.getWeightUnit();
    return instance;
  }

  public final PlanDefinitionMapper newPlanDefinitionMapper() {
    PlanDefinitionMapper instance = new PlanDefinitionMapper();
    instance.activityMapper = newActivityMapper();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    return instance;
  }

  public final WeightConverter newWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  /**
   * Unchecked counterpart of userDetails(). Many builders below call it, so one top-level object
   * can hold several distinct UserDetails instances.
   */
  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  /**
   * The provider's UserDetails is built just for it, and its context is fetched separately, so no
   * other builder receives the same UserDetails.
   */
  public final UserCredentialsProvider newUserCredentialsProvider() {
    UserCredentialsProvider instance = new UserCredentialsProvider();
    instance.userDetails = newUserDetails();
    instance.context = applicationComponent.getContext();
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

  public final CertificateTransparencyProvider newCertificateTransparencyProvider() {
    CertificateTransparencyProvider instance = new CertificateTransparencyProvider();
    return instance;
  }

  public final AppInformationProvider newAppInformationProvider() {
    AppInformationProvider instance = new AppInformationProvider();
    return instance;
  }

  /**
   * Reads getContext here, whereas clubFeatures() reads getApplicationContext.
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
   * The repository and its ClubGoalMapper each receive their own UserDetails, so every repository
   * comes with two of them.
   */
  public final ClubGoalRepository newClubGoalRepository() {
    ClubGoalRepository instance = new ClubGoalRepository();
    instance.mapper = newClubGoalMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  /**
   * Assembles three sub-graphs, each carrying its own UserDetails: two come from
   * newClubGoalRepository and one from newClubFeatures, three per call.
   */
  public final GoalRetrieveInteractor newGoalRetrieveInteractor() {
    GoalRetrieveInteractor instance = new GoalRetrieveInteractor();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.clubGoalRepository = newClubGoalRepository();
    instance.clubFeatures = newClubFeatures();
    return instance;
  }

  public final FirebaseAnalyticsInteractor newFirebaseAnalyticsInteractor() {
    // The context goes in through the constructor, and the rest is assigned afterwards.
    // UserDetails built per call: one direct, one in newClubFeatures and three in
    // newGoalRetrieveInteractor, five distinct instances in all.
    FirebaseAnalyticsInteractor instance = new FirebaseAnalyticsInteractor(applicationComponent.getApplicationContext());
    instance.userDetails = newUserDetails();
    instance.clubFeatures = newClubFeatures();
    instance.goalRetrieveInteractor = newGoalRetrieveInteractor();
    return instance;
  }

  public final RunBeforeEachApiRequest newRunBeforeEachApiRequest() {
    // Adds a sixth UserDetails next to the five inside the analytics interactor.
    RunBeforeEachApiRequest instance = new RunBeforeEachApiRequest();
    instance.analyticsInteractor = newFirebaseAnalyticsInteractor();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final MonolithRetrofitFactory newMonolithRetrofitFactory() {
    // Builds the whole network-side graph on every call. That includes seven UserDetails: one in
    // the credentials provider and six under RunBeforeEachApiRequest. platformUrl and context are
    // copied from the application component without checks.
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

  public final ActivityCoreApiClient newActivityCoreApiClient() {
    // Each client owns a separate MonolithRetrofitFactory, so no two clients built through this
    // component share one.
    ActivityCoreApiClient instance = new ActivityCoreApiClient();
    instance.monolithRetrofitFactory = newMonolithRetrofitFactory();
    return instance;
  }

  public final PlanDefinitionRequester newPlanDefinitionRequester() {
    // apiClient and coreApiClient are separate clients. Only coreApiClient carries the
    // MonolithRetrofitFactory graph, while apiClient holds just an error handler and a resource
    // retriever.
    PlanDefinitionRequester instance = new PlanDefinitionRequester();
    instance.apiClient = newApiClient();
    instance.mapper = newPlanDefinitionMapper();
    instance.coreApiClient = newActivityCoreApiClient();
    return instance;
  }

  public final ActivityDataMapper newActivityDataMapper() {
    ActivityDataMapper instance = new ActivityDataMapper();
    instance.activityMapper = newActivityMapper();
    return instance;
  }

  public final PlanDefinitionDataMapper newPlanDefinitionDataMapper() {
    // Same shape as planDefinitionDataMapper(), but without the discarded call or the null checks.
    PlanDefinitionDataMapper instance = new PlanDefinitionDataMapper();
    instance.planDefinitionMapper = newPlanDefinitionMapper();
    instance.activityDataMapper = newActivityDataMapper();
    return instance;
  }

  public final PlanInstanceDataMapper newPlanInstanceDataMapper() {
    // No fields are assigned here.
    PlanInstanceDataMapper instance = new PlanInstanceDataMapper();
    return instance;
  }

  public final ActivityDefinitionMapper newActivityDefinitionMapper() {
    ActivityDefinitionMapper instance = new ActivityDefinitionMapper();
    instance.userDetails = newUserDetails();
    return instance;
  }

  // Aliases under the names the hand-wiring screens call.
  public final ActAsUserProvider createActAsUserProvider() {
    // Like each alias below, this forwards to the matching new* method, so each call returns a
    // fresh instance built without null checks.
    return newActAsUserProvider();
  }
  public final ActivityCoreApiClient createActivityCoreApiClient() {
    return newActivityCoreApiClient();
  }
  public final ActivityDataMapper createActivityDataMapper() {
    return newActivityDataMapper();
  }
  public final ActivityDefinitionMapper createActivityDefinitionMapper() {
    return newActivityDefinitionMapper();
  }
  public final ActivityMapper createActivityMapper() {
    return newActivityMapper();
  }
  public final ApiClient createApiClient() {
    return newApiClient();
  }
  public final ApiErrorHandler createApiErrorHandler() {
    return newApiErrorHandler();
  }
  public final AppInformationProvider createAppInformationProvider() {
    return newAppInformationProvider();
  }
  public final CertificateTransparencyProvider createCertificateTransparencyProvider() {
    return newCertificateTransparencyProvider();
  }
  public final ClubFeatures createClubFeatures() {
    return newClubFeatures();
  }
  public final ClubFeatures injectClubFeatures() {
    // Returns the same kind of new instance as createClubFeatures. It injects into no existing
    // object.
    return newClubFeatures();
  }
  public final ClubGoalMapper createClubGoalMapper() {
    return newClubGoalMapper();
  }
  public final ClubGoalRepository createClubGoalRepository() {
    return newClubGoalRepository();
  }
  public final FirebaseAnalyticsInteractor createFirebaseAnalyticsInteractor() {
    return newFirebaseAnalyticsInteractor();
  }
  public final FirebaseAnalyticsInteractor injectFirebaseAnalyticsInteractor() {
    // Builds a new interactor just as createFirebaseAnalyticsInteractor does, including its five
    // UserDetails.
    return newFirebaseAnalyticsInteractor();
  }
  public final GoalRetrieveInteractor createGoalRetrieveInteractor() {
    return newGoalRetrieveInteractor();
  }
  public final GoalRetrieveInteractor injectGoalRetrieveInteractor() {
    // Behaves the same as createGoalRetrieveInteractor and returns a new instance.
    return newGoalRetrieveInteractor();
  }
  public final MonolithRetrofitFactory createMonolithRetrofitFactory() {
    return newMonolithRetrofitFactory();
  }
  public final PlanDefinitionDataMapper createPlanDefinitionDataMapper() {
    return newPlanDefinitionDataMapper();
  }
  public final PlanDefinitionMapper createPlanDefinitionMapper() {
    return newPlanDefinitionMapper();
  }
  public final PlanDefinitionRequester createPlanDefinitionRequester() {
    return newPlanDefinitionRequester();
  }
  public final PlanInstanceDataMapper createPlanInstanceDataMapper() {
    return newPlanInstanceDataMapper();
  }
  public final RunBeforeEachApiRequest createRunBeforeEachApiRequest() {
    return newRunBeforeEachApiRequest();
  }
  public final TestAccountProvider createTestAccountProvider() {
    return newTestAccountProvider();
  }
  public final UserCredentialsProvider createUserCredentialsProvider() {
    return newUserCredentialsProvider();
  }
  public final UserDetails createUserDetails() {
    return newUserDetails();
  }
  public final UserDetails injectUserDetails() {
    // Same as createUserDetails. Each call yields a separate UserDetails.
    return newUserDetails();
  }
  public final WeightConverter createWeightConverter() {
    return newWeightConverter();
  }
  // END generated injection

  public static final class Builder {
    /**
     * Stays null until one of the two setters runs, and build rejects it while null.
     */
    public ApplicationComponent applicationComponent;

    public Builder() {
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      // checkNotNull throws a NullPointerException on a null argument, so once set the field
      // cannot go back to null. A later call replaces the earlier component.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DaggerActivityCoreDatabaseOperationComponent build() {
      // Throws an IllegalStateException naming ApplicationComponent if neither setter was called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityCoreDatabaseOperationComponent(applicationComponent);
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same effect as setApplicationComponent. The two names can be mixed, and the last call
      // wins.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
}
}
