/*
 * Header row data for a group's detail list. View type 0 matches the delegate that
 * GroupDetailAdapter registers at key 0, and Int.MIN_VALUE serves as a fixed stable id.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.model

import velrato.android.common.domain.api.groupmember.jsonmodel.GroupMemberJsonModel
import velrato.android.common.presentation.adapter.ListItem

class GroupHeaderItem(
        val amountOfMembers: Int,
        val isGroupJoined: Boolean,
        val groupDescription: String?,
        val members: List<GroupMemberJsonModel>
) : ListItem {
    override val viewType: Int get() = 0

    override val stableId: Long get() = Int.MIN_VALUE.toLong()
}
