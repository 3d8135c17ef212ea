/*
 * Supplies a state-saving fragment pager with a caller-set list of page fragments, returning the
 * fragment at each position and the list size as page count.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class HeartRateViewPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {

    var fragments: List<out Fragment> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
