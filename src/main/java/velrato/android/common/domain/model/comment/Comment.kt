package velrato.android.common.domain.model.comment

/**
 * Model of a comment.
 */
class Comment(

    var remoteId: Long = 0,

    var text: String = "",

    var userId: Int = 0,

    var userImageId: String = "",

    var userName: String = "",

    var numberOfLikes: Int = 0,

    var userLiked: Boolean = false,

    var timestamp: Int = 0,

    var isPostedByEmployee: Boolean = false

)
