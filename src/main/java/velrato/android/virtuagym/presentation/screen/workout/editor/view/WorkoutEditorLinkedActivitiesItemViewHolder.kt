package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.view.View
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem

/**
 * The selector given here is also passed to the superclass, so selection and binding act on one
 * object.
 */
class WorkoutEditorLinkedActivitiesItemViewHolder(
        itemView: View,
        onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>,
        val selector: CanSelectLinkedActivitiesItemViewHolder<out WorkoutEditorActivityItem, in LinkedActivitiesWorkoutEditorListItem>
) : LinkedActivitiesItemViewHolder<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>(itemView, onItemClickedListener, selector), SelectableViewHolder {

    /**
     * Selection refresh is handled by the shared selector.
     */
    override fun updateSelection() = selector.updateSelection()
}
