package velrato.android.virtuagym.presentation.screen.workout.editor.view

import velrato.android.common.presentation.adapter.ListItem

/**
 * The stable id is derived from dayNumber, not dayId, so renumbering days changes their ids.
 */
class WorkoutEditorDayListItem(
    val dayId: Int,
    var dayNumber: Int,
    var selected: Boolean = false
) : ListItem {
    /**
     * With VIEW_TYPE_DAY = 0, day 3 gets the stable id Long.MIN_VALUE + 3.
     */
    override val viewType get() = WorkoutEditorDayViewType.VIEW_TYPE_DAY

    // Day ids count up from Long.MIN_VALUE, away from the add-day item's Long.MAX_VALUE
    override val stableId get() = WorkoutEditorDayViewType.VIEW_TYPE_DAY + Long.MIN_VALUE + dayNumber
}
