/*
 * Holds a plan header row's title, optional day name and plan instance ids, plus a selection flag
 * that select and deselect switch.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader

import androidx.core.util.Pair

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.selection.Selectable

class PlanHeaderItem(
    val title: String,
    val dayName: String?,
    val planInstanceIds: Pair<Long, Long?>,
    private var selected: Boolean = false) : ListItem, Selectable {

    override fun isSelected() = selected

    override val viewType get() = 3

    /**
     * If the first id arrives as null, the stable id falls back to 0.
     */
    override val stableId get() = planInstanceIds.first ?: 0L

    override fun select() {
        selected = true
    }

    override fun deselect() {
        selected = false
    }
}
