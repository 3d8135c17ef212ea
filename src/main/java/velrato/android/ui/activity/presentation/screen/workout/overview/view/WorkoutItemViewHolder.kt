/*
 * Binds a workout row. In init the holder builds its own ImageLoader and DurationFormatter from
 * the view's component, and bindClicked sends taps to the listener with whatever item is set at
 * tap time.
 */
package velrato.android.ui.activity.presentation.screen.workout.overview.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.adapter.viewmodel.WorkoutListItem
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent
import javax.inject.Inject

/**
 * Row of a workout in the workouts list; a tap opens the workout through the listener.
 */
class WorkoutItemViewHolder(view: View, val listener: WorkoutsItemListener, val showProIcon: Boolean) : RecyclerView.ViewHolder(view) {

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var durationFormatter: DurationFormatter

    lateinit var item: WorkoutListItem

    /** Lists that show the pro icon also show each workout's duration and difficulty. */
    val showDuration: Boolean
        get() = showProIcon

    init {
        val component = InjectorActivityUI.getComponent(view) as DaggerActivityUIViewComponent
        // The @Inject fields are assigned by hand here from the application component. The cast
        // fails with ClassCastException if the view's component is of another type.
        imageLoader = ImageLoader(view.context).apply { platformUrl = component.applicationComponent.platformUrl() }
        durationFormatter = DurationFormatter().apply { resourceRetriever = component.applicationComponent.resourceRetriever() }
    }

    fun bindClicked() {
        // item is read when the tap happens, so it must be set before the first tap. Changing item
        // later needs no new call to bindClicked.
        itemView.setOnClickListener { listener.onWorkoutClicked(item) }
    }

    interface WorkoutsItemListener {
        fun onWorkoutClicked(item: WorkoutListItem)
    }
}
