/*
 * Delegate for rows that group linked activities. Each new holder gets the item click listener and
 * its own check-box selector, built on the same inflated view. Binding hands a
 * LinkedActivitiesWorkoutEditorListItem to that holder.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import velrato.virtuagym.client.android.R

class WorkoutEditorLinkedActivitiesDelegateAdapter(
        private val onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>,
        checkBoxChangedListener: CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<out WorkoutEditorActivityItem, in LinkedActivitiesWorkoutEditorListItem>
) : ViewTypeDelegateAdapter {

    /**
     * The constructor takes the listener with out/in variance. This cast removes that variance so
     * the listener can go to the selector with exact type arguments. Generic arguments are erased
     * at runtime, so the cast itself always succeeds.
     */
    private val checkBoxChangedListener = checkBoxChangedListener as CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The row holder and its selector share this one view, so both act on the same widgets.
        val view = parent.inflate(R.layout.view_holder_linked_activities_item)
        return WorkoutEditorLinkedActivitiesItemViewHolder(view,
                onItemClickedListener,
                CanSelectLinkedActivitiesItemViewHolder(view, checkBoxChangedListener))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as WorkoutEditorLinkedActivitiesItemViewHolder).bind(item as LinkedActivitiesWorkoutEditorListItem)
    }
}
