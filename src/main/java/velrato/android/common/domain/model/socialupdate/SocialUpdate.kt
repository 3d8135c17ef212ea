package velrato.android.common.domain.model.socialupdate

import velrato.android.common.domain.api.socialupdate.jsonmodel.ActivityPreview
import java.io.Serializable

/**
 * Represents any message shown in a Social context.
 */
class SocialUpdate(

        /** ID used in the local database. */
        val localId: Int,

        /** The remote ID corresponding to the local ID. */
        val remoteId: Int,

        val streamType: StreamType,

        /** This value reveals whether this SocialUpdate was derived from a Message. */
        val isDerivedFromMessage: Boolean,

        val userAvatar: String,

        val userId: Int,

        val userDisplayname: String = "",

        var nrComments: Int,

        var nrLikes: Int,

        var userLiked: Boolean,

        val timestamp: Int,

        val message: String,

        /** The Id of the message this update refers to. */
        val messageId: Int?,

        /** Used to sort Social Updates. */
        val order: Int,

        val isCommentSectionAllowed: Boolean,

        val image: String? = "",

        var youtubeVideoId: String = "",

        var vimeoVideoId: String = "",

        val detailTitle: String? = "",

        val detailSubtitle: String? = "",

        var detailText: String? = "",

        val detailImage: String? = "",

        val appLink: String? = "",

        val highlightedMsgText: String? = "",

        val highlightedMsgAppLink: String? = "",

        activityPreviews: List<ActivityPreview>? = ArrayList(),

        val commentText: String? = "",

        val commentUserId: Int = 0,

        val commentUserAvatar: String? = "",

        val commentUserDisplayname: String? = "",

        val commentTimestamp: Int = 0,

        val imageWidth: Int = 0,

        val imageHeight: Int = 0,

        val isPostedByEmployee: Boolean) : Serializable {

    /**
     * Passing null for activityPreviews gives an empty list, so callers never need a null check.
     * Every field, including ActivityPreview, has to stay serializable for Java serialization of
     * this class to succeed. nrComments, nrLikes, userLiked and the video ids are vars, so they
     * can change after construction.
     */
    val activityPreviews = activityPreviews ?: emptyList()

    /**
     * Value holding which stream the social update originated from.
     * Each stream has its own identifier:
     * 0 - Main stream
     * 1 - User profile stream
     * 2 - Group messages stream
     * 3 - Challenge updates stream
     * -1 - Unknown
     */
    enum class StreamType constructor(val id: Int) {MAIN(0), USER_PROFILE(1), GROUP_MESSAGES(2), CHALLENGE_UPDATES(3), UNKNOWN(-1);

        // This empty companion object exists so that companion extension functions can be declared
        // on StreamType.
        companion object
    }

}
