package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.view.View

/**
 * Row of a group of linked activities (a superset or circuit). A tap on the row reports the
 * group and the position of the linked activity tapped (the first one for the row itself).
 */
open class LinkedActivitiesItemViewHolder<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>>(
    itemView: View,
    val onItemClickedListener: OnItemClickedListener<InnerItem, Item>,
    private val canSelect: CanSelectLinkedActivitiesItemViewHolder<out InnerItem, in Item>? = null
) : CanMoveActivityItemViewHolder(itemView) {

    lateinit var item: Item

    open fun bind(item: Item) {
        this.item = item
        canSelect?.bind(item)
        itemView.setOnClickListener { onItemClickedListener.onLinkedActivityItemClicked(item, 0) }
    }

    interface OnItemClickedListener<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>> {
        fun onLinkedActivityItemClicked(parent: Item, linkedItemPosition: Int)
    }
}
