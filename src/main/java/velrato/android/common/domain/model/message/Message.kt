/*
 * Holds one social message with its author, like and comment counts, media and employee flag, and
 * converts itself into a SocialUpdate so the same data can appear in social streams.
 */
package velrato.android.common.domain.model.message

import velrato.android.common.domain.model.socialupdate.SocialUpdate

class Message(val messageId: Int, val message: String, val userId: Int, val userAvatar: String, val userDisplayname: String, val nrComments: Int, val nrLikes: Int, val userLiked: Boolean, val timestamp: Int, val youtubeVideoId: String, val vimeoVideoId: String, val image: String, val imageHeight: Int, val imageWidth: Int, val isPostedByEmployee: Boolean) {

    /**
     * Creates a social update object that represents this Message.
     */
    fun toSocialUpdate(isCommentSectionAllowed: Boolean): SocialUpdate {
        // Arguments are positional: localId is 0, the stream type is UNKNOWN and
        // isDerivedFromMessage is true, while messageId fills remoteId, messageId and order, so
        // derived updates sort by message id.
        return SocialUpdate(
            0, // localId
            messageId,
            SocialUpdate.StreamType.UNKNOWN,
            true,
            userAvatar,
            userId,
            userDisplayname,
            nrComments,
            nrLikes,
            userLiked,
            timestamp,
            message,
            messageId,
            messageId,
            isCommentSectionAllowed,
            image,
            youtubeVideoId,
            vimeoVideoId,
            isPostedByEmployee = isPostedByEmployee,
            imageWidth = imageWidth,
            imageHeight = imageHeight)
    }

}
