package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.view.View
import android.widget.CompoundButton
import velrato.android.common.presentation.selection.Selectable
import velrato.android.features.ui.activity.R

/**
 * The checkbox of a linked activities row: checking it selects every activity of the group and
 * tells the listener.
 */
class CanSelectLinkedActivitiesItemViewHolder<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>>(
    val itemView: View,
    val listener: OnCheckBoxChangedListener<InnerItem, Item>
) {
    private var item: Item? = null

    private val checkBox: CompoundButton
        get() = itemView.findViewById(R.id.linked_activities_checkbox)

    fun bind(item: Item) {
        this.item = item
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            item.linkedActivities.forEach { it.setSelected(isChecked) }
            listener.onLinkedActivityChecked(item, isChecked)
        }
    }

    fun select(item: Item) {
        bind(item)
        updateSelection()
    }

    /**
     * Shows the group's selection on the checkbox, when the group knows it, without reporting it back as a change
     * (it runs while the list binds, where a report refreshed the bottom menu inside the layout pass, leaving its items unlaid).
     */
    fun updateSelection() {
        val item = item ?: return
        checkBox.setOnCheckedChangeListener(null)
        (item as? Selectable)?.let { checkBox.isChecked = it.isSelected }
        bind(item)
    }

    fun onRecycled() {
        checkBox.setOnCheckedChangeListener(null)
        item = null
    }

    interface OnCheckBoxChangedListener<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>> {
        fun onLinkedActivityChecked(item: Item, isChecked: Boolean)
    }
}
