/*
 * Inner adapter of the joined-groups card. It sends each item to a delegate keyed by the item's
 * view type: 0 goes to the group delegate and 1 to the "more" delegate.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.view

import android.util.SparseArray

import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class GroupCardItemAdapter : MultiViewTypeAdapter() {

    private var delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()

    init {
        delegateAdapters.put(
            GroupCardViewType.CARD_TYPE_GROUP,
            GroupCardGroupItemDelegateAdapter(),
        )
        delegateAdapters.put(
            GroupCardViewType.CARD_TYPE_MORE,
            GroupCardMoreItemDelegateAdapter(),
        )
        // RecyclerView throws if setHasStableIds is called after an observer is registered.
        // Calling it here in init runs it before any observer can attach.
        setHasStableIds(true)
    }

    override fun getViewTypeDelegates() = delegateAdapters
}
