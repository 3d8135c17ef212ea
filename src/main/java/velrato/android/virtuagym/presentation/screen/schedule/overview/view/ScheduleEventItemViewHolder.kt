/*
 * Row holder for schedule events, keeping the click listener and an image loader. The loader is
 * fetched in the constructor from the view component found for the item view, so it is set before
 * any bind uses it.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEventItem

import javax.inject.Inject

class ScheduleEventItemViewHolder(itemView: View, internal val listener: EventItemListener) : RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        // The component found for this view must be a DaggerFitnessViewComponent, or the cast
        // throws.
        with(Injector.viewComponent(itemView) as velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent) {
            imageLoader = imageLoader()
            userDetails()
        }
    }

    /**
     * Receives the whole tapped item, including its optional header, not just the event.
     */
    interface EventItemListener {
        fun onEventItemClick(eventItem: ScheduleEventItem)
    }
}
