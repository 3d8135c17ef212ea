/*
 * Creates and binds workout history view holders with the same layout as the compact history
 * delegate. It does not override the width, so the item keeps the width set in its layout.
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

class FullSizeWorkoutHistoryItemDelegateAdapter: ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_workout_history_item)
        return WorkoutHistoryItemViewHolder(view)
    }

    /**
     * Binds with the same null second argument as the compact history delegate, so the two history
     * types differ only in width.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as WorkoutHistoryItemViewHolder).bind(item as WorkoutHistoryItem, null)
    }
}
