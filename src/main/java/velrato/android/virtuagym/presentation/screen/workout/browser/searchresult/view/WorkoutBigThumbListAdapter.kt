/*
 * Shows workout preview items in a RecyclerView as a ListAdapter, which diffs submitted lists with
 * itemDiffCallback built from one lambda comparing items with ==. There is a single view type, and
 * every row is a WorkoutPreviewViewHolder inflated from the preview item layout.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.searchresult.view

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.itemDiffCallback
import com.belvevia.certificatetransparency.inflate
import velrato.android.virtuagym.presentation.adapter.workoutcompact.WorkoutPreviewViewHolder
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.virtuagym.client.android.R

class WorkoutBigThumbListAdapter : ListAdapter<WorkoutPreviewListItem, RecyclerView.ViewHolder>(
    itemDiffCallback({ oldItem: WorkoutPreviewListItem, newItem: WorkoutPreviewListItem -> oldItem == newItem })
) {
    // The cast holds because onCreateViewHolder is the only place this adapter makes holders, and
    // it always builds a WorkoutPreviewViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WorkoutPreviewViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WorkoutPreviewViewHolder(parent.inflate(R.layout.view_holder_workout_preview_item_layout))
    }

}
