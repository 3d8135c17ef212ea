/*
 * Shows one month of an activity calendar as a grid of 42 day cells and marks those days with
 * exercise and class items. The argument bundle supplies the selected date and a serializable
 * month setup. onViewCreated fills the weekday header and binds a holder to each cell, stored in
 * the grid's holders map under the start of that day in seconds. showItems later uses that map to
 * find the cell for each item. The presenter is told when the view is created, resumed and paused,
 * and injection in onCreate sets presenter and dateFormatter before onViewCreated uses them.
 */
package velrato.android.virtuagym.presentation.widget.calendar._page.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.invisible

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.activity.calendar.view.ActivityCalendarPagerAdapter
import velrato.android.virtuagym.presentation.widget.calendar._page.model.MonthCalendarItem
import velrato.android.virtuagym.presentation.widget.calendar._page.model.MonthCalendarItemType
import velrato.android.virtuagym.presentation.widget.calendar._page.presenter.ActivityCalendarPagePresenter
import velrato.android.virtuagym.presentation.widget.calendar.view.MonthCalendarSetup
import velrato.virtuagym.client.android.R

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class ActivityCalendarPageFragment : Fragment(), ActivityCalendarPagePresenter.View {

    /**
     * Read anew from the arguments on each access, falling back to the current time when
     * "extra_selected_date" is missing; the non-null assertion throws if the fragment has no
     * arguments at all.
     */
    override val currentDay: Timestamp
        get() = Timestamp.FACTORY.fromMillis(arguments!!.getLong("extra_selected_date", System.currentTimeMillis()))

    /**
     * Lazy, so the same setup instance is used for the fragment's lifetime and changes to its
     * selectedDate persist; when it is null, no cells are bound.
     */
    override val calendarSetup: MonthCalendarSetup? by lazy { arguments?.getSerializable("extra_setup") as MonthCalendarSetup? }

    @Inject
    lateinit var presenter: ActivityCalendarPagePresenter
    @Inject
    lateinit var dateFormatter: DateFormatter

    override var listener: ActivityCalendarPagerAdapter.Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_calendar_month, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // The grid's day view caches are cleared before the presenter hears of the pause.
        requireView().findViewById<ActivityCalenderPageGridLayout>(R.id.grid).clearAllDayViewCaches()
        presenter.onViewPaused()
    }

    override fun onResume() {
        super.onResume()

        // Re-applies the setup's selected date, which onViewCreated may already have taken from
        // the grid.
        calendarSetup?.let {
            showSelectedDay(it.selectedDate)
        }

        presenter.onViewResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* Set the weekday header. */

        val firstDayOfWeek = VelratoAppBase.firstDayOfWeek
        val calendar = Calendar.getInstance()
        val parent = view as ViewGroup
        val childAt = parent.getChildAt(0) as ViewGroup
        // One header label per column, starting at firstDayOfWeek; with firstDayOfWeek 2 the
        // values run 2 to 8, and the default lenient Calendar turns 8 into the next Sunday, so
        // that label still names the right weekday.
        for (i in 0..6) {
            calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + i)
            val formatted = dateFormatter.formatLocalized(DateFormatter.DateFormat._THU, Timestamp.FACTORY.fromSeconds(calendar.timeInMillis / 1000))

            // Keep at most the first two characters
            val dayText = formatted.substring(0, Math.min(2, formatted.length))
            // Capitalize the first letter of the day, leave the rest untouched
            val capitalized = dayText.substring(0, 1).uppercase(Locale.ROOT) + dayText.substring(1)

            (childAt.getChildAt(i) as TextView).text = capitalized
        }

        calendarSetup?.let { setup ->
            val gridLayout = view.findViewById<ActivityCalenderPageGridLayout>(R.id.grid)

            // The calendar is moved to the 1st of the month and then back to firstDayOfWeek. For
            // example, with a Monday first day and a 1st falling on a Wednesday, the first cell is
            // the Monday two days earlier, from the previous month.
            currentDay.let { currentDay ->
                val currentDayCalendar = currentDay.toCalendar(currentDay)
                currentDayCalendar.set(Calendar.DAY_OF_MONTH, 1)
                // Reading a field makes the calendar settle on the 1st before the weekday is set.
                currentDayCalendar.get(Calendar.DAY_OF_WEEK)
                currentDayCalendar.set(Calendar.DAY_OF_WEEK, VelratoAppBase.firstDayOfWeek)
                // A separate calendar that is advanced one day per cell, leaving currentDay
                // untouched.
                val cal = Timestamp.FACTORY.fromMillis(currentDayCalendar.timeInMillis).let { it.toCalendar(it) }

                // A selection already held by the grid replaces the setup's selection before cells
                // are bound, so the highlight is kept.
                gridLayout.selectedDate?.let {
                    calendarSetup?.selectedDate = it
                }

                // 42 cells make 6 rows of 7, enough for any month since a month spans at most six
                // weeks; the grid needs at least 42 children.
                for (i in 0..41) {
                    val v = gridLayout.getChildAt(i)
                    // A weight of 1 on both the row and column specs lets all cells share the grid
                    // space evenly.
                    val spec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                    val param = GridLayout.LayoutParams(spec, spec)
                    v.layoutParams = param

                    val vh = ActivityCalendarDayViewHolder(
                        view = v
                    )
                    val day = Timestamp.FACTORY.fromMillis(cal.timeInMillis)
                    vh.day = day
                    vh.currentDay = currentDay
                    vh.monthSetup = setup

                    // Only days of the shown month get a number, a click listener and selection
                    // state; days from neighbouring months keep their space but are invisible and
                    // not clickable.
                    when {
                        day.isSameMonth(currentDay) -> {
                            v.findViewById<TextView>(R.id.date).visible()
                            v.findViewById<TextView>(R.id.date).text = day.dayOfMonth.toString()
                            v.findViewById<View>(R.id.day).isClickable = true
                            vh.bindClickListener()

                            if (day.isSameDay(vh.monthSetup.selectedDate)) {
                                vh.showSelected()
                            } else {
                                vh.deselect()
                            }
                        }
                        else -> {
                            v.findViewById<TextView>(R.id.date).invisible()
                            v.findViewById<BrandAwareImageView>(R.id.circle).invisible()
                            v.findViewById<View>(R.id.day).isClickable = false
                        }
                    }

                    cal.add(Calendar.DATE, 1)

                    // Keyed by start of day in seconds, so any timestamp on that day finds this
                    // holder; cells outside the month are stored as well.
                    gridLayout.holders.put(vh.day.startOfDay().toSeconds(), vh)
                }
            }
        }

        // The holders are already filled when the presenter is notified.
        presenter.onViewCreated(this@ActivityCalendarPageFragment)
    }

    override fun showSelectedDay(date: Timestamp) {
        calendarSetup?.selectedDate = date
        // The grid is updated even when there is no setup.
        requireView().findViewById<ActivityCalenderPageGridLayout>(R.id.grid).setNewSelectedDate(date)
    }

    override fun showItems(dayItems: List<MonthCalendarItem>) {
        requireView().findViewById<ActivityCalenderPageGridLayout>(R.id.grid).let { grid ->

            for (item in dayItems) {
                // Items whose day has no cell in this grid are ignored.
                val timestamp = grid.holders[item.dayTimestamp.startOfDay().toSeconds()]
                timestamp?.let { holder ->
                    if (holder.clubFeatures.isNonFitness() && item.type == MonthCalendarItemType.EXERCISE) return@let
                    if (!holder.clubFeatures.isFeatureEnabledByAnyClub(ClubFeatureOption.SCHEDULE) && item.type == MonthCalendarItemType.CLASSES) return@let

                    val resId = when (item.isDone) {
                        true -> item.type.resIdDoneState
                        false -> item.type.resIdUndoneState
                    }

                    // A done item adds its done view only when no undone view of that type is
                    // shown. An undone item replaces a shown done view: the done view is hidden
                    // and removed from the map before the undone view is added. Otherwise the
                    // undone view is simply added.
                    if (item.isDone) {
                        if (!holder.views.containsKey(item.type.resIdUndoneState)) {
                            holder.addView(resId)
                        }
                    } else if (holder.views.containsKey(item.type.resIdDoneState)) {
                        val viewStack = holder.views[item.type.resIdDoneState]!!
                        viewStack.gone()
                        holder.views.remove(item.type.resIdDoneState)
                        holder.addView(item.type.resIdUndoneState)
                    } else {
                        holder.addView(resId)
                    }
                }

            }
        }
    }

    companion object
}
