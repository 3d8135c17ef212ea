package velrato.android.common.presentation.widget.tab

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabPagerAdapter
/**
 * @param fragmentManager that'll give tab fragments their lifecycle
 */
(fragmentManager: FragmentManager?) : FragmentStatePagerAdapter(fragmentManager!!) {

    private val titles = SparseArray<String>()
    private val fragments = SparseArray<Fragment>()

    /**
     * Add a single tab to the adapter, but make sure to update the tab strip view afterwards
     * @param title shown on tab
     * @param fragment that's displayed in the tab pager
     */
    fun addTab(title: String, fragment: Fragment) {
        // Keys are the current size, so tabs get consecutive positions 0, 1, 2 in the order added.
        titles.append(titles.size(), title)
        fragments.append(fragments.size(), fragment)
    }

    /**
     * Quickly apply multiple tabs at once, as opposed to using [addTab] multiple times
     * @param tabs that need to be displayed
     */
    fun addTabs(tabs: List<Tab>) {
        for (tab in tabs) {
            titles.append(titles.size(), tab.title)
            fragments.append(fragments.size(), tab.fragment)
        }
    }

    override fun getCount(): Int {
        return fragments.size()
    }

    override fun getItem(position: Int): Fragment {
        // Position must be below getCount(); a missing key returns null, which breaks the non-null
        // return type.
        return fragments.get(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles.get(position)
    }

    override fun getItemPosition(item: Any): Int {
        // Every fragment is treated as changed on a data set change, so the pager rebuilds all
        // pages rather than reusing stale ones.
        return POSITION_NONE
    }
}
