/*
 * Holds the settings for activity rows: display flags, optional click and checkbox listeners, and
 * a factory that builds holders from inflated views. The setters return the builder so calls can
 * be chained. The adapter reads wideLayout and calls createViewHolder, and each holder copies the
 * flags and listeners when it is built. Subclasses can override createViewHolder to return other
 * holders.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import android.view.View

open class ActivityListItemViewHolderBuilder<Item : ActivityListItem> {

    var checkBoxEnabled: Boolean = false
    var cardElevated: Boolean = false
    var wideLayout: Boolean = false

    /**
     * The private setter means listeners can only be set through the chaining setters below.
     */
    var onItemClickedListener: OnItemClickedListener<Item>? = null
        private set
    var onCheckBoxChangedListener: OnCheckBoxChangedListener<Item>? = null
        private set

    fun setOnItemClickedListener(onItemClickedListener: OnItemClickedListener<Item>): ActivityListItemViewHolderBuilder<Item> {

        this.onItemClickedListener = onItemClickedListener
        return this
    }

    fun setOnCheckBoxChangedListener(onCheckBoxChangedListener: OnCheckBoxChangedListener<Item>): ActivityListItemViewHolderBuilder<Item> {

        // Registering a checkbox listener also shows the checkbox, since the listener is attached
        // only in that mode.
        this.checkBoxEnabled = true
        this.onCheckBoxChangedListener = onCheckBoxChangedListener
        return this
    }

    interface OnItemClickedListener<Item : ActivityListItem> {

        fun onItemClicked(item: Item)
    }

    interface OnCheckBoxChangedListener<Item : ActivityListItem> {

        fun onCheckBoxChanged(item: Item, isChecked: Boolean)
    }

    interface IActivityListItemViewHolder {

        fun bind(item: ActivityListItem)

        /** Re-applies the checkbox state of the bound item. */
        fun refreshCheckBox() {}
    }

    /**
     * Overrides must return a RecyclerView.ViewHolder that also implements
     * IActivityListItemViewHolder, because the adapter casts the result to both types.
     */
    open fun createViewHolder(itemView: View): IActivityListItemViewHolder {
        @Suppress("UNCHECKED_CAST")
        return ActivityListItemViewHolder(itemView, this as ActivityListItemViewHolderBuilder<ActivityListItem>)
    }

    companion object
}
