/*
 * Wires the presenters of three habit screens (the overview, the settings list and a single
 * habit's settings detail) and writes each one into its activity's presenter field. The lifecycle,
 * activity and fragment activity come from the AppActivityModule through DoubleCheck providers, so
 * every presenter built by one component instance shares those three objects. Everything else is
 * built fresh on each call from ApplicationComponent values, with no caching. The Builder must
 * receive both the module and the application component before build; after that, the inject
 * methods may be called in any order.
 */
package velrato.android.virtuagym.data.injection.component;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.sync.SyncBus;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.injection.module.app.AppActivityModule;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesFragmentActivityFactory;
import velrato.android.common.injection.module.app.AppActivityModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.habits.domain.HabitCompletedDialogInteractor;
import velrato.android.features.habits.domain.HabitFactory;
import velrato.android.features.habits.domain.HabitInteractor;
import velrato.android.features.habits.domain.HabitWeekInteractor;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.domain.db.habit.HabitMapper;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper;
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository;
import velrato.android.features.habits.presentation.navigation.NavigatorHabits;
import velrato.android.features.habits.presentation.screen.history.presenter.HabitsOverviewPresenter;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor;
import velrato.android.features.habits.presentation.screen.settings.detail.presenter.HabitSettingsDetailPresenter;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor;
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWeekWidgetItemFactory;

import javax.inject.Provider;

public final class DaggerFitnessActivityHabitsComponent implements FitnessActivityHabitsComponent {
  /**
   * Supplies the units, the resource retriever and both contexts; every read is null-checked with
   * Preconditions before the value is used.
   */
  public final ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck, each of these three providers calls its module factory once and
   * returns that same value on every later get for the life of this component.
   */
  public Provider<Lifecycle> providesLifecycleProvider;

  public Provider<Activity> providesActivityProvider;

  public Provider<FragmentActivity> providesFragmentActivityProvider;

