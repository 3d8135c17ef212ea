/*
 * RecyclerView adapter that sends each row to a delegate chosen by the item's viewType. Subclasses
 * supply the delegates in a SparseArray keyed by view type, and both create and bind look them up
 * there. Stable IDs are switched on, so every item's stableId must be unique in the list.
 */
package velrato.android.common.presentation.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class MultiViewTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<ListItem> = ArrayList()
        /**
         * Renamed because the property setter would otherwise share the JVM signature
         * setItems(List) with the function below.
         */
        @JvmName("assignItems") set

    init {
        setHasStableIds(true)
    }

    open fun getItem(position: Int): ListItem {
        return items[position]
    }

    abstract fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter>

    open fun setItems(items: List<ListItem>) {
        // The list is copied, so later changes to the caller's list don't reach the adapter.
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].stableId

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A view type with no registered delegate is left unbound.
        getViewTypeDelegates().get(getItemViewType(position))?.bindViewHolder(holder, items[position])
    }

    /**
     * If no delegate exists for viewType, the null result fails the cast and throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            getViewTypeDelegates().get(viewType)?.createViewHolder(parent) as RecyclerView.ViewHolder

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is LifecycleBoundViewHolder) {
            holder.onRecycled()
        }
        super.onViewRecycled(holder)
    }
}
