/*
 * Builds the object graphs for three Bluetooth device services by hand. The inject methods fill
 * each service's fields from the provide methods. Those methods create every dependency anew on
 * each call from the application component and the module, with no caching, so two fields of the
 * same type receive distinct objects. The two NeoHealth service injections repeat the
 * JStyleService wiring and then attach a freshly built device. The new-prefixed methods build a
 * parallel set of graphs that read the application component without null checks. The Builder must
 * be given an application component before build(); the module is optional.
 */
package velrato.android.features.neohealth.injection.component;

import android.bluetooth.BluetoothManager;

import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.DistanceConverter;
import velrato.android.common.domain.conversion.LengthConverter;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository;
import velrato.android.features.neohealth.data.bluetooth.BLEController;
import velrato.android.features.neohealth.data.bluetooth.BluetoothController;
import velrato.android.features.neohealth.data.bluetooth.BluetoothController_MembersInjector;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder.DetailedActivityForDayDecoder;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDayMapper;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.DetailedActivityForDayMapper;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleActivityFactory;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleActivityInteractor;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleService;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.PacketReceiver;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoService;
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOne;
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneService;
import velrato.android.features.neohealth.injection.module.JStyleServiceModule;
import velrato.android.features.neohealth.injection.module.JStyleServiceModule_ProvidesJStyleServiceBusFactory;
import velrato.android.features.neohealth.injection.module.JStyleServiceModule_ProvidesModelFactory;

/**
 * Keeps only the two inputs handed over by the Builder; every other object is created on demand,
 * so calling the same provide method twice yields two separate instances.
 */
public final class DaggerJStyleServiceComponent implements JStyleServiceComponent {
    /**
     * Source of the contexts, resource retriever, units, database and package manager; if any of
     * its getters returns null, the provide methods throw a NullPointerException carrying the
     * component-method message.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * Supplies the activity decoder, service bus and model; build() puts in a default instance
     * when none was set.
     */
    public final JStyleServiceModule module;

    /**
     * Private, so instances come only through Builder.build(), which has already checked the
     * application component.
     */
    private DaggerJStyleServiceComponent(JStyleServiceModule module, ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.module = module;
    }

    // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  public final WeightConverter newWeightConverter() {
    WeightConverter instance = new WeightConverter();
    return instance;
  }

  public final LengthConverter newLengthConverter() {
    LengthConverter instance = new LengthConverter();
    return instance;
  }

  /**
   * Each call creates its own WeightConverter, so no two UserDetails built here share one.
   */
  public final UserDetails newUserDetails() {
    UserDetails instance = new UserDetails();
    instance.context = applicationComponent.getContext();
    instance.resourceRetriever = applicationComponent.getResourceRetriever();
    instance.weightConverter = newWeightConverter();
    return instance;
  }

  /**
   * Pulls a fresh UserDetails, which in turn reads the context and resource retriever;
   * construction is depth-first, so the innermost objects exist before the outer field is
   * assigned.
   */
  public final DistanceConverter newDistanceConverter() {
    DistanceConverter instance = new DistanceConverter();
    instance.userDetails = newUserDetails();
    return instance;
  }

  public final BodyMetricDefinitionMapper newBodyMetricDefinitionMapper() {
    BodyMetricDefinitionMapper instance = new BodyMetricDefinitionMapper();
    return instance;
  }

  public final BodyMetricDefinitionRepository newBodyMetricDefinitionRepository() {
    BodyMetricDefinitionRepository instance = new BodyMetricDefinitionRepository();
    instance.mapper = newBodyMetricDefinitionMapper();
    return instance;
  }

  /**
   * Two separate UserDetails end up here: one inside the DistanceConverter and one on the
   * converter itself.
   */
  public final BodyMetricUnitSystemConverter newBodyMetricUnitSystemConverter() {
    BodyMetricUnitSystemConverter instance = new BodyMetricUnitSystemConverter();
    instance.weightConverter = newWeightConverter();
    instance.lengthConverter = newLengthConverter();
    instance.distanceConverter = newDistanceConverter();
    instance.repository = newBodyMetricDefinitionRepository();
    instance.userDetails = newUserDetails();
    return instance;
  }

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

  /**
   * Reads the model from module.provideModel() directly, whereas provideJStyleActivityInteractor
   * obtains it through JStyleServiceModule_ProvidesModelFactory.
   */
  public final JStyleActivityFactory newJStyleActivityFactory() {
    JStyleActivityFactory instance = new JStyleActivityFactory();
    instance.activityRepository = newActivityRepository();
    instance.userDetails = newUserDetails();
    instance.velocityUnit = applicationComponent.getVelocityUnit();
    instance.distanceUnit = applicationComponent.getDistanceUnit();
    instance.distanceConverter = newDistanceConverter();
    instance.model = module.provideModel();
    return instance;
  }
  // END generated injection

  // BEGIN generated injection (fills the @Inject fields of the classes this component injects)
  // END generated injection

  public static final class Builder {
        /**
         * Must be assigned directly before build(); this Builder offers no setter method.
         */
        public ApplicationComponent applicationComponent;
        public JStyleServiceModule module;

        public Builder() {
        }

        /**
         * Falls back to a default JStyleServiceModule when none was assigned, then requires
         * applicationComponent; checkBuilderRequirement throws IllegalStateException if it is
         * still null.
         */
        public JStyleServiceComponent build() {
            if (this.module == null) {
                this.module = new JStyleServiceModule();
            }
            Preconditions.checkBuilderRequirement(this.applicationComponent, ApplicationComponent.class);
            return new DaggerJStyleServiceComponent(this.module, this.applicationComponent);
        }
    }

    /**
     * Overwrites each field with a newly built object; calling it twice on the same service
     * replaces the whole graph rather than reusing any part of it.
     */
    @Override
    public void injectJStyleService(JStyleService jStyleService) {
        JStyleService jStyleService2 = jStyleService;
        jStyleService2.bleController = provideBleController();
        // providePacketReceiver is declared to return Object, so the cast restores the type; it
        // only ever returns a PacketReceiver, so the cast cannot fail.
        jStyleService2.packetReceiver = (PacketReceiver) providePacketReceiver();
        jStyleService2.userDetails = provideUserDetails();
        jStyleService2.activityForDayMapper = provideActivityForDayMapper();
        jStyleService2.bodyMetricDataMapper = provideBodyMetricDataMapper();
        jStyleService2.detailedActivityForDayMapper = provideDetailedActivityForDayMapper();
        jStyleService2.jStyleActivityInteractor = provideJStyleActivityInteractor();
        // The bus comes from the module through its generated factory; the packet receiver obtains
        // its bus the same way, so whether the two are one object is decided by the module.
        jStyleService2.jStyleServiceBus = JStyleServiceModule_ProvidesJStyleServiceBusFactory.provideJStyleServiceBus(this.module);
        jStyleService2.firebaseAnalyticsInteractor = provideFirebaseAnalyticsInteractor();
    }

    /**
     * Fills the same nine fields as injectJStyleService, then builds a device inline with its own
     * ClubFeatures and UserDetails.
     */
    @Override
    public void injectNeoHealthOneService(NeoHealthOneService neoHealthOneService) {
        NeoHealthOneService neoHealthOneService2 = neoHealthOneService;
        neoHealthOneService2.bleController = provideBleController();
        neoHealthOneService2.packetReceiver = (PacketReceiver) providePacketReceiver();
        neoHealthOneService2.userDetails = provideUserDetails();
        neoHealthOneService2.activityForDayMapper = provideActivityForDayMapper();
        neoHealthOneService2.bodyMetricDataMapper = provideBodyMetricDataMapper();
        neoHealthOneService2.detailedActivityForDayMapper = provideDetailedActivityForDayMapper();
        neoHealthOneService2.jStyleActivityInteractor = provideJStyleActivityInteractor();
        neoHealthOneService2.jStyleServiceBus = JStyleServiceModule_ProvidesJStyleServiceBusFactory.provideJStyleServiceBus(this.module);
        neoHealthOneService2.firebaseAnalyticsInteractor = provideFirebaseAnalyticsInteractor();
        // The device receives a UserDetails distinct from the one set on the service a few lines
        // above.
        NeoHealthOne neoHealthOne = new NeoHealthOne();
        neoHealthOne.clubFeatures = provideClubFeatures();
        neoHealthOne.packageManager = Preconditions.checkNotNull(this.applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        neoHealthOne.userDetails = provideUserDetails();
        // The resource retriever is only checked; this device does not keep it.
        Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        // The device is attached only after it is fully populated.
        neoHealthOneService2.device = neoHealthOne;
    }

    /**
     * Same nine service fields as the other injections; unlike NeoHealthOne, the Go device also
     * keeps the resource retriever.
     */
    @Override
    public void injectNeoHealthGoService(NeoHealthGoService neoHealthGoService) {
        NeoHealthGoService neoHealthGoService2 = neoHealthGoService;
        neoHealthGoService2.bleController = provideBleController();
        neoHealthGoService2.packetReceiver = (PacketReceiver) providePacketReceiver();
        neoHealthGoService2.userDetails = provideUserDetails();
        neoHealthGoService2.activityForDayMapper = provideActivityForDayMapper();
        neoHealthGoService2.bodyMetricDataMapper = provideBodyMetricDataMapper();
        neoHealthGoService2.detailedActivityForDayMapper = provideDetailedActivityForDayMapper();
        neoHealthGoService2.jStyleActivityInteractor = provideJStyleActivityInteractor();
        neoHealthGoService2.jStyleServiceBus = JStyleServiceModule_ProvidesJStyleServiceBusFactory.provideJStyleServiceBus(this.module);
        neoHealthGoService2.firebaseAnalyticsInteractor = provideFirebaseAnalyticsInteractor();
        NeoHealthGo neoHealthGo = new NeoHealthGo();
        neoHealthGo.clubFeatures = provideClubFeatures();
        neoHealthGo.packageManager = Preconditions.checkNotNull(this.applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        neoHealthGo.userDetails = provideUserDetails();
        neoHealthGo.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        neoHealthGoService2.device = neoHealthGo;
    }

    /**
     * The BLEController keeps the application context, while its BluetoothController gets the
     * context from getContext().
     */
    public final BLEController provideBleController() {
        BLEController bleController = new BLEController();
        bleController.context = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        BluetoothController bluetoothController = new BluetoothController();
        bluetoothController.context = Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        // injectInit is called only after the context field is set, matching Dagger's order of
        // fields first, then injected methods.
        BluetoothController_MembersInjector.injectInit(bluetoothController);
        bleController.bluetoothController = bluetoothController;
        // Looks the manager up through the application context stored on the controller above, so
        // that assignment must come first; "bluetooth" is the value of Context.BLUETOOTH_SERVICE.
        bleController.bluetoothManager = (BluetoothManager) bleController.context.getSystemService("bluetooth");
        return bleController;
    }

    /**
     * The activity-for-day decoder comes from the module and must not be null, while the detailed
     * decoder is constructed directly.
     */
    public final Object providePacketReceiver() {
        PacketReceiver packetReceiver = new PacketReceiver();
        packetReceiver.activityForDayDecoder = Preconditions.checkNotNull(this.module.provideActivityForDayDecoder(), "Cannot return null from a non-@Nullable @Provides method");
        packetReceiver.detailedActivityForDayDecoder = new DetailedActivityForDayDecoder();
        packetReceiver.serviceBus = JStyleServiceModule_ProvidesJStyleServiceBusFactory.provideJStyleServiceBus(this.module);
        return packetReceiver;
    }

    /**
     * Common source of UserDetails for this component: each call returns a new instance with its
     * own WeightConverter, and throws if the context or resource retriever is null.
     */
    public final UserDetails provideUserDetails() {
        UserDetails userDetails = new UserDetails();
        userDetails.context = Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        userDetails.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        userDetails.weightConverter = new WeightConverter();
        return userDetails;
    }

    /**
     * This factory is separate from the one given to DetailedActivityForDayMapper, even when both
     * mappers go into the same service.
     */
    public final ActivityForDayMapper provideActivityForDayMapper() {
        ActivityForDayMapper activityForDayMapper = new ActivityForDayMapper();
        activityForDayMapper.bodyMetricFactory = provideBodyMetricFactory();
        return activityForDayMapper;
    }

    /**
     * Builds its own BodyMetricDefinitionRepository, separate from the one inside the unit-system
     * converter, so the factory and its converter hold different repositories; UserDetails is
     * created three times along this path (once here, twice in the converter).
     */
    public final BodyMetricFactory provideBodyMetricFactory() {
        BodyMetricFactory bodyMetricFactory = new BodyMetricFactory();
        bodyMetricFactory.bodyMetricUnitSystemConverter = provideBodyMetricUnitSystemConverter();
        bodyMetricFactory.userDetails = provideUserDetails();
        BodyMetricDefinitionRepository bodyMetricDefinitionRepository = new BodyMetricDefinitionRepository();
        bodyMetricDefinitionRepository.mapper = new BodyMetricDefinitionMapper();
        bodyMetricFactory.repository = bodyMetricDefinitionRepository;
        return bodyMetricFactory;
    }

    /**
     * Every converter and repository is constructed inline; the DistanceConverter and the
     * converter itself each get their own UserDetails.
     */
    public final BodyMetricUnitSystemConverter provideBodyMetricUnitSystemConverter() {
        BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter = new BodyMetricUnitSystemConverter();
        bodyMetricUnitSystemConverter.weightConverter = new WeightConverter();
        bodyMetricUnitSystemConverter.lengthConverter = new LengthConverter();
        DistanceConverter distanceConverter = new DistanceConverter();
        distanceConverter.userDetails = provideUserDetails();
        bodyMetricUnitSystemConverter.distanceConverter = distanceConverter;
        BodyMetricDefinitionRepository bodyMetricDefinitionRepository = new BodyMetricDefinitionRepository();
        bodyMetricDefinitionRepository.mapper = new BodyMetricDefinitionMapper();
        bodyMetricUnitSystemConverter.repository = bodyMetricDefinitionRepository;
        bodyMetricUnitSystemConverter.userDetails = provideUserDetails();
        return bodyMetricUnitSystemConverter;
    }

    public final BodyMetricDataMapper provideBodyMetricDataMapper() {
        BodyMetricDataMapper bodyMetricDataMapper = new BodyMetricDataMapper();
        // Only the database is kept on the returned mapper; a null from getSQLiteDatabase() throws
        // before anything else is built.
        bodyMetricDataMapper.database = Preconditions.checkNotNull(this.applicationComponent.getSQLiteDatabase(), "Cannot return null from a non-@Nullable component method");
        // A body metric mapper and user details are built here but not kept.
        BodyMetricMapper bodyMetricMapper = new BodyMetricMapper();
        bodyMetricMapper.bodyMetricUnitSystemConverter = provideBodyMetricUnitSystemConverter();
        provideUserDetails();
        return bodyMetricDataMapper;
    }

    public final DetailedActivityForDayMapper provideDetailedActivityForDayMapper() {
        DetailedActivityForDayMapper detailedActivityForDayMapper = new DetailedActivityForDayMapper();
        detailedActivityForDayMapper.bodyMetricFactory = provideBodyMetricFactory();
        return detailedActivityForDayMapper;
    }

    /**
     * The interactor and the factory inside it each get their own ActivityRepository, and the two
     * repositories plus the data mapper each get a separate ActivityMapper, three in all; the
     * distance unit is read and checked twice.
     */
    public final JStyleActivityInteractor provideJStyleActivityInteractor() {
        JStyleActivityInteractor jStyleActivityInteractor = new JStyleActivityInteractor();
        ActivityRepository activityRepository = new ActivityRepository();
        activityRepository.activityMapper = provideActivityMapper();
        jStyleActivityInteractor.activityRepository = activityRepository;
        ActivityDataMapper activityDataMapper = new ActivityDataMapper();
        activityDataMapper.activityMapper = provideActivityMapper();
        jStyleActivityInteractor.activityDataMapper = activityDataMapper;
        jStyleActivityInteractor.distanceUnit = Preconditions.checkNotNull(this.applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        JStyleActivityFactory jStyleActivityFactory = new JStyleActivityFactory();
        ActivityRepository activityRepository2 = new ActivityRepository();
        activityRepository2.activityMapper = provideActivityMapper();
        jStyleActivityFactory.activityRepository = activityRepository2;
        jStyleActivityFactory.userDetails = provideUserDetails();
        jStyleActivityFactory.distanceUnit = Preconditions.checkNotNull(this.applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        jStyleActivityFactory.velocityUnit = Preconditions.checkNotNull(this.applicationComponent.getVelocityUnit(), "Cannot return null from a non-@Nullable component method");
        DistanceConverter distanceConverter = new DistanceConverter();
        distanceConverter.userDetails = provideUserDetails();
        jStyleActivityFactory.distanceConverter = distanceConverter;
        // The model is requested twice through the factory, once for the activity factory and once
        // for the interactor; whether both hold one object depends on the module.
        jStyleActivityFactory.model = JStyleServiceModule_ProvidesModelFactory.provideModel(this.module);
        jStyleActivityInteractor.activityFactory = jStyleActivityFactory;
        jStyleActivityInteractor.model = JStyleServiceModule_ProvidesModelFactory.provideModel(this.module);
        return jStyleActivityInteractor;
    }

    /**
     * Checks run in the order velocity, distance, weight, so when several units are null the
     * velocity unit is the one reported.
     */
    public final ActivityMapper provideActivityMapper() {
        ActivityMapper activityMapper = new ActivityMapper();
        activityMapper.velocityUnit = Preconditions.checkNotNull(this.applicationComponent.getVelocityUnit(), "Cannot return null from a non-@Nullable component method");
        activityMapper.distanceUnit = Preconditions.checkNotNull(this.applicationComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        activityMapper.weightUnit = Preconditions.checkNotNull(this.applicationComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        return activityMapper;
    }

    /**
     * Uses the application context rather than getContext(), and a fresh UserDetails each call.
     */
    public final ClubFeatures provideClubFeatures() {
        ClubFeatures clubFeatures = new ClubFeatures();
        clubFeatures.context = Preconditions.checkNotNull(this.applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        clubFeatures.userDetails = provideUserDetails();
        return clubFeatures;
    }

    /**
     * The application context goes to the constructor; the other fields are filled afterwards.
     * ClubFeatures is built twice (for the interactor and its goal interactor), and this method
     * creates five UserDetails in total: one direct, one in each ClubFeatures, one in the club
     * goal mapper and one in its repository.
     */
    public final FirebaseAnalyticsInteractor provideFirebaseAnalyticsInteractor() {
        FirebaseAnalyticsInteractor firebaseAnalyticsInteractor = new FirebaseAnalyticsInteractor(Preconditions.checkNotNull(this.applicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        firebaseAnalyticsInteractor.userDetails = provideUserDetails();
        firebaseAnalyticsInteractor.clubFeatures = provideClubFeatures();
        GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
        goalRetrieveInteractor.resourceRetriever = Preconditions.checkNotNull(this.applicationComponent.getResourceRetriever(), "Cannot return null from a non-@Nullable component method");
        ClubGoalRepository clubGoalRepository = new ClubGoalRepository();
        ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
        clubGoalMapper.userDetails = provideUserDetails();
        clubGoalRepository.mapper = clubGoalMapper;
        clubGoalRepository.userDetails = provideUserDetails();
        goalRetrieveInteractor.clubGoalRepository = clubGoalRepository;
        goalRetrieveInteractor.clubFeatures = provideClubFeatures();
        firebaseAnalyticsInteractor.goalRetrieveInteractor = goalRetrieveInteractor;
        return firebaseAnalyticsInteractor;
    }
}
