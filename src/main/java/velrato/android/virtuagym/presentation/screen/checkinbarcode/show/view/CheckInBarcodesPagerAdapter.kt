/*
 * Supplies a pager with fragment pages from a replaceable list. Count and items are read straight
 * from that list, and every page reports no fixed position, so the pager rebuilds all pages
 * whenever it is notified of a change.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import java.util.ArrayList

class CheckInBarcodesPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * Assign a whole new list to change the pages; getCount and getItem index this list directly.
     */
    var fragments: List<Fragment> = ArrayList()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Makes the pager recreate every page whenever the data set changes.
     * @return [PagerAdapter.POSITION_NONE]
     */
    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE
}
