/*
 * A () -> Unit that clears a comment item's like and lowers its like count.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model

class CommentItemLikeLikeAction(private val commentItem: StreamItemDetailCommentItem) : () -> Unit {

    // Reverts the local like state of the comment.
    override fun invoke() {
        commentItem.userLiked = false
        val numLikes = commentItem.numberOfLikes
        // The count never drops below zero: 1 becomes 0, while 0 stays 0.
        if (numLikes > 0) {
            commentItem.numberOfLikes = numLikes - 1
        }
    }
}
