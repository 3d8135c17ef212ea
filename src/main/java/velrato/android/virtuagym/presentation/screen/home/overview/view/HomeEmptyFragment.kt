/*
 * Provides a blank fragment for a bottom navigation slot. It implements every BottomNavItemView
 * callback as a no-op, so selection, titles, animations and bar hiding have no effect on it.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.view

import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment

import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem

class HomeEmptyFragment : Fragment(), BottomNavigationItem.BottomNavItemView {
    override fun onSelected() {}
    override fun onDeselected() {}
    override fun setTitle(title: String) {}
    override fun setInAnimation(@AnimRes animation: Int) {}
    override fun setOutAnimation(@AnimRes animation: Int) {}
    override fun hideBar() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
