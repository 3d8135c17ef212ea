/*
 * Drives the calendar widget: a load records the day, pushes its title, page and activities to the
 * View, then fetches indicator states for that day's whole week from the interactor and finally
 * marks the selected day. Loads run in presenterScope, and isLoading makes a call that arrives
 * during a running load return at once rather than queue. The injected fields and view are
 * lateinit, so they must be set before the first load, or the access throws.
 */
package velrato.android.virtuagym.presentation.widget.calendar.presenter

import kotlinx.coroutines.rx1.await
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.coaching.R
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.widget.calendar.model.CalendarWidgetInteractor
import velrato.android.virtuagym.presentation.widget.weekpager.WeekPagerDayView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import javax.inject.Inject

class CalendarWidgetPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var calendarWidgetInteractor: CalendarWidgetInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    lateinit var view: View

    var isLoading: Boolean = false
    var currentDay: Timestamp = Timestamp.now()

    /**
     * Yesterday, today and tomorrow get fixed strings; any other day uses the localized
     * day-and-month format, with " " plus getYear() appended only when the day is outside the
     * current year.
     */
    private fun formatTitle(timestamp: Timestamp): String {
        return when {
            timestamp.isYesterday() -> resourceRetriever.getString(R.string.yesterday)
            timestamp.isToday() -> resourceRetriever.getString(R.string.today)
            timestamp.isTomorrow() -> resourceRetriever.getString(R.string.tomorrow)
            else -> {
                var dateString = dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JANUARY, timestamp)
                if (!timestamp.isThisYear()) {
                    dateString += " ${timestamp.getYear()}"
                }
                dateString
            }
        }
    }

    fun loadDayWithActivities(day: Timestamp, diaryModifiedActivitiesData: DiaryModifiedActivitiesData?) {
        // A day requested while a previous load is still running is dropped, so the widget keeps
        // showing the first day.
        if (isLoading) return

        presenterScope.launch {
            isLoading = true
            try {
                currentDay = day
                view.setWidgetTitle(formatTitle(day))
                view.showDay(day)
                view.showDayActivities(day, diaryModifiedActivitiesData)

                // The week range comes from the requested day, so the indicators cover every day
                // of the week containing it.
                val indicatorsJob = async {
                    calendarWidgetInteractor.getWeekDayIndicatorStates(day.startOfWeek(), day.endOfWeek())
                }
                view.showWeekDayIndicators(indicatorsJob.await())

                // Runs only after the indicators arrive; on failure it is run from the catch
                // block instead.
                view.showSelectedDay(currentDay)
            } catch (e: Throwable) {
                // Cancellation of presenterScope must propagate, not be handled as a failed load.
                if (e is CancellationException) throw e
                // On a loading failure the selected day still follows the title; the loading flag
                // is reset below.
                view.showSelectedDay(currentDay)
            } finally {
                // Reset in finally so the next load is accepted after success, failure or
                // cancellation alike.
                isLoading = false
            }
        }
    }

    /**
     * Plain day changes carry no modified-activities data, so the view gets null for it.
     */
    fun loadDay(day: Timestamp) {
        loadDayWithActivities(day, null)
    }

    interface View {
        fun setWidgetTitle(title: String)
        fun hideLoading()
        fun showLoading()
        fun showWeekDayIndicators(indicatorStates: Map<Long, WeekPagerDayView.WeekDayIndicatorState>)
        fun showDay(day: Timestamp)
        fun showDayActivities(day: Timestamp, diaryModifiedActivitiesData: DiaryModifiedActivitiesData?)
        fun showSelectedDay(day: Timestamp)
    }
}
