/*
 * Maps pager positions to days counted from today: position 10000 is today and each step is one
 * day. getDayAt reads the current time on every call, so the same position gives a later day once
 * the date changes. The context must be a FragmentActivity, or the constructor cast throws.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import velrato.android.common.data.unit.Timestamp
import java.util.Calendar

open class DayAdapter(context: Context) : FragmentStateAdapter(context as FragmentActivity) {

    override fun getItemCount(): Int = 20000 // Roughly 55 years of days, centred on today.

    /**
     * 20000 / 2 = 10000.
     */
    val centerPosition: Int = itemCount / 2

    open fun getDayAt(position: Int): Timestamp {
        // Example: position 10003 gives offset 3, three days after now; 9999 gives yesterday.
        val offset = position - centerPosition
        val now = Calendar.getInstance()
        now.add(Calendar.DAY_OF_YEAR, offset)
        return Timestamp.fromCalendar(now)
    }

    open fun positionOf(day: Timestamp): Int {
        // Inverse of getDayAt: a day two days ahead maps to 10002.
        return (centerPosition + Timestamp.now().daysUntil(day))
    }

    override fun createFragment(position: Int): Fragment {
        return Fragment() // No default content
    }
}
