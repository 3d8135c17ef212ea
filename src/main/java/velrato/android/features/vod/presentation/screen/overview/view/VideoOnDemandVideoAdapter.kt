/*
 * Turns a list of video items into rows of a RecyclerView. onCreateViewHolder inflates the row
 * layout and, for any size other than DEFAULT, sets the row width to a fraction of the parent's
 * measured width. onBindViewHolder first stores the item on the holder. It then loads the
 * thumbnail, shows or hides the pro badge, fills the name and subtitle, and attaches the holder's
 * click listener to its click target.
 */
package velrato.android.features.vod.presentation.screen.overview.view

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.itemDiffCallback
import com.belvevia.certificatetransparency.inflate
import com.example.video_on_demand.R
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoListItem

/**
 * The lambda passed to itemDiffCallback compares old and new items with ==, so item equality decides which rows
 * count as the same.
 */
class VideoOnDemandVideoAdapter(
    private val size: Size,
    private val listener: VideoOnDemandVideoViewHolder.Listener
) : ListAdapter<VideoOnDemandVideoListItem, RecyclerView.ViewHolder>(itemDiffCallback({ oldItem, newItem -> oldItem == newItem })) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = parent.inflate(R.layout.view_holder_video_on_demand_video)

        // Non-default sizes take a fraction of the parent's measured width.
        if (size != Size.DEFAULT) {
            // With a parent measured at 400 px and COMPACT, the width is 400 × 0.725 = 290 px, and
            // toInt drops any fraction.
            val width = parent.measuredWidth * size.factor
            itemView.layoutParams.width = width.toInt()
        }

        return VideoOnDemandVideoViewHolder(itemView, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoOnDemandVideoViewHolder
        val videoListItem = getItem(position)

        // The item goes on the holder first because the badge, text and click binding below read
        // it back from the holder.
        viewHolder.item = videoListItem

        // The image is center-cropped into the thumbnail, and vod_fallback_image is shown if
        // loading fails.
        viewHolder.imageLoader.load(videoListItem.thumbUrl)
                .centerCrop()
                .error(R.drawable.vod_fallback_image)
                .into(viewHolder.thumbnail)

        // Holders are recycled, so both branches set the badge's visibility and no earlier row's
        // state carries over.
        if (viewHolder.item.isProOnly) {
            viewHolder.proBadge.visible()
        } else {
            viewHolder.proBadge.gone()
        }

        viewHolder.name.text = viewHolder.item.name
        viewHolder.subtitle.text = viewHolder.item.subtitle

        viewHolder.clickTarget.setOnClick(viewHolder.bindClickListener())
    }

    // factor is the share of the parent width a row takes; DEFAULT's factor is never applied,
    // because onCreateViewHolder skips resizing for it.
    enum class Size(val factor: Float) {
        DEFAULT(1f),
        COMPACT(0.725f)
    }
}
