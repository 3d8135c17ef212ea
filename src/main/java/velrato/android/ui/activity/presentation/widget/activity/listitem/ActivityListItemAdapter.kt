/*
 * Shows a list of activity items in a RecyclerView, inflating one shared row layout and handing
 * holder creation to a builder. setItems swaps the backing list and forces a full rebind. Stable
 * ids come from each item's id, so the RecyclerView can keep holders matched to items. Binding
 * casts each holder to the builder's holder interface and passes it the item at that position.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.features.ui.activity.R

open class ActivityListItemAdapter<Item : ActivityListItem>(
        private val viewHolderBuilder: ActivityListItemViewHolderBuilder<out Item>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IActivityListItemAdapter<Item> {

    private var itemList: MutableList<Item> = mutableListOf()
    val items: MutableList<Item>
        get() = itemList

    override fun setItems(items: List<Item>) {
        // When the cast succeeds the passed list is kept by reference, so the adapter and the
        // caller share it; otherwise a mutable copy is taken.
        itemList = items as? MutableList<Item> ?: items.toMutableList()
        notifyDataSetChanged()
    }

    fun replaceItems(items: MutableList<Item>) = setItems(items)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActivityListItemViewHolderBuilder.IActivityListItemViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_activity_list_item, parent, false)

        if (viewHolderBuilder.wideLayout) {
            // A wide row takes 72.5% of the parent's measured width, so a 1000 px parent gives a
            // 725 px row.
            view.layoutParams.width = (parent.measuredWidth * 0.725f).toInt()
        }

        return viewHolderBuilder.createViewHolder(view) as RecyclerView.ViewHolder
    }

    init {
        // With stable ids, each item's id must be unique within the list, because getItemId
        // returns that id directly.
        setHasStableIds(true)
    }
}
