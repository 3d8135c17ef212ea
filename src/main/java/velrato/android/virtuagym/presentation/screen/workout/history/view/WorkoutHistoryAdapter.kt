/*
 * Shows workout history entries in a RecyclerView using a single row type built from one layout.
 * Each row is handed its entry and the shared delete listener through the holder's bind method.
 * The listener must be assigned before any row is bound.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class WorkoutHistoryAdapter @Inject constructor(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var items = mutableListOf<WorkoutHistoryItem>()

    var itemDeleteClickListener: WorkoutHistoryItemViewHolder.OnItemDeleteClickListener? = null

    /**
     * viewType is ignored, so every holder this adapter creates has the same class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WorkoutHistoryItemViewHolder(parent.inflate(R.layout.view_holder_workout_history_item))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as WorkoutHistoryItemViewHolder).bind(item, itemDeleteClickListener!!)
    }
}
