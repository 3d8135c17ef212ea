/*
 * Shows schedule events as sized cards in a RecyclerView and forwards taps to an optional
 * listener. The list diff matches items by eventId. Each card's size comes from the parent's
 * measured width when its holder is created. Binding sets the name and loads the activity image
 * through the injected ImageLoader. The listener and imageLoader are copied into each holder at
 * creation, so both must be set before the list creates its first holder.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.itemDiffCallback
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class EventExploreCardAdapter @Inject constructor() :
    ListAdapter<ScheduleEvent, RecyclerView.ViewHolder>(
        itemDiffCallback({ old: ScheduleEvent, new: ScheduleEvent ->
            old.eventId == new.eventId
        })
    ) {

    // Each holder copies this value when it is created, so setting it later affects only holders
    // created afterwards.
    var listener: Listener? = null

    class EventExploreItemViewHolder(
        view: View,
        val listener: Listener?,
        val imageLoader: ImageLoader,
    ) : RecyclerView.ViewHolder(view)

    interface Listener {
        fun onEventClicked(event: ScheduleEvent)
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_event_explore_item)

        // Cards are 42.5% of the parent's width, and their height is 1.4 times that width. A 1000
        // px wide list gives 425 × 595 px cards. An unmeasured parent reports a width of 0, which
        // gives zero-sized cards.
        val width = (parent.measuredWidth * 0.425f).toInt()

        view.layoutParams.width = width
        view.layoutParams.height = (width * 1.4f).toInt()

        return EventExploreItemViewHolder(
            view,
            listener,
            imageLoader
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Inside this block, listener and imageLoader resolve to the holder's copies, not to the
        // adapter's properties.
        with(holder as EventExploreItemViewHolder) {
            val event = getItem(position)

            // The click handler is reset on every bind, so a recycled view reports the event now
            // at its position.
            itemView.setOnClickListener {
                listener?.onEventClicked(event)
            }

            itemView.findViewById<TextView>(R.id.event_name).apply {
                text = event.activityName
            }

            // The image path is taken from activityImage; when it is null or empty the
            // fallback drawable is set directly so a recycled view does not keep the previous
            // event's picture.
            val eventTitlePicture = event.activityImage

            if (!eventTitlePicture.isNullOrEmpty()) {
                imageLoader
                    .loadImageBuilder(
                        eventTitlePicture,
                        ImageQualityPath.SCHEDULE_STILL_600_600,
                        R.drawable.event_fallback_image
                    )
                    .into(itemView.findViewById<ImageView>(R.id.background_picture))
            } else {
                itemView.findViewById<ImageView>(R.id.background_picture)
                    .setImageResource(R.drawable.event_fallback_image)
            }
        }
    }

    companion object
}
