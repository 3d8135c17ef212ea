/*
 * Builds the ordered list of home tabs, creating a new fragment for each tab on every call. Each
 * call overwrites tabs with the list it returns and also records the community item. The community
 * item stays null when the community feature is off, so callers can find that tab without
 * searching the list.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.model

import android.app.Activity
import androidx.core.content.ContextCompat
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenFragment
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment
import velrato.android.virtuagym.presentation.screen.home.me.view.HomeMeFragment
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Builds the bottom navigation tabs of the home screen from the features of the user's clubs. The
 * account tab always comes last, so it carries the unread notifications badge.
 */
class HomeScreenTabsInteractor @Inject constructor() {
    @Inject lateinit var activity: Activity
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var userDetails: UserDetails

    var tabs: List<BottomNavigationItem> = emptyList()
        private set

    var communityNavItem: BottomNavigationItem? = null
        private set

    fun getClubModifiedNavigationItems(): MutableList<BottomNavigationItem> {
        val items = mutableListOf<BottomNavigationItem>()
        // Reset on every build, so a rebuild without community leaves null instead of the previous
        // item.
        communityNavItem = null
        // Examples: with custom home off and community on, the result is My plan, Explore,
        // Community, Account (four tabs); with both on, there are five tabs, starting with Home.
        if (clubFeatures.isCustomHomeScreenEnabled) {
            items += createItem(CustomHomeScreenFragment(), R.string.home, R.drawable.ic_tab_home)
        }
        items += createItem(HomeMyPlanFragment(), R.string.my_plan, R.drawable.ic_plan)
        items += createItem(HomeExploreFragment(), R.string.explore, R.drawable.ic_tab_explore)
        if (clubFeatures.isCommunityEnabled) {
            communityNavItem = createItem(HomeCommunityFragment(), R.string.community, R.drawable.ic_tab_community)
            items += communityNavItem!!
        }
        items += createItem(HomeMeFragment(), R.string.account, R.drawable.ic_tab_account)
        // tabs refers to the same list object that is returned, so later changes the caller makes
        // to the returned list also show through tabs.
        tabs = items
        return items
    }

    /**
     * The resolved title is passed in both string slots, and every tab gets the same pair of
     * push-in and push-out animations.
     */
    private fun createItem(view: BottomNavigationItem.BottomNavItemView, titleId: Int, iconId: Int): BottomNavigationItem {
        val title = activity.getString(titleId)
        return BottomNavigationItem(
            view,
            title,
            ContextCompat.getDrawable(activity, iconId),
            title,
            R.anim.push_in_from_background_right,
            R.anim.push_out_to_right,
        )
    }
}
