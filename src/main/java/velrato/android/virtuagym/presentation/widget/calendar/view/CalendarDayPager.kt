/*
 * Wraps a ViewPager2 of day fragments that opens on today and reports each newly selected page as
 * a Timestamp through pageListener. Button and confirmation events from the page fragments reach
 * this view's listener property through a forwarding object. The forwarder reads listener at the
 * moment of each event, so the listener can be set or replaced after construction; while it is
 * null, events are dropped.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.virtuagym.client.android.R

class CalendarDayPager(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    private lateinit var adapter: CalendarDayAdapter

    var pageListener: ((Timestamp) -> Unit)? = null
    var listener: CalendarDayPageFragment.Listener? = null

    init {
        View.inflate(context, R.layout.widget_day_pager, this)
        // The adapter gets a forwarder, not the listener itself, because listener is still null
        // while init runs.
        adapter = CalendarDayAdapter(
            context,
            object : CalendarDayPageFragment.Listener {
                override fun onNoContentActionClicked() {
                    listener?.onNoContentActionClicked()
                }

                override fun onConfirmationRequested(confirmationText: String) {
                    listener?.onConfirmationRequested(confirmationText)
                }
            },
        )

        findViewById<ViewPager2>(R.id.day_pager_inner).adapter = adapter
        // Jumps straight to the centre without animation; DayAdapter maps the centre position to
        // today.
        findViewById<ViewPager2>(R.id.day_pager_inner).setCurrentItem(adapter.centerPosition, false)
        findViewById<ViewPager2>(R.id.day_pager_inner).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The page position is turned back into a day with the same mapping the fragments
                // were built from.
                pageListener?.invoke(adapter.getDayAt(position))
            }
        })
    }

    inner class CalendarDayAdapter(context: Context, val listener: CalendarDayPageFragment.Listener) : DayAdapter(context) {
        override fun createFragment(position: Int): Fragment {
            val day = getDayAt(position)
            val args = Bundle().apply {
                // The day goes into the arguments Bundle, which, unlike the listener field set
                // below, is kept when the fragment is recreated.
                putSerializable("extra_timestamp", day)
            }
            return CalendarDayPageFragment().apply {
                arguments = args
                // Set directly on the instance; a fragment recreated from saved state finds the
                // pager's listener itself.
                this.listener = this@CalendarDayAdapter.listener
            }
        }
    }
}
