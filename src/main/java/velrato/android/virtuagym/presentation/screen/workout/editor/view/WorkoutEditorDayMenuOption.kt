/*
 * Actions offered for a day, each holding the string resource used as its menu label.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import velrato.virtuagym.client.android.R

enum class WorkoutEditorDayMenuOption(
    val nameResId: Int
) {
    DUPLICATE_DAY(R.string.workout_editor_duplicate_day),
    DELETE_DAY(R.string.workout_editor_delete_day),
}
