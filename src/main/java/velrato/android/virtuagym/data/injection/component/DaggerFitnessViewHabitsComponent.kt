/*
 * Wires the habit widgets and dialogs of a view by hand, in the style of Dagger's generated code.
 * The Builder collects an ApplicationComponent, a ViewModule and an optional FitnessHabitsModule,
 * and each inject method builds its object graph from scratch and assigns it to the target's
 * fields. Nothing is cached or scoped, so every helper call, such as createUserDetails, returns a
 * new instance, and one injected widget can hold many separate UserDetails and mappers. Values
 * from the application component pass through Preconditions.checkNotNull, which throws
 * NullPointerException with the given message when a provider returns null. The view module
 * supplies the activity and lifecycle.
 */
package velrato.android.virtuagym.data.injection.component

import dagger.internal.Preconditions
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.module.ViewModule
import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialog
import velrato.android.features.habits.presentation.dialog.HabitIntroductionDialog
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import velrato.android.features.habits.presentation.widget.habitplanoverview.presenter.HabitPlanOverviewWidgetPresenter
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget
import velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter.HabitsWeekOverviewWidgetPresenter
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import velrato.android.features.habits.presentation.widget.habitweek.view.HabitWeekWidgetView
import velrato.android.features.vod.domain.navigation.NavigatorVideoOnDemand
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import velrato.android.virtuagym.data.injection.module.FitnessHabitsModule
import velrato.android.virtuagym.presentation.navigation.Navigator

/**
 * The private constructor means instances come only from Builder.build, which has already rejected
 * null arguments.
 */
