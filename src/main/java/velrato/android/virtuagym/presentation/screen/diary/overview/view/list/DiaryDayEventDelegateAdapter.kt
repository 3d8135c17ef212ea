/*
 * Builds and binds class event rows in the diary list. Binding stores the event on the holder,
 * then fills the thumbnail or a fallback image, the title, the start time in device format, the
 * ended marker and the click handler, then plays the display animation. Each holder gets its image
 * loader injected when it is built, so the loader is ready before any bind.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.inflate

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItem
import velrato.virtuagym.client.android.R

import app.db.sql.loadImageBuilder

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_holder_calendar_class_event.view.*

class DiaryDayEventDelegateAdapter(
    val listener: DiaryAdapter.Listener
) : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.view_holder_calendar_class_event))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The casts throw if this delegate is given another holder or item kind; DiaryAdapter
        // registers it only under view type 5.
        val viewHolder = holder as ViewHolder
        val eventItem = item as DiaryEventItem

        // Stored first because later lines read it, and the click lambda reads it when the card is
        // clicked, so a recycled holder reports the event it shows now.
        viewHolder.item = eventItem
        viewHolder.setKeylineMargin(viewHolder.itemView.card, eventItem.isFullGrid)

        // A null or empty thumbnail skips the loader and sets the fallback drawable directly.
        if (viewHolder.item.eventThumbnail.isNullOrEmpty()) {
            viewHolder.itemView.background_picture.setImageDrawable(ResourcesCompat.getDrawable(
                viewHolder.itemView.resources,
                R.drawable.event_fallback_image,
                null
            ))
        } else {
            // Requests the 1280x720 quality path and passes the same fallback drawable.
            viewHolder.imageLoader.loadImageBuilder(
                viewHolder.item.eventThumbnail,
                ImageQualityPath.IMAGE_1280_720,
                R.drawable.event_fallback_image
            ).into(viewHolder.itemView.background_picture)
        }

        viewHolder.itemView.title.text = viewHolder.item.eventName

        val time: Timestamp? = viewHolder.item.startTime
        // The returned format follows the device locale and its 12 or 24 hour setting, so 18:30
        // may show as 6:30 PM.
        val timeFormat = android.text.format.DateFormat
            .getTimeFormat(viewHolder.itemView.context)
        // startTime must be set; a null value throws NullPointerException here.
        val timeText = timeFormat.format(time!!.toDate())
        viewHolder.itemView.subtitle.text = timeText

        // Both branches set visibility so a recycled view never keeps the icon from an earlier
        // event.
        if (viewHolder.item.isEnded()) {
            viewHolder.itemView.done_icon.visible()
        } else {
            viewHolder.itemView.done_icon.gone()
        }

        viewHolder.itemView.card.setOnClick {
            listener.onItemClicked(viewHolder.item)
        }

        viewHolder.showDisplayAnimation(eventItem)
    }

    inner class ViewHolder(view: View) : DiaryDayViewHolder(view) {
        lateinit var item: DiaryEventItem

        @Inject
        lateinit var imageLoader: ImageLoader

        init {
            // Injecting in init fills imageLoader before onBindViewHolder reads it; reading the
            // lateinit field earlier would throw.
            val component = Injector.fitnessViewComponent(view)
            component.inject(this)
        }
    }
}
