/*
 * Supplies the delegate for stream items whose user content is blocked, reusing the base stream
 * item layout and view holder. bindViewHolder casts holder and item, then calls bind, which runs
 * the base binding and afterwards disables the card and hides the like, comment, likers and menu
 * controls. itemCount is invoked on each bind, so the bottom shadow follows the list size at that
 * moment.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.setTypefaceStyle
import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.view_holder_stream_item_base.view.*

class StreamItemBlockedDelegateAdapter(
    private val itemCount: () -> Int
) : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_stream_item_base)
        return StreamItemBlockedViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Throws ClassCastException if the holder did not come from createViewHolder here or the
        // item is not a StreamItem.
        val streamItemViewHolder = holder as StreamItemBlockedViewHolder
        streamItemViewHolder.bind(item as StreamItem)
    }

    /**
     * A view holder for a stream item whose user content is blocked.
     */
    inner class StreamItemBlockedViewHolder(view: View) : StreamItemBaseViewHolder(view) {
        override fun bind(streamItem: StreamItem) {
            // Runs first so the hiding below overrides whatever the base binding showed.
            super.bind(streamItem)

            itemView.card.isEnabled = false
            itemView.like_touch_area.gone()
            itemView.like_icon.gone()
            itemView.state_liked.gone()
            itemView.number_of_likes.gone()
            itemView.comment_touch_area.gone()
            itemView.comment_icon.gone()
            itemView.number_of_comments.gone()
            itemView.likers_button.gone()
            itemView.menu_icon.gone()

            updateBottomShadow(itemCount.invoke())
        }

        override fun bindMainText() {
            // Replaces the post's own text with the blocked-content message.
            itemView.stream_main_text.text = itemView.context.getString(R.string.user_content_is_blocked)
            itemView.stream_main_text.setTypefaceStyle(2)
        }

        override fun bindProfileImage() {
            // Shows the neutral image regardless of the author's picture.
            itemView.user_profile_image.setImageResource(R.drawable.ic_gender_neutral)
        }
    }
}
