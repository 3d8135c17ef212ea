package velrato.android.ui.activity.presentation.widget.activity.listitem

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.presentation.selection.Selectable

/**
 * Selection state lives in isChecked; subclasses can turn selection off or change the shown
 * subtitle.
 */
open class ActivityListItem(
        val uniqueLocalId: Long,
        val thumbnailImageId: String?,
        val thumbnailFallbackResId: Int,
        val title: String?,
        val subtitle: String?,
        val equipment: String?,
        val isPro: Boolean,
        open var isChecked: Boolean,
        val type: Int?,
        val activity: Activity?,
        var showAnimations: Boolean = true
) : Selectable {

    open val id: Long
        get() = uniqueLocalId

    /** Whether the activity was added on its own, outside a planned workout. */
    open val isUnplanned: Boolean
        get() = false

    /** Whether the row can be moved and linked to its neighbours. */
    open val isReorderable: Boolean
        get() = false

    override fun isSelected(): Boolean = isChecked

    /**
     * Does nothing when the item is not selectable, so an unselectable item keeps its checked
     * state.
     */
    override fun select() {
        if (isSelectable()) {
            isChecked = true
        }
    }

    override fun deselect() {
        if (isSelectable()) {
            isChecked = false
        }
    }

    open fun isSelectable() = true

    /** Whether the row is in its default (not action) mode; linkable rows implement this. */
    open fun isDefaultMode(): Boolean = true

    open fun setSelected(selected: Boolean) {
        if (selected) select() else deselect()
    }

    /** Planned duration of the activity in seconds; 0 without an activity. */
    open fun duration(): Long = activity?.duration?.totalSeconds?.toLong() ?: 0L

    open fun displaySubtitle(): String? = subtitle
}
