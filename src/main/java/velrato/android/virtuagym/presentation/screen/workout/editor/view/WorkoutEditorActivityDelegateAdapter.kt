/*
 * Delegate for single activity rows: it inflates the activity row layout, lets the shared builder
 * create the holder, and binds WorkoutEditorActivityItem data to it.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import velrato.virtuagym.client.android.R

class WorkoutEditorActivityDelegateAdapter(
    val builder: ActivityListItemViewHolderBuilder<WorkoutEditorActivityItem>
) : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewHolder = builder.createViewHolder(parent.inflate(R.layout.view_holder_activity_list_item))
        // The builder must return an ActivityListItemViewHolder, or this cast throws;
        // bindViewHolder relies on the same type.
        return viewHolder as ActivityListItemViewHolder
    }

    /**
     * The item must be a WorkoutEditorActivityItem, or the cast throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ActivityListItemViewHolder).bind(item as WorkoutEditorActivityItem)
    }
}
