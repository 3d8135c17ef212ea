/*
 * Handles rows that group linked activities. It inflates the linked activities layout and wraps it
 * in WorkoutDetailLinkedActivitiesItemViewHolder, together with the click listener given at
 * construction. It then binds LinkedActivitiesListItem values whose elements are
 * WorkoutDetailActivityItem.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.activity

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem

internal class WorkoutDetailLinkedActivitiesItemDelegateAdapter(
        private val clickListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>>
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_linked_activities_item)
        // Every holder created by this adapter shares the same clickListener instance.
        return WorkoutDetailLinkedActivitiesItemViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as WorkoutDetailLinkedActivitiesItemViewHolder
        // The generic type argument is erased at run time, so this cast only checks that item is a
        // LinkedActivitiesListItem. A wrong element type would fail later, inside bind.
        holder.bind(item as LinkedActivitiesListItem<WorkoutDetailActivityItem>)
    }
}
