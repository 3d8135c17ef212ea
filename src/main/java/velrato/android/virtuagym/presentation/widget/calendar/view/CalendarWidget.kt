package velrato.android.virtuagym.presentation.widget.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.widget.calendar.presenter.CalendarWidgetPresenter
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.virtuagym.presentation.widget.weekpager.WeekPagerDayView
import velrato.virtuagym.client.android.R
import java.io.Serializable
import javax.inject.Inject

/**
 * The day calendar of the plan screens: a title with the shown day above a pager of day pages. Swiping a
 * page loads that day; changed diary data is shown and reported to the listener as a redirect.
 */
class CalendarWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), CalendarWidgetPresenter.View {

    /** The changed activities of a day, and whether showing them is animated (a reload). */
    class RedirectData(val activitiesData: DiaryModifiedActivitiesData, val animate: Boolean) : Serializable

    interface Listener {
        fun onRedirect(redirectData: RedirectData)
    }

    @Inject lateinit var presenter: CalendarWidgetPresenter

    private var listener: Listener? = null

    /** Set when the shown data is stale; the next refresh reloads the day. */
    var needsRefresh = false

    var weekDayIndicators: Map<Long, WeekPagerDayView.WeekDayIndicatorState> = emptyMap()
        private set

    val selectedDay: Timestamp
        get() = presenter.currentDay

    init {
        orientation = VERTICAL
        inflate(context, R.layout.widget_calendar, this)
        if (!isInEditMode) {
            (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
            presenter.view = this
            findViewById<CalendarDayPager>(R.id.day_pager).pageListener = { day -> presenter.loadDay(day) }
            // An empty day's "Log activity" / "Plan activity" opens the activity browser for the shown day.
            findViewById<CalendarDayPager>(R.id.day_pager).listener = object : CalendarDayPageFragment.Listener {
                override fun onNoContentActionClicked() = presenter.navigator.openActivityBrowser(null, presenter.currentDay)
                override fun onConfirmationRequested(confirmationText: String) {}
            }
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun refresh() {
        needsRefresh = false
        presenter.loadDay(presenter.currentDay)
    }

    fun updateDiaryData(diaryData: DiaryModifiedActivitiesData, animate: Boolean) {
        // The shown day from now on, so a refresh right after (the presenter sets it only once its load runs) keeps it.
        presenter.currentDay = diaryData.timestamp
        presenter.loadDayWithActivities(diaryData.timestamp, diaryData)
        listener?.onRedirect(RedirectData(diaryData, animate))
    }

    override fun setWidgetTitle(title: String) {
        findViewById<TextView>(R.id.calendar_title).text = title
    }

    override fun showLoading() {
        findViewById<CalendarDayPager>(R.id.day_pager).alpha = 0.5f
    }

    override fun hideLoading() {
        findViewById<CalendarDayPager>(R.id.day_pager).alpha = 1f
    }

    override fun showWeekDayIndicators(indicatorStates: Map<Long, WeekPagerDayView.WeekDayIndicatorState>) {
        weekDayIndicators = indicatorStates
    }

    override fun showDay(day: Timestamp) {
        val pager = findViewById<CalendarDayPager>(R.id.day_pager).findViewById<ViewPager2>(R.id.day_pager_inner)
        val position = (pager.adapter as DayAdapter).positionOf(day)
        if (pager.currentItem != position) {
            pager.setCurrentItem(position, false)
        }
    }

    override fun showDayActivities(day: Timestamp, diaryModifiedActivitiesData: DiaryModifiedActivitiesData?) {
        hideLoading()
        // The day's page (ViewPager2 tags its fragments "f" + position) loads its items again.
        val position = (findViewById<ViewPager2>(R.id.day_pager_inner).adapter as DayAdapter).positionOf(day)
        val page = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("f$position") as CalendarDayPageFragment?
        if (page?.view != null) page.presenter.loadItems(diaryModifiedActivitiesData)
    }

    override fun showSelectedDay(day: Timestamp) = showDay(day)
}
