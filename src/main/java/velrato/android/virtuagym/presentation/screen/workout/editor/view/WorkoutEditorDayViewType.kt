/*
 * View-type keys for the day strip: day tiles are 0, add-day is 1.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

object WorkoutEditorDayViewType {
    const val VIEW_TYPE_DAY = 0
    const val VIEW_TYPE_ADD_DAY = VIEW_TYPE_DAY + 1
}
