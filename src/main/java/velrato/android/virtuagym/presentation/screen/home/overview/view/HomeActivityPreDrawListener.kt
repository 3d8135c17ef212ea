/*
 * Selects the first bottom navigation item once, just before the view's first draw, if the
 * activity's adapter exists by then.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.view

import android.view.View
import android.view.ViewTreeObserver

import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem

class HomeActivityPreDrawListener(private val activity: HomeActivity, private val view: View) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removing itself first makes this run only once, and returning true lets the current draw
        // go ahead.
        view.viewTreeObserver.removeOnPreDrawListener(this)

        // homeAdapter is lateinit and may not be set yet
        val adapter = try {
            activity.homeAdapter
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        (adapter?.getItem(0) as BottomNavigationItem.BottomNavItemView?)?.onSelected()

        return true
    }
}
