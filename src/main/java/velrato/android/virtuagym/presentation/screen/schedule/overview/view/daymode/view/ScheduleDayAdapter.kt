package velrato.android.virtuagym.presentation.screen.schedule.overview.view.daymode.view

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import velrato.android.virtuagym.presentation.widget.calendar.view.DayAdapter

class ScheduleDayAdapter(context: Context, val listener: ScheduleDayFragment.Listener) : DayAdapter(context) {
    override fun createFragment(position: Int): Fragment {
        // Each page gets its day from its position, and the day travels in the arguments so the
        // fragment can read it back later.
        val dayTimestamp = getDayAt(position)

        val args = Bundle()
        args.putSerializable(ScheduleDayFragment.EXTRA_TIMESTAMP, dayTimestamp)

        val fragment = ScheduleDayFragment()
        fragment.arguments = args
        // The listener is only set here, not saved in the arguments, so a fragment rebuilt by the
        // system will not have it set.
        fragment.listener = listener
        return fragment
    }
}
