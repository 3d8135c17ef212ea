package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.common.presentation.adapter.ListItem

/**
 * Base list item for a group of linked activities, shown with view type 2.
 */
open class LinkedActivitiesListItem<Item>(
    val linkedActivities: List<Item>
) : ListItem where Item : LinkableActivityListItem {

    override val viewType: Int get() = 2

    val items: List<Item>
        get() = linkedActivities

    /**
     * A linked activity list item can contain multiple items, so its stable id is derived
     * from all of its contained items.
     */
    override val stableId: Long get() = this.linkedActivities.sumOf { it.duration() }
}
