/*
 * Shows body metrics as a header, checkable metric rows and a divider, each built by the delegate
 * registered under view type 0, 1 or 2. It also takes drag moves from BodyMetricsDragHelper and
 * reorders rows, while checkbox changes go from the item delegate straight to the Listener.
 */
package velrato.android.common.presentation.progress.selector.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.progress.selector.model.BodyMetricsListItem

class BodyMetricsAdapter(val listener: Listener) : MultiViewTypeAdapter(), BodyMetricsDragHelper.Listener {
    var delegateAdapters: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    init {
        setHasStableIds(false)
        delegateAdapters.put(0, BodyMetricsHeaderDelegateAdapter())
        delegateAdapters.put(1, BodyMetricsItemDelegateAdapter(listener))
        delegateAdapters.put(2, BodyMetricsDividerDelegateAdapter())
    }

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegateAdapters
    }

    override fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        // Drag & drop is only allowed onto items of the selected section
        val toItem = items[toPosition] as? BodyMetricsListItem
        // Example: with rows [header, A selected, B selected, divider], moving 1 to 2 gives
        // [header, B, A, divider]; moving 2 to 3 returns false because the divider is not a
        // BodyMetricsListItem.
        if (toItem == null || !toItem.isSelected) return false

        val bodyMetricsListItem = items[fromPosition] as BodyMetricsListItem

        // Re-insert a copy of the moved item
        val copiedObject = BodyMetricsListItem(
            bodyMetricsListItem.bodyMetrics,
            bodyMetricsListItem.isSelected
        )

        items.removeAt(fromPosition)
        items.add(toPosition, copiedObject)
        notifyItemMoved(fromPosition, toPosition)

        return true
    }

    interface Listener {
        fun onItemCheckedChanged(item: BodyMetricsListItem, isChecked: Boolean)
    }
}
