/*
 * One joined group shown in the groups card. Its view type 0 matches CARD_TYPE_GROUP.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model

import velrato.android.common.presentation.adapter.ListItem

class GroupCardGroupItem(
    val id: Int,
    val name: String,
    imageId: String?,
) : ListItem {

    override val viewType get() = 0
    override val stableId get() = id.toLong()
    /**
     * A null image id is turned into an empty string, so this property is never null.
     */
    val imageId = imageId ?: ""
}
