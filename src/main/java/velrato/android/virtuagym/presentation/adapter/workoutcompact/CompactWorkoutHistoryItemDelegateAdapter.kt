/*
 * Creates and binds workout history view holders for the compact list. Each new item view is set
 * to 72.5% of the parent's measured width. Binding casts the holder and the item to the history
 * types.
 */
package velrato.android.virtuagym.presentation.adapter.workoutcompact

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryItemViewHolder
import velrato.virtuagym.client.android.R

class CompactWorkoutHistoryItemDelegateAdapter: ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_workout_history_item)

        // Set proportional width
        val proportionalWidth = (parent.measuredWidth * 0.725f).toInt()
        // Example: a parent measured at 1081 px gives 783.725, which toInt truncates to 783 px. A
        // parent that has not been measured yet reports 0.
        view.layoutParams.width = proportionalWidth
        return WorkoutHistoryItemViewHolder(view)
    }

    /**
     * If the item registered for this view type is not a WorkoutHistoryItem, the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as WorkoutHistoryItemViewHolder).bind(item as WorkoutHistoryItem, null)

    }
}
