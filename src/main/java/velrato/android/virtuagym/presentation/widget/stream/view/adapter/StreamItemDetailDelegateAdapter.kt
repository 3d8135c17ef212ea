/*
 * Binds a stream update as a detail card on the shared base layout. After the base bind, the
 * holder clears the content frame's padding and swaps in the detail view. It then loads the detail
 * image and sets the title and text. It ends by passing the current item count to the
 * bottom-shadow update.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.virtuagym.client.android.R

/**
 * itemCount is read at each bind, so the shadow update sees the current list size.
 */
class StreamItemDetailDelegateAdapter(
    val itemCount: () -> Int
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_stream_item_base)
        return StreamItemDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemDetailViewHolder).bind(item as StreamItem)
    }

    inner class StreamItemDetailViewHolder(view: View) : StreamItemBaseViewHolder(view) {

        override fun bind(streamItem: StreamItem) {
            super.bind(streamItem)

            // Padding is cleared before the detail view is inserted, so the detail view fills the
            // whole content frame.
            itemView.findViewById<FrameLayout>(R.id.content).setPadding(0, 0, 0, 0)

            // The detail view is inflated again on each bind, and the views found below belong to
            // it.
            val detailView = View.inflate(itemView.context, R.layout.widget_stream_detail_view, null)
            setContent(detailView)

            // The image is requested at the 220x220 detail quality and center-cropped into the
            // detail image view.
            imageLoader.loadImage(this.streamItem.socialUpdate.detailImage, ImageQualityPath.STREAM_ITEM_DETAIL_THUMB_220_220).centerCrop().into(itemView.findViewById<View>(R.id.detail_image) as ImageView)

            itemView.findViewById<TextView>(R.id.detail_title).text = this.streamItem.socialUpdate.detailTitle
            itemView.findViewById<TextView>(R.id.detail_text).text = this.streamItem.socialUpdate.detailText
    
            // Runs last, after the content is in place, using the count at bind time.
            updateBottomShadow(itemCount.invoke())
        }
    }
}
