/*
 * Toggles the like state of a comment item when its view is clicked. It flips userLiked on the
 * holder's item, adjusts numberOfLikes, plays a 160 ms animation, refreshes the shown count, and
 * then calls the adapter's listener.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.view

import android.view.View

class LikeClickListener(private val holder: StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val item = holder.item

        if (item.userLiked) {
            // User removed their like from the comment
            item.userLiked = false
            // The guard keeps the count from going negative: a liked item with 0 likes stays at 0
            // rather than dropping to -1.
            if (item.numberOfLikes > 0) {
                item.numberOfLikes--
            }
            holder.animateUnlike(160L)
            holder.updateLikeCount()
            holder.adapter.listener.onCommentDeleteRequested(holder.item)
        } else {
            // User liked the comment
            item.userLiked = true
            item.numberOfLikes += 1
            holder.animateLike(160L)
            holder.updateLikeCount()
            holder.adapter.listener.onCommentClicked(holder.item)
        }
    }
}
