package velrato.android.virtuagym.presentation.widget.calendar._page.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.gridlayout.widget.GridLayout
import velrato.android.common.data.unit.Timestamp
import velrato.virtuagym.client.android.R

/**
 * Month grid of an activity calendar page: six weeks of seven day cells, each bound to an
 * ActivityCalendarDayViewHolder keyed by the start-of-day seconds of its day.
 */
class ActivityCalenderPageGridLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridLayout(context, attrs) {

    val holders = HashMap<Long, ActivityCalendarDayViewHolder>()
    var selectedDate: Timestamp? = null

    init {
        columnCount = 7
        repeat(42) { LayoutInflater.from(context).inflate(R.layout.view_calendar_month_day, this, true) }
    }

    /** Highlights the cell of the given day and clears the others of this month. */
    fun setNewSelectedDate(date: Timestamp) {
        selectedDate = date
        holders.values.filter { it.day.isSameMonth(it.currentDay) }.forEach { if (it.day.isSameDay(date)) it.showSelected() else it.deselect() }
    }

    /** Removes the activity markers of every day, so the next load draws them afresh. */
    fun clearAllDayViewCaches() = holders.values.forEach { it.clearViews() }
}
