/*
 * Constructs, on each call, the user, analytics and API client objects the achievements feature
 * needs, filling their public fields by hand. Context, ResourceRetriever and PlatformUrl come from
 * the wrapped ApplicationComponent, and most of them pass through Preconditions.checkNotNull,
 * which throws NullPointerException with the given message if the component returned null.
 * createUserDetails is the leaf under createClubFeatures, createUserCredentialsProvider and
 * createRunBeforeEachApiRequest, and createRetrofitApiClient combines all three, while
 * createApiClient stands apart. Nothing is cached, so one createRetrofitApiClient call yields 15
 * separate UserDetails objects.
 */
package velrato.android.features.achievements.injection.component;

import android.content.Context;

import dagger.internal.Preconditions;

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
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;

import app.db.sql.CommonUtils;

public final class DaggerAchievementsApplicationComponent implements AchievementsApplicationComponent {
  /**
   * Source of Context, application Context, ResourceRetriever and PlatformUrl for the create*
   * methods; set once in the constructor.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * There is no null check here, and each create* method dereferences the stored component, so the
   * caller must pass a non-null one.
   */
  public DaggerAchievementsApplicationComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  /**
   * Each call returns a new UserDetails with its own new WeightConverter; its Context comes from
   * getContext(), not getApplicationContext().
   */
  public final UserDetails createUserDetails() {
    UserDetails details = new UserDetails();
    Context context = applicationComponent.getContext();
    // Throws NullPointerException with this message when the application component returns null,
    // so a broken binding fails here instead of later inside UserDetails.
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    details.context = context;
    ResourceRetriever retriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
    details.resourceRetriever = retriever;
    details.weightConverter = new WeightConverter();
    return details;
  }

  /**
   * Unlike createUserDetails, this reads getApplicationContext(), while the nested UserDetails
   * still holds getContext(), so the two Context fields can differ.
   */
  public final ClubFeatures createClubFeatures() {
    ClubFeatures features = new ClubFeatures();
    Context context = applicationComponent.getApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    features.context = context;
    features.userDetails = createUserDetails();
    return features;
  }

  /**
   * The provider's UserDetails is a fresh one, not shared with any other object built in the same
   * call chain.
   */
  public final UserCredentialsProvider createUserCredentialsProvider() {
    UserCredentialsProvider provider = new UserCredentialsProvider();
    provider.userDetails = createUserDetails();
    Context context = applicationComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    provider.context = context;
    return provider;
  }

  /**
   * One call builds six UserDetails: one for the interactor, one inside each of the two
   * ClubFeatures (the interactor's and the goal retriever's), one for the club goal mapper, one
   * for the repository and one for the request.
   */
  public final RunBeforeEachApiRequest createRunBeforeEachApiRequest() {
    RunBeforeEachApiRequest request = new RunBeforeEachApiRequest();
    Context context = applicationComponent.getApplicationContext();
    // The interactor comes from CommonUtils.createAnalyticsInteractor with the application
    // Context; its userDetails, clubFeatures and goalRetrieveInteractor fields are then assigned
    // in the lines below.
    FirebaseAnalyticsInteractor interactor = CommonUtils.createAnalyticsInteractor(context,
        "Cannot return null from a non-@Nullable component method", context);
    interactor.userDetails = createUserDetails();
    interactor.clubFeatures = createClubFeatures();
    GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
    ResourceRetriever retriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
    goalRetrieveInteractor.resourceRetriever = retriever;
    // ClubGoalMapper and ClubGoalRepository each get their own UserDetails, so mapper.userDetails
    // and repository.userDetails are distinct objects.
    ClubGoalRepository repository = new ClubGoalRepository();
    ClubGoalMapper mapper = new ClubGoalMapper();
    mapper.userDetails = createUserDetails();
    repository.mapper = mapper;
    repository.userDetails = createUserDetails();
    goalRetrieveInteractor.clubGoalRepository = repository;
    // This is a second ClubFeatures, separate from the one set on the interactor, each with its
    // own UserDetails.
    goalRetrieveInteractor.clubFeatures = createClubFeatures();
    interactor.goalRetrieveInteractor = goalRetrieveInteractor;
    request.analyticsInteractor = interactor;
    request.userDetails = createUserDetails();
    return request;
  }

  /**
   * Builds two Retrofit factories, one for microservices and one for the monolith, each with its
   * own credentials provider, certificate transparency provider, app information provider and
   * RunBeforeEachApiRequest; nothing is shared between them.
   */
  public final RetrofitApiClient createRetrofitApiClient() {
    RetrofitApiClient client = new RetrofitApiClient();
    MicroservicesRetrofitFactory factory = new MicroservicesRetrofitFactory();
    factory.userDetails = createUserDetails();
    Context context = applicationComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    factory.context = context;
    factory.userCredentialsProvider = createUserCredentialsProvider();
    factory.certificateTransparencyProvider = new CertificateTransparencyProvider();
    factory.appInformationProvider = new AppInformationProvider();
    // The UserDetails count for one client is 1 for factory.userDetails, plus 1 in each of two
    // credentials providers, plus 6 in each of two RunBeforeEachApiRequest objects, which gives 1
    // + 2 + 12 = 15.
    factory.runBeforeEachApiRequest = createRunBeforeEachApiRequest();
    client.microservicesRetrofitFactory = factory;
    MonolithRetrofitFactory monolithFactory = new MonolithRetrofitFactory();
    // Only the monolith factory receives a PlatformUrl; the microservices factory gets none from
    // this method.
    PlatformUrl url = applicationComponent.getPlatformUrl();
    Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable component method");
    monolithFactory.platformUrl = url;
    monolithFactory.userCredentialsProvider = createUserCredentialsProvider();
    monolithFactory.actAsUserProvider = new ActAsUserProvider();
    TestAccountProvider provider = new TestAccountProvider();
    ResourceRetriever retriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
    provider.resourceRetriever = retriever;
    monolithFactory.testAccountProvider = provider;
    monolithFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
    monolithFactory.appInformationProvider = new AppInformationProvider();
    monolithFactory.runBeforeEachApiRequest = createRunBeforeEachApiRequest();
    // The monolith's Context comes from a second getContext() call and is null-checked separately
    // from the microservices factory's.
    Context monolithContext = applicationComponent.getContext();
    Preconditions.checkNotNull(monolithContext, "Cannot return null from a non-@Nullable component method");
    monolithFactory.context = monolithContext;
    client.monolithRetrofitFactory = monolithFactory;
    return client;
  }

  /**
   * Independent of createRetrofitApiClient: it builds no Retrofit factory, only setting a
   * ResourceRetriever from the application component and a new ApiErrorHandler.
   */
  public final ApiClient createApiClient() {
    ApiClient client = new ApiClient();
    ResourceRetriever retriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
    client.resourceRetriever = retriever;
    client.errorHandler = new ApiErrorHandler();
    return client;
  }

  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public Builder() {
    }
  }
}
