/*
 * The add-day entry: view type 1 matches VIEW_TYPE_ADD_DAY, and its stable id is fixed.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import velrato.android.common.presentation.adapter.ListItem

class WorkoutEditorAddDayItem : ListItem {
    override val viewType get() = 1

    override val stableId get() = Long.MAX_VALUE
}
