/*
 * Builds the app-wide object graph from five modules and hands out its parts through the
 * ApplicationComponent getters. The constructor wraps eight context and system-service bindings in
 * DoubleCheck. Each of these eight is created once on first use and then shared. Everything the
 * component builds itself with new is made fresh on every call. The requesters are assembled by
 * hand from the private-style helpers such as makeApiClient, makeUserDetails and trackingService.
 * A request for one requester therefore fans out into many separate leaf objects. The nested
 * Builder requires the application, branding and database modules, and supplies default unit and
 * HTTP modules when they are absent.
 */
package velrato.android.common.injection.component;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.common.data.AppPackage;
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
import velrato.android.common.data.http.HttpRequester;
import velrato.android.common.data.session.SessionHandler;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.access.AccessRequester;
import velrato.android.common.domain.api.access.requester.IAccessRequester;
import velrato.android.common.domain.api.bodymetric.requester.BodyMetricRequester;
import velrato.android.common.domain.api.club.requester.ClubRequester;
import velrato.android.common.domain.api.club.requester.IClubRequester;
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser;
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser;
import velrato.android.common.domain.api.user.requester.IUserRequester;
import velrato.android.common.domain.api.user.requester.UserRequester;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.branding.PrimaryDarkColor;
import velrato.android.common.domain.cleaner.Cleaner;
import velrato.android.common.domain.conversion.DimensionConverter;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.LengthConverter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.encryption.CryptLib;
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.club.ClubMapper;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.domain.prefs.ClubPrefsDataMapper;
import velrato.android.common.domain.prefs.IClubPrefsDataMapper;
import velrato.android.common.domain.unitsystem.LengthUnitSystem;
import velrato.android.common.domain.unitsystem.WeightUnitSystem;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.module.ApplicationModule;
import velrato.android.common.injection.module.ApplicationModule_ProvideApplicationContextFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvideAssetManagerFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvideDefaultContextFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidePackageManagerFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidePackageNameFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidesConnectivityManagerFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidesInputMethodManagerFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidesNotificationManagerFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidesResourceRetrieverFactory;
import velrato.android.common.injection.module.ApplicationModule_ProvidesWifiManagerFactory;
import velrato.android.common.injection.module.BrandingModule;
import velrato.android.common.injection.module.DatabaseModule;
import velrato.android.common.injection.module.HttpModule;
import velrato.android.common.injection.module.HttpModule_ProvidesHttpClientFactory;
import velrato.android.common.injection.module.UnitModule;
import velrato.android.common.injection.module.UnitModule_ProvideDistanceUnitFactory;
import velrato.android.common.injection.module.UnitModule_ProvideLengthUnitSystemFactory;
import velrato.android.common.injection.module.UnitModule_ProvideVelocityUnitFactory;
import velrato.android.common.injection.module.UnitModule_ProvideWeightUnitFactory;
import velrato.android.common.injection.module.UnitModule_ProvideWeightUnitSystemFactory;
import velrato.android.common.presentation.keyboard.SoftKeyboardController;
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository;
import velrato.android.common.presentation.resource.ResourceRetriever;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached application context. It is read by getApplicationContext, getExternalActionDependency,
   * makeClubFeatures and trackingService, so all of them see the same instance.
   */
  public Provider<Context> applicationContextProvider;

  /**
   * Cached default context. It is read by getContext, makeUserDetails, makeUserCredentialsProvider
   * and both Retrofit factories in getUserRequester.
   */
  public Provider<Context> defaultContextProvider;

  public Provider<AssetManager> assetManagerProvider;

  public Provider<PackageManager> packageManagerProvider;

  public Provider<NotificationManager> notificationManagerProvider;

  /**
   * Cached InputMethodManager. Every SoftKeyboardController from getSoftKeyboardController shares
   * it.
   */
  public Provider<InputMethodManager> inputMethodManagerProvider;

  public Provider<WifiManager> wifiManagerProvider;

  public Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Consulted on every call for the resource retriever, package name, cleaner and session handler.
   * None of these is cached by the component, so they are as shared or as fresh as the module
   * makes them.
   */
  public final ApplicationModule applicationModule;

  public final BrandingModule brandingModule;

  public final UnitModule unitModule;

  /**
   * Only its database field is used, and it is read at each getSQLiteDatabase call rather than
   * captured here. A later change to that field shows up in later calls.
   */
  public final DatabaseModule databaseModule;

  public final HttpModule httpModule;

  /**
   * Stores the modules as given without null checks. Builder.build enforces the required ones, so
   * calling this directly can leave a module null.
   */
  public DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      BrandingModule brandingModuleParam, UnitModule unitModuleParam,
      DatabaseModule databaseModuleParam, HttpModule httpModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.brandingModule = brandingModuleParam;
    this.unitModule = unitModuleParam;
    this.databaseModule = databaseModuleParam;
    this.httpModule = httpModuleParam;
    // DoubleCheck runs the module method on the first get() and caches the result. Later gets
    // return the same instance. No module method runs here, only when a getter first asks.
    this.applicationContextProvider = DoubleCheck.provider(
        new ApplicationModule_ProvideApplicationContextFactory(applicationModuleParam));
    this.defaultContextProvider = DoubleCheck.provider(
        new ApplicationModule_ProvideDefaultContextFactory(applicationModuleParam));
    this.assetManagerProvider = DoubleCheck.provider(
        new ApplicationModule_ProvideAssetManagerFactory(applicationModuleParam));
    this.packageManagerProvider = DoubleCheck.provider(
        new ApplicationModule_ProvidePackageManagerFactory(applicationModuleParam));
    this.notificationManagerProvider = DoubleCheck.provider(
        new ApplicationModule_ProvidesNotificationManagerFactory(applicationModuleParam));
    this.inputMethodManagerProvider = DoubleCheck.provider(
        new ApplicationModule_ProvidesInputMethodManagerFactory(applicationModuleParam));
    this.wifiManagerProvider = DoubleCheck.provider(
        new ApplicationModule_ProvidesWifiManagerFactory(applicationModuleParam));
    this.connectivityManagerProvider = DoubleCheck.provider(
        new ApplicationModule_ProvidesConnectivityManagerFactory(applicationModuleParam));
  }

  @Override
  public Context getContext() {
    // Returns the default context, which is a separate cached binding from the application
    // context. The two may be different objects.
    return defaultContextProvider.get();
  }

  @Override
  public Context getApplicationContext() {
    return applicationContextProvider.get();
  }

  @Override
  public Context getExternalActionDependency() {
    // Returns exactly the same cached object as getApplicationContext.
    return applicationContextProvider.get();
  }

  @Override
  public ResourceRetriever getResourceRetriever() {
    return ApplicationModule_ProvidesResourceRetrieverFactory.providesResourceRetriever(applicationModule);
  }

  @Override
  public SQLiteDatabase getSQLiteDatabase() {
    SQLiteDatabase database = databaseModule.database;
    // Throws NullPointerException with this message if the module's database field is null at call
    // time.
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }

  @Override
  public SoftKeyboardController getSoftKeyboardController() {
    // A new controller on each call, but every controller holds the one cached InputMethodManager.
    SoftKeyboardController controller = new SoftKeyboardController();
    controller.inputMethodManager = inputMethodManagerProvider.get();
    return controller;
  }

  @Override
  public AssetManager getAssetManager() {
    return assetManagerProvider.get();
  }

  @Override
  public PackageManager getPackageManager() {
    return packageManagerProvider.get();
  }

  @Override
  public NotificationManager getNotificationManager() {
    return notificationManagerProvider.get();
  }

  @Override
  public WifiManager getWifiManager() {
    return wifiManagerProvider.get();
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return connectivityManagerProvider.get();
  }

  @Override
  public CryptLib getCryptLib() {
    ApplicationModule module = this.applicationModule;
    CryptLib lib = null;
    // The module must be present even though it is not used to build the result.
    if (module == null) {
      throw null;
    }
    // A failed creation leaves the result null.
    try {
      // Each call constructs its own instance, so no CryptLib state is shared between callers.
      lib = new CryptLib();
    } catch (Exception e) {}
    return lib;
  }

  @Override
  public DimensionConverter getDimensionConverter() {
    DimensionConverter converter = new DimensionConverter();
    converter.resourceRetriever = ApplicationModule_ProvidesResourceRetrieverFactory.providesResourceRetriever(applicationModule);
    return converter;
  }

  @Override
  public WeightUnitSystem getWeightUnitSystem() {
    return UnitModule_ProvideWeightUnitSystemFactory.provideWeightUnitSystem(unitModule);
  }

  @Override
  public WeightUnit getWeightUnit() {
    // The unit is derived from a weight unit system fetched on this same call, not from a cached
    // system.
    return UnitModule_ProvideWeightUnitFactory.provideWeightUnit(unitModule, UnitModule_ProvideWeightUnitSystemFactory.provideWeightUnitSystem(unitModule));
  }

  @Override
  public LengthUnitSystem getLengthUnitSystem() {
    return UnitModule_ProvideLengthUnitSystemFactory.provideLengthUnitSystem(unitModule);
  }

  @Override
  public DistanceUnit getDistanceUnit() {
    // Distance and velocity units are each derived from their own fresh lookup of the length unit
    // system.
    return UnitModule_ProvideDistanceUnitFactory.provideDistanceUnit(unitModule, UnitModule_ProvideLengthUnitSystemFactory.provideLengthUnitSystem(unitModule));
  }

  @Override
  public VelocityUnit getVelocityUnit() {
    return UnitModule_ProvideVelocityUnitFactory.provideVelocityUnit(unitModule, UnitModule_ProvideLengthUnitSystemFactory.provideLengthUnitSystem(unitModule));
  }

  @Override
  public Cleaner getCleaner() {
    // Taken straight from the module on each call. A null return throws NullPointerException
    // instead of being passed on.
    Cleaner cleaner = applicationModule.providesCleaner();
    Preconditions.checkNotNull(cleaner, "Cannot return null from a non-@Nullable @Provides method");
    return cleaner;
  }

  @Override
  public PlatformUrl getPlatformUrl() {
    // A new PlatformUrl on each call, holding the resource retriever it needs to resolve its
    // values.
    PlatformUrl url = new PlatformUrl();
    url.resourceRetriever = ApplicationModule_ProvidesResourceRetrieverFactory.providesResourceRetriever(applicationModule);
    return url;
  }

  @Override
  public SessionHandler getSessionHandler() {
    SessionHandler handler = applicationModule.providesSessionHandler();
    Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }

  @Override
  public PrimaryColor getPrimaryColor() {
    // Branding colours are read from the module's fields on each call. Any unset field fails here
    // with NullPointerException.
    PrimaryColor primaryColor = brandingModule.primaryColor;
    Preconditions.checkNotNull(primaryColor, "Cannot return null from a non-@Nullable @Provides method");
    return primaryColor;
  }

  @Override
  public PrimaryDarkColor getPrimaryDarkColor() {
    PrimaryDarkColor primaryDarkColor = brandingModule.primaryDarkColor;
    Preconditions.checkNotNull(primaryDarkColor, "Cannot return null from a non-@Nullable @Provides method");
    return primaryDarkColor;
  }

  @Override
  public AccentColor getAccentColor() {
    AccentColor accentColor = brandingModule.accentColor;
    Preconditions.checkNotNull(accentColor, "Cannot return null from a non-@Nullable @Provides method");
    return accentColor;
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    // The component keeps no reference to the client, so whether callers share one depends on the
    // module.
    return HttpModule_ProvidesHttpClientFactory.provideOkHttpClient(httpModule);
  }

  @Override
  public AppPackage getAppPackage() {
    return ApplicationModule_ProvidePackageNameFactory.providePackageName(applicationModule);
  }

  @Override
  public IAccessRequester getAccessRequester() {
    ApplicationModule module = this.applicationModule;
    // Assembled from a new API client, a current-user response parser and a UserMapper with its
    // own UserDetails. It also gets the package name, an HttpRequester and the resource retriever.
    AccessRequester requester = new AccessRequester();
    requester.apiClient = makeApiClient();
    ((velrato.android.common.data.api.requester.ApiRequester) requester).apiClient = makeApiClient();
    requester.apiResponseParser = new UserCurrentApiResponseParser();
    UserMapper mapper = new UserMapper();
    mapper.userDetails = makeUserDetails();
    requester.userMapper = mapper;
    requester.appPackage = ApplicationModule_ProvidePackageNameFactory.providePackageName(this.applicationModule);
    HttpRequester httpRequester = new HttpRequester();
    // Client is an inner class, so it is created through, and bound to, the same HttpRequester it
    // is stored on.
    httpRequester.client = httpRequester.new Client();
    requester.httpRequester = httpRequester;
    requester.resourceRetriever = ApplicationModule_ProvidesResourceRetrieverFactory.providesResourceRetriever(this.applicationModule);
    // The module must be present even though it is not used to build the result.
    if (module == null) {
      throw null;
    }
    Preconditions.checkNotNull(requester, "Cannot return null from a non-@Nullable @Provides method");
    return requester;
  }

  @Override
  public IUserRequester getUserRequester() {
    ApplicationModule module = this.applicationModule;
    // Builds the largest graph in the component. Counting every makeUserDetails call it triggers,
    // one call creates 20 separate UserDetails instances: 1 for the mapper, 4 across the two body
    // metric mappers, 1 for the microservices factory, 2 via the credentials providers and 12 via
    // the two before-request hooks.
    UserRequester requester = new UserRequester();
    requester.apiClient = makeApiClient();
    requester.apiResponseParser = new UserCurrentApiResponseParser();
    UserMapper mapper = new UserMapper();
    mapper.userDetails = makeUserDetails();
    requester.userMapper = mapper;
    requester.bodyMetricMapper = makeBodyMetricMapper();
    // The body metric requester gets its own API client and mapper instead of sharing the user
    // requester's.
    BodyMetricRequester bodyMetricRequester = new BodyMetricRequester();
    bodyMetricRequester.apiClient = makeApiClient();
    bodyMetricRequester.mapper = makeBodyMetricMapper();
    // Holds two Retrofit factories, microservices and monolith. Each is given its own credentials
    // provider, transparency and app-information providers, and before-request hook.
    RetrofitApiClient client = new RetrofitApiClient();
    MicroservicesRetrofitFactory microservicesFactory = new MicroservicesRetrofitFactory();
    microservicesFactory.userDetails = makeUserDetails();
    microservicesFactory.context = defaultContextProvider.get();
    microservicesFactory.userCredentialsProvider = makeUserCredentialsProvider();
    microservicesFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
    microservicesFactory.appInformationProvider = new AppInformationProvider();
    RunBeforeEachApiRequest request = new RunBeforeEachApiRequest();
    // The hook must be filled before it is attached, giving it an analytics interactor and
    // UserDetails.
    injectRunBeforeEachApiRequest2(request);
    microservicesFactory.runBeforeEachApiRequest = request;
    client.microservicesRetrofitFactory = microservicesFactory;
    MonolithRetrofitFactory monolithFactory = new MonolithRetrofitFactory();
    // Uses getPlatformUrl, so the monolith factory gets a new PlatformUrl rather than a shared
    // one.
    monolithFactory.platformUrl = getPlatformUrl();
    monolithFactory.userCredentialsProvider = makeUserCredentialsProvider();
    monolithFactory.actAsUserProvider = new ActAsUserProvider();
    // Needs the resource retriever before being attached to the monolith factory.
    TestAccountProvider provider = new TestAccountProvider();
    provider.resourceRetriever = ApplicationModule_ProvidesResourceRetrieverFactory.providesResourceRetriever(this.applicationModule);
    monolithFactory.testAccountProvider = provider;
    monolithFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
    monolithFactory.appInformationProvider = new AppInformationProvider();
    RunBeforeEachApiRequest monolithRequest = new RunBeforeEachApiRequest();
    injectRunBeforeEachApiRequest2(monolithRequest);
    monolithFactory.runBeforeEachApiRequest = monolithRequest;
    monolithFactory.context = defaultContextProvider.get();
    client.monolithRetrofitFactory = monolithFactory;
    bodyMetricRequester.retrofitApiClient = client;
    requester.bodyMetricRequester = bodyMetricRequester;
    requester.appPackage = ApplicationModule_ProvidePackageNameFactory.providePackageName(this.applicationModule);
    // The module must be present even though it is not used to build the result.
    if (module == null) {
      throw null;
    }
    Preconditions.checkNotNull(requester, "Cannot return null from a non-@Nullable @Provides method");
    return requester;
  }

  @Override
  public void injectRunBeforeEachApiRequest(
      RunBeforeEachApiRequest runBeforeEachApiRequestParam) {
    // Fills the fields of a caller-owned instance in place. Calling it again replaces them with
    // newly built objects.
    injectRunBeforeEachApiRequest2(runBeforeEachApiRequestParam);
  }

  @Override
  public IClubPrefsDataMapper getClubPrefsDataMapper() {
    ApplicationModule module = this.applicationModule;
    // Has no dependencies to set. A new mapper is returned on each call.
    ClubPrefsDataMapper mapper = new ClubPrefsDataMapper();
    // The module must be present even though it is not used to build the result.
    if (module == null) {
      throw null;
    }
    Preconditions.checkNotNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }

  @Override
  public IClubRequester getClubRequester() {
    ApplicationModule module = this.applicationModule;
    // Its ClubMapper gets a feature mapper and a subscribed-content mapper, and the requester gets
    // its own UserDetails.
    ClubRequester requester = new ClubRequester();
    requester.apiClient = makeApiClient();
    requester.apiResponseParser = new ClubV0ApiResponseParser();
    requester.singleApiResponseParser = new ClubV0SingleApiResponseParser();
    ClubMapper mapper = new ClubMapper();
    mapper.clubFeatureMapper = new ClubFeatureMapper();
    ClubSubscribedContentMapper subscribedContentMapper = new ClubSubscribedContentMapper();
    makeUserDetails();
    mapper.clubSubscribedContentMapper = subscribedContentMapper;
    requester.clubMapper = mapper;
    requester.userDetails = makeUserDetails();
    // The module must be present even though it is not used to build the result.
    if (module == null) {
      throw null;
    }
    Preconditions.checkNotNull(requester, "Cannot return null from a non-@Nullable @Provides method");
    return requester;
  }

  /**
   * Each caller gets a separate client with its own ApiErrorHandler. It is used for the access,
   * user, body metric and club requesters.
   */
  public final ApiClient makeApiClient() {
    ApiClient client = new ApiClient();
    client.resourceRetriever = ApplicationModule_ProvidesResourceRetrieverFactory.providesResourceRetriever(applicationModule);
    client.errorHandler = new ApiErrorHandler();
    return client;
  }

  /**
   * The unit-system converter gets weight, length and distance converters plus a definition
   * repository. The distance converter and the converter each get their own UserDetails, so one
   * call creates two.
   */
  public final BodyMetricMapper makeBodyMetricMapper() {
    BodyMetricMapper mapper = new BodyMetricMapper();
    BodyMetricUnitSystemConverter converter = new BodyMetricUnitSystemConverter();
    converter.weightConverter = new WeightConverter();
    converter.lengthConverter = new LengthConverter();
    DistanceConverter distanceConverter = new DistanceConverter();
    distanceConverter.userDetails = makeUserDetails();
    converter.distanceConverter = distanceConverter;
    BodyMetricDefinitionRepository repository = new BodyMetricDefinitionRepository();
    repository.mapper = new BodyMetricDefinitionMapper();
    converter.repository = repository;
    converter.userDetails = makeUserDetails();
    mapper.bodyMetricUnitSystemConverter = converter;
    return mapper;
  }

  public final ClubFeatures makeClubFeatures() {
    ClubFeatures features = new ClubFeatures();
    // Uses the application context, not the default context used by UserDetails.
    features.context = applicationContextProvider.get();
    features.userDetails = makeUserDetails();
    return features;
  }

  public final UserCredentialsProvider makeUserCredentialsProvider() {
    UserCredentialsProvider provider = new UserCredentialsProvider();
    provider.userDetails = makeUserDetails();
    provider.context = defaultContextProvider.get();
    return provider;
  }

  /**
   * The leaf almost every other builder reaches. Each call returns a new instance holding the
   * default context, the resource retriever and a new WeightConverter.
   */
  public final UserDetails makeUserDetails() {
    UserDetails details = new UserDetails();
    details.context = defaultContextProvider.get();
    details.resourceRetriever = ApplicationModule_ProvidesResourceRetrieverFactory.providesResourceRetriever(applicationModule);
    details.weightConverter = new WeightConverter();
    return details;
  }

  public final RunBeforeEachApiRequest injectRunBeforeEachApiRequest2(
      RunBeforeEachApiRequest request) {
    request.analyticsInteractor = trackingService();
    request.userDetails = makeUserDetails();
    return request;
  }


  // The same bindings under the short names that callers use.
  @Override public Context context() { return getContext(); }
  @Override public Context applicationContext() { return getApplicationContext(); }
  /**
   * Gives the default context, same as context(), not the application context.
   */
  @Override public Context provideContext() { return getContext(); }
  @Override public AccentColor accentColor() { return getAccentColor(); }
  @Override public AccentColor provideAccentColor() { return getAccentColor(); }
  @Override public PrimaryColor primaryColor() { return getPrimaryColor(); }
  @Override public PrimaryColor providePrimaryColor() { return getPrimaryColor(); }
  @Override public ResourceRetriever resourceRetriever() { return getResourceRetriever(); }
  @Override public ResourceRetriever provideResourceRetriever() { return getResourceRetriever(); }
  @Override public SoftKeyboardController softKeyboardController() { return getSoftKeyboardController(); }
  @Override public DimensionConverter dimensionConverter() { return getDimensionConverter(); }
  @Override public SessionHandler sessionHandler() { return getSessionHandler(); }
  /**
   * Unlike its neighbours this builds a new interactor on every call, so each before-request hook
   * gets its own. It uses the application context and two separate ClubFeatures: one for the
   * interactor and one for the goal retrieve interactor.
   */
  @Override public FirebaseAnalyticsInteractor trackingService() {
    FirebaseAnalyticsInteractor interactor = new FirebaseAnalyticsInteractor(applicationContextProvider.get());
    interactor.userDetails = makeUserDetails();
    interactor.clubFeatures = makeClubFeatures();
    GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
    goalRetrieveInteractor.resourceRetriever = ApplicationModule_ProvidesResourceRetrieverFactory.providesResourceRetriever(applicationModule);
    ClubGoalRepository repository = new ClubGoalRepository();
    ClubGoalMapper mapper = new ClubGoalMapper();
    mapper.userDetails = makeUserDetails();
    repository.mapper = mapper;
    repository.userDetails = makeUserDetails();
    goalRetrieveInteractor.clubGoalRepository = repository;
    goalRetrieveInteractor.clubFeatures = makeClubFeatures();
    interactor.goalRetrieveInteractor = goalRetrieveInteractor;
    return interactor;
  }
  @Override public VelocityUnit velocityUnit() { return getVelocityUnit(); }
  @Override public DistanceUnit distanceUnit() { return getDistanceUnit(); }
  @Override public WeightUnit weightUnit() { return getWeightUnit(); }
  @Override public PlatformUrl platformUrl() { return getPlatformUrl(); }
  @Override public PlatformUrl providePlatformUrl() { return getPlatformUrl(); }
  @Override public PackageManager packageManager() { return getPackageManager(); }
  @Override public SQLiteDatabase database() { return getSQLiteDatabase(); }
  /**
   * Both names return the same database as getSQLiteDatabase.
   */
  @Override public SQLiteDatabase sqliteDatabase() { return getSQLiteDatabase(); }
  @Override public OkHttpClient okHttpClient() { return getOkHttpClient(); }

  public static Builder builder() {
    // A new Builder per call. Its module fields start null.
    return new Builder();
  }

  /**
   * Holds the modules; build() makes the component, with a new UnitModule when none was given.
   */
  public static final class Builder {
    public ApplicationModule applicationModule;

    public BrandingModule brandingModule;

    public UnitModule unitModule;

    public DatabaseModule databaseModule;

    public HttpModule httpModule;

    public Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null at once with NullPointerException. Calling a setter again replaces the
      // earlier module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder brandingModule(BrandingModule brandingModule) {
      this.brandingModule = Preconditions.checkNotNull(brandingModule);
      return this;
    }

    public Builder unitModule(UnitModule unitModule) {
      this.unitModule = Preconditions.checkNotNull(unitModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * Each build makes a new component with its own cached providers. After the first build the
     * default UnitModule and HttpModule stay in this builder, so a second build reuses them.
     */
    public ApplicationComponent build() {
      // Throws IllegalStateException naming the module class if the module was never set.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(brandingModule, BrandingModule.class);
      // A no-argument UnitModule is made only when none was given. The same goes for HttpModule
      // below.
      if (unitModule == null) {
        unitModule = new UnitModule();
      }
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      if (httpModule == null) {
        httpModule = new HttpModule();
      }
      return new DaggerApplicationComponent(applicationModule, brandingModule, unitModule, databaseModule, httpModule);
    }
  }
}
