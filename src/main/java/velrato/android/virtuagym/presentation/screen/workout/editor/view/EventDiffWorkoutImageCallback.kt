/*
 * Lets DiffUtil match image items by idNumber and count them unchanged while their selected flags
 * are equal.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import androidx.recyclerview.widget.DiffUtil
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorImageItem

class EventDiffWorkoutImageCallback : DiffUtil.ItemCallback<WorkoutEditorImageItem>() {
    override fun areItemsTheSame(oldItem: WorkoutEditorImageItem, newItem: WorkoutEditorImageItem) =
            oldItem.idNumber == newItem.idNumber

    /**
     * Only selection counts as content, so changes to any other field of a matched item cause no
     * rebind.
     */
    override fun areContentsTheSame(oldItem: WorkoutEditorImageItem, newItem: WorkoutEditorImageItem) =
            oldItem.selected == newItem.selected
}