  public DaggerFitnessActivityHabitsComponent(AppActivityModule appActivityModule,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // The factories are wrapped here but not invoked, so the module is first read when an inject
    // method calls get.
    this.providesLifecycleProvider = DoubleCheck.provider(new AppActivityModule_ProvidesLifecycleFactory(appActivityModule));
    this.providesActivityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesActivityFactory(appActivityModule));
    this.providesFragmentActivityProvider = DoubleCheck.provider(new AppActivityModule_ProvidesFragmentActivityFactory(appActivityModule));
  }

  /**
   * Builds the overview presenter bottom up and assigns it to the activity only at the end, so
   * activity.presenter stays unchanged if any null check throws part way through. Counting two
   * from createHabitInteractor, one for the activity repository and five from each of the two
   * analytics interactors, one call creates 13 separate UserDetails.
   */
  @Override
  public void injectOverview(HabitsOverviewActivity activity) {
    HabitsOverviewPresenter presenter = new HabitsOverviewPresenter();
    presenter.lifecycle = providesLifecycleProvider.get();
    NavigatorHabits navigator = new NavigatorHabits();
    navigator.activity = providesActivityProvider.get();
    presenter.navigator = navigator;
    HabitWeekInteractor habitWeekInteractor = new HabitWeekInteractor();
    // createHabitInteractor builds its own repository, factory and UserDetails objects, none of
    // them shared with the activity repository built below.
    habitWeekInteractor.habitInteractor = createHabitInteractor();
    HabitActivityRepository habitActivityRepository = new HabitActivityRepository();
    habitActivityRepository.userDetails = createUserDetails();
    HabitActivityMapper habitActivityMapper = new HabitActivityMapper();
    ActivityMapper activityMapper = new ActivityMapper();
    // The three units come straight from the application component, so ActivityMapper uses the
    // app-wide settings; a null from any of them throws before the presenter is assigned.
    VelocityUnit velocityUnit = applicationComponent.getVelocityUnit();
    Preconditions.checkNotNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
    activityMapper.velocityUnit = velocityUnit;
    DistanceUnit distanceUnit = applicationComponent.getDistanceUnit();
    Preconditions.checkNotNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
    activityMapper.distanceUnit = distanceUnit;
    WeightUnit weightUnit = applicationComponent.getWeightUnit();
    Preconditions.checkNotNull(weightUnit, "Cannot return null from a non-@Nullable component method");
    activityMapper.weightUnit = weightUnit;
    habitActivityMapper.activityMapper = activityMapper;
    habitActivityRepository.mapper = habitActivityMapper;
    habitWeekInteractor.habitActivityRepository = habitActivityRepository;
    presenter.habitWeekInteractor = habitWeekInteractor;
    HabitWeekWidgetItemFactory habitWeekWidgetItemFactory = new HabitWeekWidgetItemFactory();
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    habitWeekWidgetItemFactory.resourceRetriever = resourceRetriever;
    presenter.habitWidgetFactory = habitWeekWidgetItemFactory;
    HabitCompletedDialogInteractor habitCompletedDialogInteractor = new HabitCompletedDialogInteractor();
    // This HabitDataMapper is separate from the one inside createHabitInteractor; the dialog
    // interactor and the habit interactor do not share it.
    habitCompletedDialogInteractor.habitDataMapper = new HabitDataMapper();
    // Returns the same FragmentActivity as any other get on this provider, because of the
    // DoubleCheck wrapping.
    habitCompletedDialogInteractor.activity = providesFragmentActivityProvider.get();
    // Together with the call a few lines below, this gives the dialog interactor and the presenter
    // two separate analytics interactors, each with its own goal and club-goal objects.
    habitCompletedDialogInteractor.analyticsInteractor = createFirebaseAnalyticsInteractor();
    presenter.habitCompletedDialogInteractor = habitCompletedDialogInteractor;
    // Each overview presenter gets its own new SyncBus object.
    presenter.syncBus = new SyncBus();
    presenter.analyticsInteractor = createFirebaseAnalyticsInteractor();
    activity.presenter = presenter;
  }

  /**
   * The smallest of the three graphs: the detail presenter gets a HabitFactory but no
   * HabitInteractor or navigator, and its settings-detail interactor is built with no fields set.
   * One call creates six UserDetails, one for the factory and five for analytics.
   */
  @Override
  public void injectSettingsDetail(HabitSettingsDetailActivity activity) {
    HabitSettingsDetailPresenter presenter = new HabitSettingsDetailPresenter();
    presenter.lifecycle = providesLifecycleProvider.get();
    HabitFactory habitFactory = new HabitFactory();
    habitFactory.userDetails = createUserDetails();
    presenter.habitFactory = habitFactory;
    presenter.habitDataMapper = new HabitDataMapper();
    presenter.settingsDetailInteractor = new HabitSettingsDetailInteractor();
    presenter.analyticsInteractor = createFirebaseAnalyticsInteractor();
    activity.presenter = presenter;
  }

  /**
   * createHabitInteractor runs twice here, once for the settings interactor and once for the
   * presenter, so the two hold distinct repositories and factories.
   */
  @Override
  public void injectSettings(HabitSettingsActivity activity) {
    HabitSettingsPresenter presenter = new HabitSettingsPresenter();
    presenter.lifecycle = providesLifecycleProvider.get();
    HabitSettingsInteractor settingsInteractor = new HabitSettingsInteractor();
    settingsInteractor.habitInteractor = createHabitInteractor();
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    settingsInteractor.resourceRetriever = resourceRetriever;
    presenter.settingsInteractor = settingsInteractor;
    presenter.habitInteractor = createHabitInteractor();
    NavigatorHabits navigator = new NavigatorHabits();
    navigator.activity = providesActivityProvider.get();
    presenter.navigator = navigator;
    createUserDetails();
    presenter.analyticsInteractor = createFirebaseAnalyticsInteractor();
    activity.presenter = presenter;
  }

  /**
   * Uses the application context, unlike createUserDetails, which calls getContext, and attaches a
   * new UserDetails of its own.
   */
  public final ClubFeatures createClubFeatures() {
    ClubFeatures clubFeatures = new ClubFeatures();
    Context context = applicationComponent.getApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    clubFeatures.context = context;
    clubFeatures.userDetails = createUserDetails();
    return clubFeatures;
  }

  /**
   * Builds a whole analytics graph on each call. The interactor gets a UserDetails and a
   * ClubFeatures; its GoalRetrieveInteractor gets a ClubGoalRepository, whose mapper and
   * repository each hold their own UserDetails, plus another ClubFeatures. Counting the one inside
   * each ClubFeatures, one call makes five UserDetails and two ClubFeatures.
   */
  public final FirebaseAnalyticsInteractor createFirebaseAnalyticsInteractor() {
    Context context = applicationComponent.getApplicationContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    // The context is passed through the constructor, so its null check has to happen before
    // construction.
    FirebaseAnalyticsInteractor analyticsInteractor = new FirebaseAnalyticsInteractor(context);
    analyticsInteractor.userDetails = createUserDetails();
    analyticsInteractor.clubFeatures = createClubFeatures();
    GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    goalRetrieveInteractor.resourceRetriever = resourceRetriever;
    ClubGoalRepository clubGoalRepository = new ClubGoalRepository();
    ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
    clubGoalMapper.userDetails = createUserDetails();
    clubGoalRepository.mapper = clubGoalMapper;
    clubGoalRepository.userDetails = createUserDetails();
    goalRetrieveInteractor.clubGoalRepository = clubGoalRepository;
    goalRetrieveInteractor.clubFeatures = createClubFeatures();
    analyticsInteractor.goalRetrieveInteractor = goalRetrieveInteractor;
    return analyticsInteractor;
  }

  /**
   * Each call returns a new interactor with its own data mapper, repository and factory; the
   * repository and the factory each receive a separate UserDetails, two per call.
   */
  public final HabitInteractor createHabitInteractor() {
    HabitInteractor habitInteractor = new HabitInteractor();
    habitInteractor.habitDataMapper = new HabitDataMapper();
    HabitRepository habitRepository = new HabitRepository();
    habitRepository.mapper = new HabitMapper();
    habitRepository.userDetails = createUserDetails();
    habitInteractor.habitRepository = habitRepository;
    HabitFactory habitFactory = new HabitFactory();
    habitFactory.userDetails = createUserDetails();
    habitInteractor.habitFactory = habitFactory;
    return habitInteractor;
  }

  /**
   * Throws a NullPointerException if the application component returns a null context or resource
   * retriever, so callers never receive a UserDetails holding null for either; the weight
   * converter is new on every call.
   */
  public final UserDetails createUserDetails() {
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

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the module and the application component until build. Each setter pair behaves the same,
   * rejecting null immediately, and a later call replaces an earlier value.
   */
  public static final class Builder {
    public AppActivityModule appActivityModule;

    public ApplicationComponent applicationComponent;

    public Builder() {
    }
  
    public Builder appActivityModule(AppActivityModule appActivityModule) {
      this.appActivityModule = Preconditions.checkNotNull(appActivityModule);
      return this;
    }

    public Builder setAppActivityModule(AppActivityModule appActivityModule) {
      this.appActivityModule = Preconditions.checkNotNull(appActivityModule);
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

    /**
     * Checks the module first, so if neither value was set, the IllegalStateException names
     * AppActivityModule.
     */
    public DaggerFitnessActivityHabitsComponent build() {
      Preconditions.checkBuilderRequirement(appActivityModule, AppActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFitnessActivityHabitsComponent(appActivityModule, applicationComponent);
    }
}
}
