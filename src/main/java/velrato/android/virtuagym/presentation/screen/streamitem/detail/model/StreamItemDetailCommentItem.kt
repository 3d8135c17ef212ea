/*
 * Adapter list item for one comment; only the like count and like flag are mutable, so like
 * actions can change them in place.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model

import velrato.android.common.presentation.adapter.ListItem

class StreamItemDetailCommentItem(val remoteId: Long,
                                  val text: String,
                                  val userId: Int,
                                  val userName: String,
                                  val userImageId: String,
                                  var numberOfLikes: Int,
                                  var userLiked: Boolean,
                                  val timestamp: Int,
                                  val isPostedByEmployee: Boolean,
                                  val isBlockedByUser: Boolean) : ListItem {

    /**
     * Adapter identity is the comment's server id, so items with equal remoteId count as the same
     * row.
     */
    override val stableId: Long get() {
        return remoteId
    }

    /**
     * All comment items share view type 0.
     */
    override val viewType: Int get() {
        return 0
    }
}
