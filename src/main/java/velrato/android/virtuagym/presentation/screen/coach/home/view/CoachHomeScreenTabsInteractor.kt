/*
 * Builds the three bottom navigation items of the coach home, in the order clients, library,
 * account. Each item gets a new fragment instance, with its title and icon taken from resources of
 * the injected activity. Every call creates fresh fragments, so calling it twice yields two
 * separate sets of tabs.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.view

import android.app.Activity
import androidx.core.content.ContextCompat
import velrato.android.virtuagym.presentation.screen.coach.home.account.view.CoachHomeAccountFragment
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/** Bottom navigation tabs of the coach home screen: clients first, then the library and the account. */
class CoachHomeScreenTabsInteractor @Inject constructor() {

    @Inject lateinit var activity: Activity

    fun getNavigationItems(): List<BottomNavigationItem> = listOf(
        createItem(CoachHomeClientListFragment(), R.string.clients, R.drawable.ic_person),
        createItem(CoachHomeLibraryFragment(), R.string.coach_tab_library, R.drawable.ic_plan),
        createItem(CoachHomeAccountFragment(), R.string.account, R.drawable.ic_tab_account)
    )

    private fun createItem(view: BottomNavigationItem.BottomNavItemView, titleId: Int, iconId: Int): BottomNavigationItem {
        // The same string is passed as both title arguments, and every tab gets the same in and
        // out animations.
        val title = activity.getString(titleId)
        return BottomNavigationItem(view, title, ContextCompat.getDrawable(activity, iconId), title,
            R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }
}
