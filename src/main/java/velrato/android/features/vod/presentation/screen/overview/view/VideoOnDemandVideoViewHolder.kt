/*
 * Holds one video row of the overview list. The row's views are looked up once at construction and
 * kept as fields, and an ImageLoader is made from the application context. The listener from
 * bindClickListener reads item when the click happens, so item must be assigned before the row can
 * be clicked.
 */
package velrato.android.features.vod.presentation.screen.overview.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.video_on_demand.R

import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoListItem

import javax.inject.Inject

/**
 * One video of a list: thumbnail, pro badge, name and subtitle; a click reports [item].
 */
class VideoOnDemandVideoViewHolder(itemView: View, private val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    /**
     * Assigned directly in init rather than left for an injector to fill.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Set by the code that binds the row; reading it before then throws.
     */
    lateinit var item: VideoOnDemandVideoListItem

    /**
     * Every view must exist in the row layout, because a null from findViewById fails on these
     * non-null fields.
     */
    val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    val proBadge: View = itemView.findViewById(R.id.pro_badge)
    val name: TextView = itemView.findViewById(R.id.name)
    val subtitle: TextView = itemView.findViewById(R.id.subtitle)
    val clickTarget: View = itemView.findViewById(R.id.click_target)

    interface Listener {
        fun onItemClicked(item: VideoOnDemandVideoListItem)
    }

    init {
        imageLoader = ImageLoader(itemView.context.applicationContext)
    }

    /**
     * Each call returns a new listener that reads item when clicked, so a row rebound to another
     * item reports the new item.
     */
    fun bindClickListener() = View.OnClickListener { listener.onItemClicked(item) }
}
