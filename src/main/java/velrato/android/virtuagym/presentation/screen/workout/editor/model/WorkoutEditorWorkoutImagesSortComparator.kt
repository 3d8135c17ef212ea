/*
 * Sorts image items selected-first: negating the flag gives selected items false, which compares
 * lower than true.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

class WorkoutEditorWorkoutImagesSortComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues(!(o1 as WorkoutEditorImageItem).selected, !(o2 as WorkoutEditorImageItem).selected)
    }
}
