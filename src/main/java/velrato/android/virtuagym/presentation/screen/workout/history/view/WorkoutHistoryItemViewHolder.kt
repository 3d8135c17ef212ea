/*
 * Draws one workout history row: the plan name, a start–end sentence, a thumbnail, and either a
 * progress bar or a completed label. The wording of the start–end sentence depends on whether the
 * plan is past, current or upcoming. Finished plans get a greyed thumbnail and lowered alpha.
 * Dependencies are injected in init from the item view, so they are ready before bind runs. bind
 * can run again on a recycled holder. Row clicks go to the navigator, and remove clicks go to the
 * stored delete listener.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.view

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.color.ColorFilterFactory
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.view_holder_workout_history_item.view.*

import java.util.Locale

import javax.inject.Inject

class WorkoutHistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var resourceRetriever: ResourceRetriever

    @Inject lateinit var colorFilterFactory: ColorFilterFactory

    @Inject lateinit var navigator: Navigator

    private lateinit var greyFilter: ColorMatrixColorFilter

    init {
        // This must run first so that imageLoader, resourceRetriever and navigator are set before
        // any bind call uses them.
        Injector.fitnessViewComponent(itemView).inject(this)

        // desaturated and slightly brightened filter for finished workouts
        val cm = ColorMatrix(floatArrayOf(
            1f, 0f, 0f, 0f, 10f,
            0f, 1f, 0f, 0f, 10f,
            0f, 0f, 1f, 0f, 10f,
            0f, 0f, 0f, 1f, 0f))

        val filter = ColorMatrix()
        filter.setSaturation(0f)
        // Saturation 0 turns each pixel grey, and postConcat applies the offset matrix after that,
        // so the +10 lift is added to the grey values.
        filter.postConcat(cm)

        greyFilter = ColorMatrixColorFilter(filter)
    }

    fun bind(item: WorkoutHistoryItem, itemDeleteClickListener: OnItemDeleteClickListener?) {
        this.itemDeleteClickListener = itemDeleteClickListener

        itemView.title.text = item.planName

        val start = formatRelativeDate(item.startDate)
        val end = formatRelativeDate(item.endDate)
        // Upcoming means the start falls on a later calendar day: if today ends before the start
        // date's day begins, as with a start of tomorrow, the future wording is chosen.
        val upcoming = Timestamp.FACTORY.now().endOfDay().isBefore(item.startDate.startOfDay())

        // Expired means the end date's day closed before today began, as with an end date of
        // yesterday; this test is checked first below.
        val expired = Timestamp.FACTORY.now().startOfDay().isAfter(item.endDate.endOfDay())

        val durationFormat = if (expired) {
            R.string.current_workout_start_end_expired
        } else if (upcoming) {
            R.string.current_workout_start_end_future
        } else {
            R.string.current_workout_start_end
        }

        // The chosen format takes the two relative phrases in order, start then end.
        itemView.duration.text = String.format(itemView.resources.getString(durationFormat), start, end)

        val imageUrl = item.planImageUrl
        // TextUtils.isEmpty is true for both null and empty, and either one shows the bundled
        // fallback drawable.
        if (!TextUtils.isEmpty(imageUrl)) {
            val request = imageLoader.loadThumb(imageUrl, ImageQualityPath.IMAGE_1280_720)

            request.centerCrop()
            request.into(itemView.image)
        } else {
            itemView.image.setImageDrawable(resourceRetriever.getDrawable(velrato.android.coaching.R.drawable.workout_fallback_image))
        }

        // check if this workout is already over, so we can gray it out
        val workoutOver = Timestamp.FACTORY.now().startOfDay().isAfter(item.endDate.endOfDay())
        // This is the same test as expired; the filter and alpha are set on both branches so a
        // recycled row does not keep the grey look.
        itemView.image.colorFilter = if (workoutOver) greyFilter else null
        itemView.alpha = if (workoutOver) 0.8f else 1f

        // For example, 3 done of 8 total gives 37.5, which rounds to 38; only a value of 100 or
        // more switches to the completed layout.
        val percentage = Math.round(item.doneActivities / item.totalActivities.toDouble() * 100f).toInt()

        val exercisesString = String.format(resourceRetriever.getString(R.string.current_workout_exercises_done), item.doneActivities)

        if (percentage < 100) {
            itemView.progress.progress = percentage
            itemView.done_exercises.text = exercisesString
            itemView.done_percentage.text = String.format(resourceRetriever.getString(R.string.percentage), percentage)
            itemView.progress.visible()
            itemView.done_exercises.visible()
            itemView.done_percentage.visible()
            itemView.checkmark.gone()
            itemView.completed_text.gone()
        } else {
            itemView.completed_text.text = resourceRetriever.getString(R.string.completed) + " - " + exercisesString
            itemView.progress.gone()
            itemView.done_exercises.gone()
            itemView.done_percentage.gone()
            itemView.checkmark.visible()
            itemView.completed_text.visible()
        }

        if (itemDeleteClickListener != null) {
            itemView.remove_button.setOnClickListener {
                // The listener is read from the field at click time, but the item comes from this
                // bind call.
                val deleteClickListener = this.itemDeleteClickListener
                deleteClickListener!!.onItemDelete(item)
            }
        } else {
            itemView.remove_button.gone()
        }

        itemView.setOnClickListener {
            // A plan whose raw end timestamp is before today's start opens its start day; every
            // other plan opens today.
            if (item.endDate.isBefore(Timestamp.FACTORY.now().startOfDay())) {
                navigator.openDay(item.startDate)
            } else {
                navigator.openDay(Timestamp.FACTORY.now())
            }
        }
    }

    /**
     * Holds the listener from the latest bind; null means this row offers no delete action.
     */
    internal var itemDeleteClickListener: OnItemDeleteClickListener? = null

    interface OnItemDeleteClickListener {
        fun onItemDelete(item: WorkoutHistoryItem)
    }

    private fun formatRelativeDate(date: Timestamp): String {
        // Both times are cut to the start of the day and DAY_IN_MILLIS resolution is used, so the
        // result is a whole-day phrase relative to today, lowercased to fit inside the duration
        // sentence.
        return DateUtils.getRelativeTimeSpanString(
                        date.startOfDay().millis,
                        Timestamp.FACTORY.now().startOfDay().millis,
                        DateUtils.DAY_IN_MILLIS)
                .toString().toLowerCase(Locale.getDefault())
    }

}
