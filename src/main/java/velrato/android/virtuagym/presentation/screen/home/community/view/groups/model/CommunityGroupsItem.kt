/*
 * One outer-list row that wraps the rows of the joined-groups card.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model

import velrato.android.common.presentation.adapter.ListItem

class CommunityGroupsItem(groupItems: List<ListItem>) : ListItem {

    override val viewType get() = 0

    /**
     * These are the inner rows. CommunityGroupsItemDelegateAdapter copies them into the card's
     * adapter on each bind.
     */
    var items = groupItems

    override val stableId get() = Long.MIN_VALUE
}
