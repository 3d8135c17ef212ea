/*
 * Supplies a pager with 1000 calendar pages centred on the current date, where each page step
 * moves one day, week, month or year depending on the subclass's interval. getItem turns a
 * position into a Timestamp through timestampForPosition and passes both to the subclass's
 * createFragment.
 */
package velrato.android.common.presentation.widget.calendarviewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import velrato.android.common.data.unit.Timestamp
import java.util.Calendar
import kotlin.math.roundToInt

abstract class CalendarPagerAdapter protected constructor(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * With 1000 pages, 1000 / 2f is 500.0, so position 500 shows the current period.
     */
    val middlePosition: Int
        get() = (count / 2f).roundToInt()

    abstract val interval: Interval

    enum class Interval(val calendarField: Int) {
        DAY(Calendar.DAY_OF_YEAR),
        WEEK(Calendar.WEEK_OF_YEAR),
        MONTH(Calendar.MONTH),
        YEAR(Calendar.YEAR)
    }

    /**
     * @return the amount of calendar pages in the adapter
     */
    override fun getCount(): Int {
        return 1000
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes every page be rebuilt when notifyDataSetChanged is called.
        return POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        return createFragment(timestampForPosition(position), position)
    }

    abstract fun createFragment(timestamp: Timestamp?, position: Int): Fragment

    fun timestampForPosition(position: Int): Timestamp {
        val calendar = Calendar.getInstance()
        // Offsets from now by the distance to the middle page, e.g. position 497 with WEEK goes
        // three weeks back.
        calendar.add(interval.calendarField, position - middlePosition)
        val startMonth = Timestamp.fromCalendar(calendar)
        // YEAR is snapped to the first day of the year.
        return when (interval) {
            Interval.DAY -> startMonth
            Interval.WEEK -> startMonth.startOfWeek()
            Interval.MONTH -> startMonth.startOfMonth()
            Interval.YEAR -> {
                calendar.set(Calendar.DAY_OF_YEAR, 1)
                Timestamp.fromCalendar(calendar).startOfMonth()
            }
        }
    }

    companion object
}
