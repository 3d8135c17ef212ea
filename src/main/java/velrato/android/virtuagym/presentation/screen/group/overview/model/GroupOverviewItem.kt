/*
 * Holds one group row for the overview list, and the adapter renders it as view type 2.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.model

import velrato.android.common.presentation.adapter.ListItem

class GroupOverviewItem(val id: Int, val name: String, val imageId: String?, val isJoined: Boolean) : ListItem {
    override val stableId: Long
        get() = id.toLong()

    /**
     * This 2 must match the key that GroupOverviewAdapter registers for
     * GroupOverviewItemDelegateAdapter.
     */
    override val viewType: Int = 2
}
