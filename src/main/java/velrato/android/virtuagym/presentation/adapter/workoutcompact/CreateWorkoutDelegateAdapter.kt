package velrato.android.virtuagym.presentation.adapter.workoutcompact

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.virtuagym.client.android.R

/**
 * The "create workout" row (CompactWorkoutCreateItem) at the start of the created-by-me collection; a click is sent
 * on WorkoutBus.refreshBus, which the workout overview answers by creating a new workout.
 */
class CreateWorkoutDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_compact_workout_action)
        // Same proportional width as the workout previews beside it.
        view.layoutParams.width = (parent.measuredWidth * 0.725f).toInt()
        return CompactWorkoutActionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder.itemView.setOnClickListener { WorkoutBus.refreshBus.onNext(Unit) }
    }

    class CompactWorkoutActionViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
