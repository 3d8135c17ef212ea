/*
 * Handles WorkoutDetailActivityItem rows in a delegating list adapter. It inflates the activity
 * list item layout and has the injected builder create the holder around it. On bind, it casts
 * both the holder and the item and passes the item to the holder's own bind.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.activity

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder

internal class WorkoutDetailActivityItemDelegateAdapter(
        private val builder: ActivityListItemViewHolderBuilder<WorkoutDetailActivityItem>
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_activity_list_item)
        // The cast throws ClassCastException if the builder returns a holder of any other type.
        return builder.createViewHolder(view) as ActivityListItemViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // After this statement the holder is smart-cast to ActivityListItemViewHolder. A
        // mismatched holder or item fails with ClassCastException, so this delegate may only be
        // used for WorkoutDetailActivityItem rows.
        holder as ActivityListItemViewHolder
        holder.bind(item as WorkoutDetailActivityItem)
    }
}
