/*
 * Shows one workout preview card. bind stores the item, loads its thumbnail, shows or hides the
 * pro icon and sets the name and subtitle. A click on the card goes to the listener when one was
 * given, and otherwise to a WorkoutBus the holder creates itself. Both @Inject fields are assigned
 * directly in init: the image loader comes from the view's component.
 */
package velrato.android.virtuagym.presentation.adapter.workoutcompact

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible

import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.coaching.R
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus

import app.db.sql.CommonUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_holder_workout_preview_item_layout.view.*

class WorkoutPreviewViewHolder(view: View, val listener: CompactWorkoutAdapter.Listener? = null) : RecyclerView.ViewHolder(view) {

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var workoutBus: WorkoutBus

    lateinit var item: WorkoutPreviewListItem

    init {
        imageLoader = (Injector.viewComponent(view) as DaggerFitnessViewComponent).imageLoader()
        workoutBus = WorkoutBus()
    }

    fun bind(listItem: WorkoutPreviewListItem) {
        item = listItem

        val imageBuilder = CommonUtils.loadImageBuilder(imageLoader, listItem.thumbnail, ImageQualityPath.IMAGE_1280_720, R.drawable.workout_fallback_image)
        imageBuilder.into(itemView.workout_image)

        // Both branches are needed because a recycled holder keeps the previous item's visibility.
        if (item.isProOnly) {
            itemView.pro_icon.visible()
        } else {
            itemView.pro_icon.gone()
        }

        itemView.workout_name.text = item.name
        itemView.workout_subtitle.text = item.subtitle
        // The lambda reads item at click time, so a recycled holder reports the item from its
        // latest bind. Each bind replaces the previous click listener.
        itemView.card.setOnClickListener {
            if (listener != null) {
                listener.onWorkoutPreviewClick(item)
            } else {
                workoutBus.onWorkoutListItemClicked(item)
            }
        }
    }
}
