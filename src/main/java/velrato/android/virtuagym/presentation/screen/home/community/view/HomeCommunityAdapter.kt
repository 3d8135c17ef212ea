/*
 * Builds the adapter for the community home list by taking the view-type delegates of a
 * StreamAdapter and adding a groups delegate and a compose delegate to them. The base
 * MultiViewTypeAdapter can then render stream items and the two community-specific rows in one
 * list.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.community.view.compose.view.CommunityComposeItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.view.CommunityGroupsItemDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamAdapter
import javax.inject.Inject

class HomeCommunityAdapter @Inject constructor() : MultiViewTypeAdapter() {

    /**
     * The delegates are read from this instance each time getViewTypeDelegates runs.
     */
    val streamAdapter = StreamAdapter()

    /**
     * SparseArray.put replaces any entry already stored under the same key, so a stream delegate
     * under key 0 or 1 would be replaced by the groups or compose delegate.
     */
    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        val delegates = streamAdapter.delegates
        delegates.put(HomeCommunityAdapterViewType.GROUPS, CommunityGroupsItemDelegateAdapter())
        delegates.put(HomeCommunityAdapterViewType.COMPOSE, CommunityComposeItemDelegateAdapter())
        return delegates
    }
}
