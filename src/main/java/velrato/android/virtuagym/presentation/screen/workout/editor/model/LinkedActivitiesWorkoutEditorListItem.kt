/*
 * Wraps a group of linked editor activity items as one selectable list entry, positioned by the
 * day index of the group's first item.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.common.presentation.selection.Selectable
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem

class LinkedActivitiesWorkoutEditorListItem(linkedActivities: List<WorkoutEditorActivityItem>) :
    LinkedActivitiesListItem<WorkoutEditorActivityItem>(linkedActivities),
    WorkoutEditorActivityListItem,
    Selectable {
    /**
     * Expects a non-empty group, since index 0 is read; an empty list would throw.
     */
    override val position: Int
        get() = linkedActivities[0].dayIndex

    override fun select() {
        selected = true
    }

    override fun deselect() {
        selected = false
    }

    override fun isSelected(): Boolean = selected

    /**
     * Starts deselected; only select and deselect change it.
     */
    private var selected: Boolean = false
}
