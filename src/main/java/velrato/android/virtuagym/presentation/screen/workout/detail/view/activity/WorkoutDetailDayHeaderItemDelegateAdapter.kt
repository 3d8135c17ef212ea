/*
 * Renders one day header row in the workout detail list: a title built from the day number and
 * optional day name, and an info line joining the rounded duration and calorie count.
 * bindViewHolder casts both the holder and the item, so it must only receive holders made by
 * createViewHolder and WorkoutDetailDayHeaderItem items.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailDayHeaderItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R

class WorkoutDetailDayHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    inner class ViewHolder(header: View) : RecyclerView.ViewHolder(header) {
        init {
            Injector.viewComponent(header)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = parent.inflate(R.layout.view_holder_workout_detail_activity)
        return ViewHolder(holder)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        item as WorkoutDetailDayHeaderItem

        val dayText = holder.itemView.resources.getString(R.string.workoutdetails_day, item.dayNumber)
        val optionalName = item.dayName

        // A null or empty dayName leaves the title as the day text alone; otherwise the name
        // follows a colon, so a day text of "Day 2" with name "Legs" gives "Day 2: Legs".
        val dayTitle = if (!optionalName.isNullOrEmpty()) {
            "$dayText: $optionalName"
        } else {
            dayText
        }
        // The minutes come from ceilMinutes(15, 5) on the item's duration, and the duration and
        // calorie strings are then joined with " | " into one line.
        val dayDuration = holder.itemView.resources.getString(
            R.string.duration_minute_short,
            item.duration.ceilMinutes(15, 5)
        )
        val dayCalories = holder.itemView.resources.getString(R.string.amount_kcal, item.amountOfCaloriesInDay)
        val dayInfo = dayDuration + " | " + dayCalories
        holder.itemView.findViewById<TextView>(R.id.day_name).text = dayTitle
        holder.itemView.findViewById<TextView>(R.id.day_info).text = dayInfo
    }
}
