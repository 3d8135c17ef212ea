/*
 * Backs a ViewPager2 of month pages. Each of the 2,000 positions maps to a month offset from the
 * current month, and each page is a new page fragment that receives that month's timestamp, the
 * shared setup and, if one is set, the listener.
 */
package velrato.android.virtuagym.presentation.screen.activity.calendar.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.db.sql.CommonUtils
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.widget.calendar._page.view.ActivityCalendarPageFragment
import velrato.android.virtuagym.presentation.widget.calendar.view.MonthCalendarSetup
import java.util.Calendar

class ActivityCalendarPagerAdapter constructor(
    fragmentActivity: FragmentActivity,
    private val setup: MonthCalendarSetup
) : FragmentStateAdapter(fragmentActivity) {

    var listener: Listener? = null

    /**
     * Position 1,000 is the middle of the 2,000 pages, which leaves about 1,000 months to scroll
     * back or forward from the current month.
     */
    val basePosition = (2000 / 2)

    interface Listener {
        fun onDateSelected(timestamp: Timestamp)
    }

    /**
     * Position 1,003 adds 3 months and position 998 subtracts 2. Calendar.add keeps the current
     * day and time, clamping the day to the target month's length, and the result is then
     * converted to a Timestamp.
     */
    fun getTimestamp(position: Int): Timestamp {
        val diff = position - basePosition
        val calendar = Calendar.getInstance().apply {
            add(Calendar.MONTH, diff)
        }
        return CommonUtils.timestampFromCalendar(calendar, "calendar", Timestamp.FACTORY)
    }

    override fun createFragment(position: Int): Fragment {
        val date = getTimestamp(position)
        val pageFragment = ActivityCalendarPageFragment()
        val bundle = Bundle()
        bundle.putLong("extra_selected_date", date.toMillis())
        bundle.putSerializable("extra_setup", setup)
        pageFragment.arguments = bundle
        // A listener set after a page has been created never reaches that page; only pages created
        // afterwards get it.
        listener?.let {
            pageFragment.listener = it
        }

        return pageFragment
    }

    override fun getItemCount(): Int {
        return 2_000
    }

    companion object
}