internal class DaggerFitnessViewHabitsComponent private constructor(
    viewModule: ViewModule,
    habitsModule: FitnessHabitsModule,
    applicationComponent: ApplicationComponent
) : FitnessViewHabitsComponent {

    /**
     * Source of the activity and lifecycle that the inject methods hand to presenters and
     * navigators.
     */
    val viewModule: ViewModule

    /**
     * Used only to pass the assembled Navigator through providesNavigator.
     */
    val habitsModule: FitnessHabitsModule

    /**
     * Supplies context, resources, colors and measurement units for every graph built here.
     */
    val applicationComponent: ApplicationComponent

    init {
        this.applicationComponent = applicationComponent
        this.viewModule = viewModule
        this.habitsModule = habitsModule
    }


    companion object {
        fun builder() = Builder()
    }

    /**
     * Each setter returns the builder for chaining; calling a setter twice keeps the last value.
     */
    class Builder {


        internal var applicationComponent: ApplicationComponent? = null

        internal var viewModule: ViewModule? = null

        internal var habitsModule: FitnessHabitsModule? = null

        fun applicationComponent(applicationComponent: ApplicationComponent) = apply { this.applicationComponent = applicationComponent }

        fun viewModule(viewModule: ViewModule) = apply { this.viewModule = viewModule }

        fun fitnessHabitsModule(habitsModule: FitnessHabitsModule) = apply { this.habitsModule = habitsModule }

        open fun build(): FitnessViewHabitsComponent {
            // The habits module is optional and defaults to a new instance; the other two have no
            // default.
            if (habitsModule == null) {
                habitsModule = FitnessHabitsModule()
            }
            // Throws IllegalStateException naming ViewModule if viewModule was never set; the next
            // check does the same for the application component.
            Preconditions.checkBuilderRequirement(
                viewModule,
                ViewModule::class.java
            )
            Preconditions.checkBuilderRequirement(
                applicationComponent,
                ApplicationComponent::class.java
            )

            // These !! operators cannot throw, because the checks above have already thrown on
            // null.
            return DaggerFitnessViewHabitsComponent(viewModule!!, habitsModule!!, applicationComponent!!)
        }


    }

    /**
     * Builds a new UserDetails on every call, with context and resource retriever from the
     * application component and its own WeightConverter, so callers never share an instance.
     */
    fun createUserDetails(): UserDetails {
        val userDetails = UserDetails()
        userDetails.context = Preconditions.checkNotNull(
            applicationComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"
        )
        userDetails.resourceRetriever = Preconditions.checkNotNull(
            applicationComponent.getResourceRetriever(),
            "Cannot return null from a non-@Nullable component method"
        )
        userDetails.weightConverter = WeightConverter()
        return userDetails
    }

    /**
     * Sets no field on the dialog; it only fetches the accent color and throws
     * NullPointerException if that is null.
     */
    override fun injectCompletedDialog(habitCompletedDialog: HabitCompletedDialog) {
        Preconditions.checkNotNull(
            applicationComponent.getAccentColor(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    /**
     * Same behavior as injectCompletedDialog: an accent color null check and nothing assigned.
     */
    override fun injectIntroductionDialog(habitIntroductionDialog: HabitIntroductionDialog) {
        Preconditions.checkNotNull(
            applicationComponent.getAccentColor(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    /**
     * Assembles a Navigator bound to the view's activity, with an ExternalActionHandler for
     * analytics, a display-density interactor and a video-on-demand navigator. It then lets
     * habitsModule.providesNavigator decide which object is set on the widget.
     */
    override fun injectWeekWidget(habitWeekWidgetView: HabitWeekWidgetView) {
        val navigator = Navigator()
        navigator.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        navigator.userDetails = createUserDetails()

        // External actions report through a FirebaseAnalyticsInteractor built on the application
        // context, whose goal lookup goes through a ClubGoalRepository.
        val externalActionHandler = ExternalActionHandler()
        externalActionHandler.context = Preconditions.checkNotNull(
            applicationComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"
        )
        Preconditions.checkNotNull(
            applicationComponent.getPrimaryColor(),
            "Cannot return null from a non-@Nullable component method"
        )
        val analyticsInteractor = FirebaseAnalyticsInteractor(Preconditions.checkNotNull(
            applicationComponent.getApplicationContext(),
            "Cannot return null from a non-@Nullable component method"
        ))
        analyticsInteractor.userDetails = createUserDetails()
        analyticsInteractor.clubFeatures = createClubFeatures()
        val goalRetrieveInteractor = GoalRetrieveInteractor()
        goalRetrieveInteractor.resourceRetriever = Preconditions.checkNotNull(
            applicationComponent.getResourceRetriever(),
            "Cannot return null from a non-@Nullable component method"
        )
        // The goal repository and its mapper each receive their own UserDetails instance.
        val clubGoalRepository = ClubGoalRepository()
        val clubGoalMapper = ClubGoalMapper()
        clubGoalMapper.userDetails = createUserDetails()
        clubGoalRepository.clubGoalMapper = clubGoalMapper
        clubGoalRepository.userDetails = createUserDetails()
        goalRetrieveInteractor.clubGoalRepository = clubGoalRepository
        goalRetrieveInteractor.clubFeatures = createClubFeatures()
        analyticsInteractor.goalRetrieveInteractor = goalRetrieveInteractor
        externalActionHandler.analyticsInteractor = analyticsInteractor
        navigator.externalActionHandler = externalActionHandler

        Preconditions.checkNotNull(
            applicationComponent.getPrimaryColor(),
            "Cannot return null from a non-@Nullable component method"
        )
        // The display-density interactor depends on a fully wired ActivityFactory, built next from
        // the definition and activity repositories, the unit settings and a calorie calculator.
        val displayDensityInteractor = TrainingSettingsDisplayDensityInteractor()
        val activityFactory = ActivityFactory()
        val activityDefinitionRepository = ActivityDefinitionRepository()
        val activityDefinitionMapper = ActivityDefinitionMapper()
        activityDefinitionMapper.userDetails = createUserDetails()
        activityDefinitionRepository.mapper = activityDefinitionMapper
        activityFactory.definitionRepository = activityDefinitionRepository
        val activityRepository = ActivityRepository()
        activityRepository.activityMapper = builderActivityMapper()
        activityFactory.activityRepository = activityRepository
        activityFactory.velocityUnit = Preconditions.checkNotNull(
            applicationComponent.getVelocityUnit(),
            "Cannot return null from a non-@Nullable component method"
        )
        activityFactory.distanceUnit = Preconditions.checkNotNull(
            applicationComponent.getDistanceUnit(),
            "Cannot return null from a non-@Nullable component method"
        )
        activityFactory.weightUnit = Preconditions.checkNotNull(
            applicationComponent.getWeightUnit(),
            "Cannot return null from a non-@Nullable component method"
        )
        activityFactory.userDetails = createUserDetails()
        // The calorie calculator and the factory each get a separate ActivityDurationCalculator
        // instance.
        val activityCalorieCalculator = ActivityCalorieCalculator()
        activityCalorieCalculator.userDetails = createUserDetails()
        activityCalorieCalculator.weightConverter = WeightConverter()
        activityCalorieCalculator.durationCalculator = ActivityDurationCalculator()
        activityFactory.activityCalorieCalculator = activityCalorieCalculator
        activityFactory.activityDurationCalculator = ActivityDurationCalculator()
        displayDensityInteractor.activityFactory = activityFactory
        displayDensityInteractor.userDetails = createUserDetails()
        displayDensityInteractor.resourceRetriever = Preconditions.checkNotNull(
            applicationComponent.getResourceRetriever(),
            "Cannot return null from a non-@Nullable component method"
        )
        navigator.displayDensityInteractor = displayDensityInteractor

        // A second navigator, for video on demand, bound to the same activity.
        val videoOnDemandNavigator = NavigatorVideoOnDemand()
        videoOnDemandNavigator.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        navigator.videoOnDemandNavigator = videoOnDemandNavigator
        FirebaseRemoteConfigInteractor()

        // The widget receives the module's return value, which need not be the Navigator built
        // above; a null from the module throws NullPointerException.
        habitWeekWidgetView.navigator = Preconditions.checkNotNull(
            habitsModule.providesNavigator(navigator),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    /**
     * Gives the week overview presenter the view's lifecycle, club features, a HabitWeekInteractor
     * combining habit data with habit activities, and a habit navigator on the view's activity.
     */
    override fun injectWeekOverviewWidget(habitsWeekOverviewWidget: HabitsWeekOverviewWidget) {
        val presenter = HabitsWeekOverviewWidgetPresenter()
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(
            viewModule
        )
        presenter.clubFeatures = createClubFeatures()
        val habitWeekInteractor = HabitWeekInteractor()
        habitWeekInteractor.habitInteractor = builderHabitInteractor()
        val habitActivityRepository = HabitActivityRepository()
        habitActivityRepository.userDetails = createUserDetails()
        // Habit activities are mapped through a fresh ActivityMapper that carries the unit
        // settings.
        val habitActivityMapper = HabitActivityMapper()
        habitActivityMapper.activityMapper = builderActivityMapper()
        habitActivityRepository.mapper = habitActivityMapper
        habitWeekInteractor.habitActivityRepository = habitActivityRepository
        presenter.habitWeekInteractor = habitWeekInteractor
        val navigatorHabits = NavigatorHabits()
        navigatorHabits.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        presenter.navigatorHabits = navigatorHabits
        habitsWeekOverviewWidget.presenter = presenter
    }

    /**
     * Sets the widget's accent color and club features directly, and gives its presenter the
     * lifecycle, a habit navigator and a HabitInteractor.
     */
    override fun injectPlanOverviewWidget(habitPlanOverviewWidget: HabitPlanOverviewWidget) {
        habitPlanOverviewWidget.accentColor = Preconditions.checkNotNull(
            applicationComponent.getAccentColor(),
            "Cannot return null from a non-@Nullable component method"
        )
        val presenter = HabitPlanOverviewWidgetPresenter()
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(
            viewModule
        )
        val navigatorHabits = NavigatorHabits()
        navigatorHabits.activity = ViewModule_ProvidesActivityFactory.providesActivity(viewModule)
        presenter.navigatorHabits = navigatorHabits
        presenter.habitInteractor = builderHabitInteractor()
        habitPlanOverviewWidget.presenter = presenter
        habitPlanOverviewWidget.clubFeatures = createClubFeatures()
    }

    /**
     * Each call returns a new ActivityMapper configured with the velocity, distance and weight
     * units from the application component.
     */
    fun builderActivityMapper(): ActivityMapper {
        val activityMapper = ActivityMapper()
        activityMapper.velocityUnit = Preconditions.checkNotNull(
            applicationComponent.getVelocityUnit(),
            "Cannot return null from a non-@Nullable component method"
        )
        activityMapper.distanceUnit = Preconditions.checkNotNull(
            applicationComponent.getDistanceUnit(),
            "Cannot return null from a non-@Nullable component method"
        )
        activityMapper.weightUnit = Preconditions.checkNotNull(
            applicationComponent.getWeightUnit(),
            "Cannot return null from a non-@Nullable component method"
        )
        return activityMapper
    }

    /**
     * Uses getApplicationContext here, whereas UserDetails takes getContext; the nested
     * UserDetails is yet another new instance.
     */
    fun createClubFeatures(): ClubFeatures {
        val clubFeatures = ClubFeatures()
        clubFeatures.context = Preconditions.checkNotNull(
            applicationComponent.getApplicationContext(),
            "Cannot return null from a non-@Nullable component method"
        )
        clubFeatures.userDetails = this.createUserDetails()
        return clubFeatures
    }

    /**
     * Composes a HabitInteractor from a data mapper, a repository with its own mapper and
     * UserDetails, and a factory with a separate UserDetails.
     */
    fun builderHabitInteractor(): HabitInteractor {
        val habitInteractor = HabitInteractor()
        habitInteractor.habitDataMapper = HabitDataMapper()
        val habitRepository = HabitRepository()
        habitRepository.mapper = HabitMapper()
        habitRepository.userDetails = createUserDetails()
        habitInteractor.habitRepository = habitRepository
        val habitFactory = HabitFactory()
        habitFactory.userDetails = createUserDetails()
        habitInteractor.habitFactory = habitFactory
        return habitInteractor
    }
}
