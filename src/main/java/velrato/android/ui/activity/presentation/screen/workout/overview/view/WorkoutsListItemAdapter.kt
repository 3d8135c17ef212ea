/*
 * Shows workout plans as list rows: each row gets its thumbnail and name, plus a rounded duration
 * and a difficulty label when durations are shown. The listener is handed to every holder the
 * adapter creates. Callers replace or edit items themselves and must then send RecyclerView's
 * change notifications, since the adapter reports the list's current size and ids directly. Stable
 * ids come from each item's plan definition local id.
 */
package velrato.android.ui.activity.presentation.screen.workout.overview.view

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.adapter.viewmodel.WorkoutListItem
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.features.ui.activity.R

import java.util.concurrent.TimeUnit

class WorkoutsListItemAdapter
constructor (val listener: WorkoutItemViewHolder.WorkoutsItemListener, val showProIcon: Boolean = true) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<WorkoutListItem> = mutableListOf()
    init {
        // Ids must stay unique and fixed per plan, because RecyclerView keys rows by getItemId
        // while stable ids are on.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].planDefinitionLocalId
    }

    // Inside with, unqualified names such as showDuration, imageLoader and durationFormatter
    // resolve against the holder first. The cast holds because onCreateViewHolder only makes
    // WorkoutItemViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder as WorkoutItemViewHolder) {
        item = items[position]
        // The item's thumbnail is loaded; a failed load shows the fallback image.
        imageLoader.loadThumb(item.thumbnail, ImageQualityPath.IMAGE_1280_720).error(R.drawable.workout_fallback_image).into(itemView.findViewById<ImageView>(R.id.workout_picture))
        val duration = itemView.findViewById<TextView>(R.id.workout_duration)
        itemView.findViewById<TextView>(R.id.workout_name).text = item.name
        if (showDuration) {
            // The item's duration is in seconds; when the formatter returns an empty string after
            // rounding, the placeholder is shown.
            val workoutDuration = Duration(item.duration, TimeUnit.SECONDS)
            workoutDuration.setRoundedMinutes(15, 5)
            val formattedDuration = durationFormatter.format(workoutDuration, DurationFormatter.DurationFormat.SHORT)
            // Show a placeholder when the formatter yields nothing
            duration.text = if (TextUtils.isEmpty(formattedDuration)) "--" else formattedDuration
            val difficulty = itemView.findViewById<TextView>(R.id.workout_difficulty)
            val resources = itemView.resources
            difficulty.text = resources.getString(item.difficulty.titleResId)
        } else {
            // When durations are hidden, the pro icon is hidden.
            itemView.findViewById<ImageView>(R.id.workout_pro_icon).visibility = View.GONE
        }
        bindClicked()
    }

    // The second parameter is the view type despite its name; it is ignored, so all rows share one
    // layout.
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = parent.inflate (R.layout.view_holder_workout_item_layout)
        return WorkoutItemViewHolder(view, listener, showProIcon)
    }
}
