/*
 * Supplies the two pages of the social search pager: a member search fragment at index 0 and a
 * group search fragment at index 1. Tab titles follow the same order and come from string
 * resources. The flag given at construction is passed to every group page the adapter creates.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.view.SearchGroupsFragment
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view.SearchUsersFragment
import velrato.virtuagym.client.android.R

class SocialSearchPageAdapter(
        val context: Context,
        fragmentManager: FragmentManager?,
        showOnlyJoinedGroupsAllowedToPostIn: Boolean
) : FragmentStatePagerAdapter(fragmentManager!!) {

    /**
     * Kept so that each group fragment, including one rebuilt by the state adapter, receives the
     * same flag.
     */
    val showOnlyGroupsAllowedToPost: Boolean = showOnlyJoinedGroupsAllowedToPostIn

    override fun getItem(position: Int): Fragment {
        // Positions beyond 1 fall back to the groups page, although getCount keeps positions to 0
        // and 1.
        return when (position) {
            // The member page searches all members, not only followed ones, and is not placed
            // inside a fragment wrapper.
            0 -> SearchUsersFragment.newInstance(isFollowedOnlySearch = false, isInFragmentWrapper = false)
            1 -> SearchGroupsFragment.newInstance(showOnlyGroupsAllowedToPost = showOnlyGroupsAllowedToPost)
            else -> SearchGroupsFragment.newInstance(showOnlyGroupsAllowedToPost = showOnlyGroupsAllowedToPost)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.resources.getString(R.string.members)
            1 -> context.resources.getString(R.string.groups)
            else -> context.resources.getString(R.string.groups)
        }
    }

    override fun getCount(): Int {
        // Must match the positions handled in getItem and getPageTitle.
        return 2
    }
}
