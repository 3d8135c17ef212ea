package velrato.android.virtuagym.presentation.screen.schedule.overview.view.daymode.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import velrato.android.virtuagym.presentation.widget.calendar.view.DayAdapter

class ScheduleDayAdapter(context: Context, val listener: ScheduleDayFragment.Listener) : DayAdapter(context) {
    init {
        // A page fragment the system rebuilt (rotation, process restore) is not made by
        // createFragment; it gets the listener once its view exists, before it loads.
        (context as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is ScheduleDayFragment) f.listener = listener
            }
        }, false)
    }

    override fun createFragment(position: Int): Fragment {
        // Each page gets its day from its position, and the day travels in the arguments so the
        // fragment can read it back later.
        val dayTimestamp = getDayAt(position)

        val args = Bundle()
        args.putSerializable(ScheduleDayFragment.EXTRA_TIMESTAMP, dayTimestamp)

        val fragment = ScheduleDayFragment()
        fragment.arguments = args
        // The listener is not saved in the arguments; a fragment rebuilt by the system gets it
        // from the callback above.
        fragment.listener = listener
        return fragment
    }
}
