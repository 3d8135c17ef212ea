/*
 * Drives the home my-plan screen: it decides what the view shows for habits, the greeting,
 * calendar redirects and confirmation messages, and it runs asynchronous work in presenterScope.
 * The sync action classes in this package call back into it through requireView(), refreshHabits()
 * and analyticsInteractor. For habits, refreshHabits checks that the view is attached and that the
 * club has habits enabled. It then either loads the week's habits (launchLoadHabits, then the
 * completed-habit dialog, then updateHabitsState) or asks for a one-time habit prompt. The view
 * must be assigned before any method touches it, and several methods check isViewAttached before
 * acting.
 */
package velrato.android.virtuagym.presentation.screen.home.myplan.presenter

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.SyncOptions
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory
import velrato.android.features.common.R
import velrato.android.features.habits.domain.HabitCompletedDialogInteractor
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.Flow
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.widget.calendar.view.CalendarWidget
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx1.await
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Built through an empty injected constructor; the lateinit fields below are filled afterwards by
 * field injection, so none of them can be read during construction.
 */
class HomeMyPlanPresenter @Inject constructor() : ScreenPresenter() {
    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var diaryEventItemInteractor: DiaryEventItemInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var confirmationTextFactory: ConfirmationTextFactory

    @Inject
    lateinit var syncBus: SyncBus

    /**
     * Not injected, so it must be assigned before any method runs, because reading an unset
     * lateinit throws UninitializedPropertyAccessException; requireView() returns this same
     * reference.
     */
    lateinit var view: View

    /**
     * Set to true only after the prompt has actually been displayed, so the prompt appears at most
     * once per presenter instance.
     */
    var habitPromptShown = false

    /**
     * Set when habits are enabled but the user has none; together with habitPromptShown it gates
     * maybeShowHabitPrompt.
     */
    var shouldShowHabitPrompt = false

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var habitCompletedDialogInteractor: HabitCompletedDialogInteractor

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor

    @Inject
    lateinit var habitInteractor: HabitInteractor

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    val subscriptions: CompositeSubscription = CompositeSubscription()

    fun requireView(): View {
        return view
    }

    /**
     * Loads the enabled habits for the week containing the current time and hands them to the
     * completed-habit dialog. It then updates the greeting and habit area, passing true when at
     * least one returned habit is enabled.
     */
    private fun launchLoadHabits() {
        presenterScope.launch {
            val timestamp = Timestamp.FACTORY.now()
            val habitsWithCompletions = habitWeekInteractor.getEnabledHabitsForWeek(timestamp)
            habitCompletedDialogInteractor.showCompletedHabits(habitsWithCompletions)
            updateHabitsState(habitsWithCompletions.any { it.habit.enabled })
        }
    }

    /**
     * Resets the calendar and shows the redirected activities first, then picks a confirmation
     * text from diaryViewType; because showConfirmation delays the message, it reaches the view
     * after the activities.
     */
    fun onCalendarRedirect(redirectData: CalendarWidget.RedirectData) {
        view.resetCalendar()
        view.showRedirectedActivities(redirectData.activitiesData, redirectData.animate)

        // Prepare and show a confirmation message.
        val activitiesData = redirectData.activitiesData

        // Only view types 8, 6 and 5 produce a message. For 5, the event flow chooses between the
        // joined and cancelled texts, and any other type or flow shows nothing.
        when {
            activitiesData.diaryViewType == 8 ->
                showConfirmation(
                    confirmationTextFactory.describeAddedActivities(
                        activitiesData.amountOfActivities,
                        activitiesData.timestamp
                    )
                )

            activitiesData.diaryViewType == 6 ->
                showConfirmation(
                    confirmationTextFactory.resourceRetriever.getString(R.string.confirmation_added_workout)
                )

            activitiesData.diaryViewType == 5 -> when (activitiesData.eventFlow) {
                Flow.EVENT_BOOKED ->
                    showConfirmation(confirmationTextFactory.describeJoinedEvent(
                        activitiesData.eventName,
                        activitiesData.timestamp
                    )
                    )

                Flow.EVENT_CANCELLED ->
                    showConfirmation(
                        confirmationTextFactory.describeCancelledEvent(
                            activitiesData.eventName,
                            activitiesData.timestamp
                        )
                    )

                else -> {}
            }
        }
    }

    /**
     * A null, empty or "-" first name hides habits and shows no greeting. Otherwise, isLoading
     * true shows the habit loading state with a loading greeting, and false hides habits and shows
     * a plain greeting; for example, a non-empty name with false calls hideHabits, then
     * showGreeting(name, false).
     */
    private fun updateHabitsState(isLoading: Boolean) {
        val firstName = userDetails.firstName

        when {
            firstName.isNullOrEmpty() || firstName == "-" -> {
                view.hideHabits()
            }

            isLoading -> {
                view.showHabitsLoading()
                view.showGreeting(firstName, true)
            }

            else -> {
                view.hideHabits()
                view.showGreeting(firstName, false)
            }
        }
    }

