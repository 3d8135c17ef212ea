/*
 * Converts JSON message models into Message objects, keeping the input order. Most fields are
 * copied unchanged. The like flag is turned from an int into a Boolean. YouTube and Vimeo video
 * ids are pulled out of the single video URL with two case-insensitive regular expressions.
 */
package velrato.android.common.domain.model.message

import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.message.jsonmodel.MessageJsonModel
import java.util.ArrayList
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Maps MessageJsonModels to Messages.
 */
class MessageMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<MessageJsonModel, Message> {

    companion object {
        @JvmField
        val YOUTUBE_PATTERN = Pattern.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*", Pattern.CASE_INSENSITIVE)
        @JvmField
        val VIMEO_PATTERN = Pattern.compile("[http|https]+:\\/\\/(?:www\\.|)(?:player\\.|)vimeo\\.com(\\/([a-zA-Z0-9_\\-]+))*(&.+)?\\/([0-9]+)", Pattern.CASE_INSENSITIVE)
    }

    override fun mapJsonModels(jsonModels: List<MessageJsonModel>): List<Message> {
        // The capacity is preallocated to the input size, and mapTo appends in index order.
        val messages = ArrayList<Message>(jsonModels.size)
        jsonModels.indices
                .mapTo(messages) { fromJsonModel(jsonModels[it]) }
        return messages
    }

    override fun fromJsonModel(jsonModel: MessageJsonModel): Message {
        val messageId = jsonModel.message_id
        val message = jsonModel.message
        val userId = jsonModel.user_id
        val userAvatar = jsonModel.user_avatar
        val userDisplayname = jsonModel.user_displayname
        val nrComments = jsonModel.nr_comments
        val nrLikes = jsonModel.nr_likes
        // Only the value 1 counts as liked; every other number, including 2, maps to false.
        val userLiked = if (jsonModel.user_liked == 1) true else false
        val timestamp = jsonModel.timestamp

        // Gather the video id from the video url, if available.
        var youtubeVideoId = ""
        val videoUrl = jsonModel.video_url
        // Both matchers scan the same URL, and a miss leaves that id as the empty string.
        val youtubeMatcher = YOUTUBE_PATTERN.matcher(videoUrl)
        if (youtubeMatcher.find()) {
            youtubeVideoId = youtubeMatcher.group(1)
        }

        var vimeoVideoId = ""
        val vimeoMatcher = VIMEO_PATTERN.matcher(jsonModel.video_url)
        if (vimeoMatcher.find()) {
            vimeoVideoId = vimeoMatcher.group(4)
        }

        val image = jsonModel.image
        val imageHeight = jsonModel.image_height
        val imageWidth = jsonModel.image_width
        val isPostedByEmployee = jsonModel.posted_by_employee

        return Message(messageId, message, userId, userAvatar, userDisplayname, nrComments, nrLikes, userLiked, timestamp, youtubeVideoId, vimeoVideoId, image, imageHeight, imageWidth, isPostedByEmployee)
    }

}
