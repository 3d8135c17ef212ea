package velrato.android.virtuagym.presentation.screen.streamitem.detail.model

class CommentItemLikeUnlikeAction(private val commentItem: StreamItemDetailCommentItem) : () -> Unit {

    // Restores the local like state of the comment.
    override fun invoke() {
        commentItem.userLiked = true
        // Unlike the reverse action, no upper bound applies here; the count simply grows by one.
        commentItem.numberOfLikes = commentItem.numberOfLikes + 1
    }
}
