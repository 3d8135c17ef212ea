/*
 * Sets up the multi-type list adapter for search results by mapping each view type to the delegate
 * that creates and binds its rows, passing each delegate its own listener.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class ExploreSearchResultAdapter(
    headerListener: ExploreSearchHeaderItemViewHolder.Listener,
    itemListener: ExploreSearchResultItemViewHolder.Listener,
    clearRecentListener: ExploreSearchClearRecentItemViewHolder.Listener
) : MultiViewTypeAdapter() {
    private val viewTypeDelegates = SparseArray<ViewTypeDelegateAdapter>()

    override fun getViewTypeDelegates() = viewTypeDelegates

    init {
        // Stable ids are off; header and result items all report stableId 0L.
        setHasStableIds(false)
        // Keys are the view types of the header, result and clear-recent items
        viewTypeDelegates.put(0, ExploreSearchHeaderItemDelegateAdapter(headerListener))
        viewTypeDelegates.put(1, ExploreSearchResultItemDelegateAdapter(itemListener))
        viewTypeDelegates.put(2, ExploreSearchClearRecentItemDelegateAdapter(clearRecentListener))
    }
}
