/*
 * Handles day header rows. It creates a plain holder over the day header layout, and on bind
 * writes a label built from the item's day number and optional day name into the day text view.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.dayheader

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailDayHeaderItem

internal class WorkoutDetailDayHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            parent.inflate(R.layout.view_holder_workout_detail_day_header).let {
                WorkoutDetailDayHeaderItemViewHolder(it)
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as WorkoutDetailDayHeaderItemViewHolder
        item as WorkoutDetailDayHeaderItem

        val view = holder.itemView

        // Formats the day number through the workoutdetails_day string resource, so the wording
        // and position of the number depend on that resource.
        val dayText = view.context.getString(R.string.workoutdetails_day, item.dayNumber)

        val dayName = item.dayName
        // Appends the name after " | " only when it is present. For example, if dayText formats as
        // "Day 2" and dayName is "Legs", the label is "Day 2 | Legs"; a null or empty name leaves
        // "Day 2".
        val dayNameText = if (dayName.isNullOrEmpty()) dayText else dayText + " | $dayName"

        // Looked up again on every bind, because the holder caches no view references.
        val dayTextView = view.findViewById<BrandAwareTextView>(R.id.day)
        dayTextView.text = dayNameText
    }
}
