/*
 * Trailing "more" entry of the groups card. Its view type 1 matches CARD_TYPE_MORE, and its stable
 * id is Int.MAX_VALUE widened to Long.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model

import velrato.android.common.presentation.adapter.ListItem

class GroupCardMoreItem : ListItem {
    override val stableId get() = Int.MAX_VALUE.toLong()
    override val viewType get() = 1
}