    /**
     * Records the calendar screen only while the view is attached; loadCalendarData simply
     * delegates here.
     */
    fun trackCalendarView() {
        if (view.isViewAttached) {
            analyticsInteractor.trackScreen(AnalyticsScreen.HOME_CALENDAR)
        }
    }

    /**
     * Empty strings are dropped; a non-empty message is shown 500 ms later from presenterScope.
     */
    private fun showConfirmation(message: String) {
        // Only show the confirmation text if there is a message present.
        if (message.isNotEmpty()) {
            presenterScope.launch {
                delay(500L)
                requireView().showConfirmationMessage(message)
            }
        }
    }

    private fun maybeShowHabitPrompt() {
        if (!shouldShowHabitPrompt || habitPromptShown) return

        // If the view is detached, habitPromptShown stays false and shouldShowHabitPrompt stays
        // true, so a later call can still show the prompt.
        if (view.isViewAttached) {
            view.showHabitPrompt()
            habitPromptShown = true
        }
    }

    /**
     * Does nothing when the view is detached. With habits enabled for the club, a coroutine checks
     * whether the user has any habits and either loads them or requests the one-time prompt. With
     * habits disabled, the greeting is updated without the loading state.
     */
    fun refreshHabits() {
        if (!view.isViewAttached) return

        if (clubFeatures.isHabitsEnabled) {
            presenterScope.launch {
                if (habitInteractor.hasHabits()) {
                    launchLoadHabits()
                } else if (!habitPromptShown) {
                    shouldShowHabitPrompt = true
                    maybeShowHabitPrompt()
                }
            }
        } else {
            updateHabitsState(false)
        }
    }

    /**
     * Waits for the Rx default-habit creation to complete before refreshing the habit view, so the
     * refresh sees the new habits, then passes the week's habits to the completed-habit dialog. It
     * neither checks attachment nor updates the greeting.
     */
    fun enableDefaultHabits() {
        presenterScope.launch {
            habitInteractor.createDefaultHabits().await()
            view.refreshHabitsView()
            val habitsWithCompletions = habitWeekInteractor.getEnabledHabitsForWeek(Timestamp.FACTORY.now())
            habitCompletedDialogInteractor.showCompletedHabits(habitsWithCompletions)
        }
    }

    /** The scope the screen launches presenter work in. */
    override val coroutineScope get() = presenterScope

    /** Refreshes the plan and the habits from what is stored. */
    fun refreshData() {
        // Skips both refreshes when the view is detached; refreshHabits then repeats the same
        // check itself.
        if (!view.isViewAttached) return
        view.refreshPlan()
        refreshHabits()
    }

    fun loadCalendarData() = trackCalendarView()

    /** Refreshes the plan and habits whenever a sync of the given kind finishes. */
    fun subscribeToActivitySyncFinished(options: SyncOptions) = ActivitySyncFinishedAction(this, options)

    /**
     * The coroutine runs in presenterScope and reports nothing back to the view.
     */
    fun markUndoneEventActivitiesDone() {
        presenterScope.launch {
            diaryEventItemInteractor.markEventActivitiesInPast3MonthsDone()
        }
    }

    /**
     * Callbacks driven by this presenter and the sync action classes; isViewAttached is the flag
     * checked before several of them are called.
     */
    interface View {
        fun showError()
        fun refreshPlan()
        fun refreshHabitsView()
        fun showSyncStarted()
        fun hideSyncIndicator()
        fun showHabitPrompt()
        fun showHabitsLoading()
        fun hideHabits()
        fun hideLoadingState()
        fun resetCalendar()
        fun showRedirectedActivities(data: DiaryModifiedActivitiesData, animate: Boolean)
        fun showConfirmationMessage(message: String)
        fun showEmptyState()
        fun showGreeting(name: String, isLoading: Boolean)
        val isViewAttached: Boolean
        fun showConfirmation(confirmationText: String)
        fun togglePresenterState()
        fun refreshHabitsWeek()
        fun refreshWidgets()
        fun scrollToCalendar()
        fun showMyPlanMenu()
        fun hideMyPlanMenu()
        fun refreshCalendar()
        fun updateDiaryData(diaryData: DiaryModifiedActivitiesData, animate: Boolean)
        fun setGreetingTitle(name: String, withComma: Boolean)
        fun showHabitIntroduction()
        fun hideLoading()
        fun isFabShown(): Boolean
        fun showHabitsSubtitle()
        fun hideHabitsSubtitle()
    }

    companion object
}
