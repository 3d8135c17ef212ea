/*
 * Creates workout preview cards at 72.5% of the parent's measured width. It passes the adapter's
 * optional listener to every WorkoutPreviewViewHolder it makes, and that holder handles the
 * clicks.
 */
package velrato.android.virtuagym.presentation.adapter.workoutcompact

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.virtuagym.client.android.R

class CompactWorkoutItemDelegateAdapter(val listener: CompactWorkoutAdapter.Listener?) : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_workout_preview_item_layout)

        // Set proportional width
        val proportionalWidth = (parent.measuredWidth * 0.725f).toInt()
        // Example: a parent 720 px wide gives 522 px; fractional results are truncated by toInt.
        view.layoutParams.width = proportionalWidth
        return WorkoutPreviewViewHolder(view, listener)
    }

    /**
     * Items bound here must be WorkoutPreviewListItem, or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as WorkoutPreviewViewHolder).bind(item as WorkoutPreviewListItem)
    }

}
