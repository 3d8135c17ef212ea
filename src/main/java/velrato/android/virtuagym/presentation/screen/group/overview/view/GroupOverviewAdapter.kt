/*
 * Drives the group overview RecyclerView by handing each position to a delegate chosen by the
 * item's viewType. Items are held in a plain mutable list that callers fill, and init registers
 * view type 1 for sub headers and 2 for groups. Stable IDs come from each item's stableId.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.view

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.adapter.subheader.SubHeaderItemDelegateAdapter

class GroupOverviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    var index: Int = 0
    var count: Int = 0

    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()
    val items: MutableList<ListItem> = ArrayList()

    init {
        // View type 1 is a sub header, view type 2 a group.
        delegateAdapters.put(1, SubHeaderItemDelegateAdapter())
        delegateAdapters.put(2, GroupOverviewItemDelegateAdapter())

        // Provide unique IDs of items.
        setHasStableIds(true)
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long {
        // With stable IDs on, each item's stableId must be unique within the list, or RecyclerView
        // may confuse rows.
        return items[position].stableId
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A view type with no registered delegate leaves the holder unbound instead of failing.
        delegateAdapters[items[position].viewType]?.onBindViewHolder(holder, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If no delegate is registered for viewType, the lookup yields null and the cast throws.
        return delegateAdapters[viewType]?.onCreateViewHolder(parent) as RecyclerView.ViewHolder
    }
}
