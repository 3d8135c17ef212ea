/*
 * Pager adapter over a list of banner fragments that the caller replaces wholesale and then
 * announces with notifyDataSetChanged.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Displays club banners.
 */
class ClubBannerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    var fragments: List<Fragment> = ArrayList()
    override fun getCount() = fragments.size
    override fun getItem(position: Int) = fragments[position]
    /**
     * POSITION_NONE makes the pager drop and recreate every page on each change, so a new list
     * never shows old fragments.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
