/*
 * List item contract for the workout editor that adds an integer position.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.common.presentation.adapter.ListItem

interface WorkoutEditorActivityListItem : ListItem {
    val position: Int
}
