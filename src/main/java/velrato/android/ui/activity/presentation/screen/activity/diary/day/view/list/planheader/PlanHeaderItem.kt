package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader

import androidx.core.util.Pair

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.selection.Selectable

class PlanHeaderItem(
    val title: String,
    val dayName: String?,
    val planInstanceIds: Pair<Long, Long?>,
    override var isSelected: Boolean = false) : ListItem, Selectable {

    override val viewType get() = 3

    /**
     * The header uses the positive first id while the footer negates it; with id 5, header is 5
     * and footer is -5.
     */
    override val stableId get() = planInstanceIds.first ?: 0L

    override fun select() {
        isSelected = true
    }

    override fun deselect() {
        isSelected = false
    }
}
