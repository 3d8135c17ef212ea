/*
 * Row holder for a group of linked activities in the editor, with a check box for selecting the
 * group. It extends the shared linked-activities holder and also passes the selector to it.
 * Selection refreshes go to that selector, so the selection state is handled there.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.view.View
import android.widget.TextView
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import velrato.virtuagym.client.android.R

class WorkoutEditorLinkedActivitiesItemViewHolder(
        itemView: View,
        onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>,
        val selector: CanSelectLinkedActivitiesItemViewHolder<out WorkoutEditorActivityItem, in LinkedActivitiesWorkoutEditorListItem>
) : LinkedActivitiesItemViewHolder<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>(itemView, onItemClickedListener, selector), SelectableViewHolder {

    /**
     * Goes straight to the selector, so SelectableViewHolder callers and bind share one refresh
     * path.
     */
    override fun updateSelection() = selector.updateSelection()

    /** Lists the group's exercises and shows its check box, checked as the group is. */
    override fun bind(item: LinkedActivitiesWorkoutEditorListItem) {
        super.bind(item)
        // Titles are joined with newlines in list order; a null title adds an empty line rather
        // than the text null.
        itemView.findViewById<TextView>(R.id.title).text = item.linkedActivities.joinToString("\n") { it.title ?: "" }
        itemView.findViewById<View>(R.id.linked_activities_checkbox).visibility = View.VISIBLE
        // Runs last, after the box is made visible, so the refreshed check state applies to the
        // row just bound.
        updateSelection()
    }
}
