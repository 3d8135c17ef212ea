/*
 * Drives a weekly habits screen by keeping a selected day, loading the enabled habits for that
 * day's week, turning each into a widget item and pushing loader, content, empty-state and
 * past-week warning changes to the View. Day shifts refresh the date labels first and then reload.
 * A nested sync action reloads the list after a sync finishes. The view must be assigned before
 * loadHabits or shiftDay runs, since both call into it.
 */
package velrato.android.features.habits.presentation.screen.history.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.habits.domain.HabitCompletedDialogInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWeekWidgetItem
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWeekWidgetItemFactory
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription

class HabitsOverviewPresenter @Inject constructor() : ScreenPresenter() {

    lateinit var view: View

    @Inject
    lateinit var navigator: NavigatorHabits

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor

    @Inject
    lateinit var habitWidgetFactory: HabitWeekWidgetItemFactory

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    @Inject
    lateinit var habitCompletedDialogInteractor: HabitCompletedDialogInteractor

    @Inject
    lateinit var syncBus: SyncBus

    val subscriptions = CompositeSubscription()

    /**
     * Starts at the current moment, and in this class only shiftDay changes it.
     */
    var selectedDay: Timestamp = Timestamp.now()

    fun loadHabits() {
        presenterScope.launch {
            view.showLoader()

            // The loader stays visible while this call is pending and is hidden once the items are
            // built.
            val habitWeeks = habitWeekInteractor.getEnabledHabitsForWeek(selectedDay)

            val habitWidgetItems = habitWeeks.map {
                habitWidgetFactory.show(
                    it,
                    selectedDay
                )
            }

            view.hideLoader()

            if (habitWidgetItems.isNotEmpty()) {
                view.showContent()
                view.hideEmptyState()
                view.showHabitWeeks(habitWidgetItems)
                // Compares week starts rather than days, so an earlier day in the current week
                // shows no warning, while any day seven days back does; the empty branch leaves
                // the warning as it was.
                if (selectedDay.startOfWeek().isBefore(Timestamp.now().startOfWeek())) {
                    view.showPastDayWarning()
                } else {
                    view.hidePastDayWarning()
                }
            } else {
                view.showEmptyState()
                view.hideContent()
            }

            // Runs whether or not any items were found, but only when the selected day is in the
            // current week.
            if (selectedDay.isSameWeek(Timestamp.now())) {
                habitCompletedDialogInteractor.showCompletedHabits(habitWeeks)
            }
        }
    }

    fun shiftDay(numberOfDays: Int) {
        val calendar = selectedDay.toCalendar()
        // Calendar.add carries into month and year, so shifting December 29 by 7 gives January 5
        // of the next year.
        calendar.add(Calendar.DAY_OF_YEAR, numberOfDays)
        selectedDay = Timestamp.fromMillis(calendar.timeInMillis)
        updateDateLabels()
        loadHabits()
    }

    /**
     * A seven-day jump keeps the same weekday, so the day label moves with the week.
     */
    fun onNextWeekClicked() = shiftDay(7)

    fun onPreviousWeekClicked() = shiftDay(-7)

    fun onEditClicked() = navigator.openManageHabits()

    fun updateDateLabels() {
        view.showDate(selectedDay)
        view.showDayTitle(selectedDay)
    }

    interface View {
        fun showDate(day: Timestamp)
        fun showDayTitle(day: Timestamp)
        fun showWeekTitle(week: Timestamp)
        fun showLoader()
        fun showEmptyState()
        fun showContent()
        fun hideLoader()
        fun hideEmptyState()
        fun hideContent()
        fun showHabitWeeks(widgets: List<HabitWeekWidgetItem>)
        fun showPastDayWarning()
        fun hidePastDayWarning()
    }

    /**
     * Holds the presenter directly and reloads with whatever day is selected when the sync
     * completes.
     */
    class SyncFinishedAction(val presenter: HabitsOverviewPresenter) : OnSyncFinishedAction() {

        override fun onSyncFinished() {
            presenter.loadHabits()
        }
    }
}
