/*
 * Feeds the goal dialog's pager, with one page fragment per model in the list it is given. Each
 * fragment gets its model through its arguments, so the fragment can be rebuilt from those
 * arguments alone.
 */
package velrato.android.features.habits.presentation.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class HabitCompletedDialogPagerAdapter(
    fragmentManager: FragmentManager?,
    private val pages: List<HabitCompletedDialogModel>
) : FragmentStatePagerAdapter(fragmentManager!!) {

    override fun getCount(): Int {
        return pages.size
    }

    /**
     * A new fragment is built on every call, carrying the model at that position; an index outside
     * the list throws.
     */
    override fun getItem(position: Int): Fragment {
        val item = pages[position]

        val bundle = Bundle()
        bundle.putSerializable("habit_dialog_page", item)

        val fragment = HabitCompletedDialogPageFragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * POSITION_NONE tells the pager that every existing page is stale, so a data change rebuilds
     * all pages rather than reusing them.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
