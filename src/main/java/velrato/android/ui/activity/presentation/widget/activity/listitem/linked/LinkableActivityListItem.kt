package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.common.presentation.adapter.ListItem

/**
 * Contract for rows that can be grouped into a linked block; duration also feeds the block's
 * stable id.
 */
interface LinkableActivityListItem: ListItem {
    fun isDefaultMode(): Boolean

    fun setSelected(selected: Boolean)

    fun isSelectable(): Boolean

    fun duration(): Long

    val isReorderable: Boolean

    /** Whether the row is linked to the next one. */
    val isChecked: Boolean
}
