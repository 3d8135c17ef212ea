/*
 * Folds runs of linked activity rows in a flat list into single group items made by the caller's
 * factory, keeping all other items in order. A reorderable linkable item whose isChecked is true
 * opens or extends a run, and the first unchecked reorderable one after it joins and closes the
 * run. A run still open when the list ends becomes a group too. group runs the same pass under a
 * second name.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import javax.inject.Inject

class LinkedActivitiesListItemGrouper @Inject constructor() {

    fun groupLinkedActivities(
        items: List<ListItem>,
        createLinkedItem: (
            List<LinkableActivityListItem>
        ) -> LinkedActivitiesListItem<out LinkableActivityListItem>
    ): List<ListItem> {
        val mappedItems = ArrayList<ListItem>()
        var linkedItems: MutableList<LinkableActivityListItem> = arrayListOf()
        var isLinking = false
        // Checked items open or extend a linked group; the next unchecked item closes it.
        items.forEach {
            // Only reorderable linkable items take part; anything else, including an item met
            // while a run is open, goes straight to the output and so lands ahead of the group it
            // interrupted.
            if (it is LinkableActivityListItem && it.isReorderable) {
                if (it.isChecked) {
                    if (!isLinking) {
                        // A fresh list for each run, so a list already handed to createLinkedItem
                        // is never appended to.
                        linkedItems = arrayListOf()
                        isLinking = true
                    }
                    linkedItems.add(it)
                } else if (!it.isChecked && isLinking) {
                    linkedItems.add(it)
                    mappedItems.add(createLinkedItem(linkedItems))
                    isLinking = false
                } else {
                    mappedItems.add(it)
                }
            } else {
                mappedItems.add(it)
            }
        }
        // Example: a list ending with a checked D gives a last group that ends with D and has no
        // closing item.
        if (isLinking) {
            mappedItems.add(createLinkedItem(linkedItems))
        }
        return mappedItems
    }

    /** Same as [groupLinkedActivities]. */
    fun group(
        items: List<ListItem>,
        createLinkedItem: (List<LinkableActivityListItem>) -> LinkedActivitiesListItem<out LinkableActivityListItem>
    ): List<ListItem> = groupLinkedActivities(items, createLinkedItem)
}
