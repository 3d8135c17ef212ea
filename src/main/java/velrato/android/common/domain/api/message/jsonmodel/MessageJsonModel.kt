/*
 * Models one message as Moshi decodes it: its text, author details, like and comment counts, media
 * fields and an employee flag, as a JsonModel.
 */
package velrato.android.common.domain.api.message.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Every property has a default, so the generated adapter accepts missing keys: numbers become 0,
 * strings become empty and posted_by_employee becomes false. The names match the snake_case JSON
 * keys because no renames are given.
 */
@JsonClass(generateAdapter = true)
data class MessageJsonModel(
    var message_id: Int = 0,
    var message: String = "",
    var user_id: Int = 0,
    var user_avatar: String = "",
    var user_displayname: String = "",
    var nr_comments: Int = 0,
    var nr_likes: Int = 0,
    var user_liked: Int = 0,
    var timestamp: Int = 0,
    var video_url: String = "",
    var image: String = "",
    var image_width: Int = 0,
    var image_height: Int = 0,
    var posted_by_employee: Boolean = false
) : JsonModel {
    override fun toString(): String {
        return "MessageJsonModel(message_id=$message_id, message=$message, user_id=$user_id, " +
                "user_avatar=$user_avatar, user_displayname=$user_displayname, " +
                "nr_comments=$nr_comments, nr_likes=$nr_likes, user_liked=$user_liked, " +
                "timestamp=$timestamp, video_url=$video_url, image=$image, " +
                "image_width=$image_width, image_height=$image_height, " +
                "posted_by_employee=$posted_by_employee)"
    }
}
