/*
 * Builds a MultiViewTypeAdapter whose two delegates, keyed by ViewType in a SparseArray, draw the
 * graph row and the metric rows; the base class reaches them through getViewTypeDelegates, and
 * each listener goes straight to its own delegate.
 */
package velrato.android.common.presentation.progress.detail.view.list

import android.util.SparseArray

import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class ProgressDetailAdapter(
    graphItemListener: ProgressDetailGraphItemDelegateAdapter.Listener,
    listItemListener: ProgressDetailListItemDelegateAdapter.Listener
) : MultiViewTypeAdapter() {

    object ViewType {
        const val GRAPH_ITEM = 0
        const val LIST_ITEM = 1
    }

    private val delegates = SparseArray<ViewTypeDelegateAdapter>()

    init {
        val graphItemDelegate = ProgressDetailGraphItemDelegateAdapter(graphItemListener)
        delegates.put(ViewType.GRAPH_ITEM, graphItemDelegate)
        val listItemDelegate = ProgressDetailListItemDelegateAdapter(listItemListener)
        delegates.put(ViewType.LIST_ITEM, listItemDelegate)
        // Stable ids come from each item's stableId, so the delegates must be in place first.
        setHasStableIds(true)
    }

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegates
    }
}
