/*
 * Converts UserPrivacyJsonModel to and from JSON for LoganSquare by driving a Jackson streaming
 * parser and generator directly. parse checks that the stream sits on an object, then walks it key
 * by key, moving to each value and handing it to parseField, which copies it into the property for
 * that key. Keys parseField does not match are ignored. serialize writes each property that is not
 * null under its snake_case key, and wraps them in braces only when asked, so a caller can also
 * emit them inside an object it already opened.
 */
package velrato.android.common.domain.api.userprivacy.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

/**
 * Reads and writes [UserPrivacyJsonModel] using the snake_case keys of the privacy settings JSON.
 */
class `UserPrivacyJsonModel$$JsonObjectMapper` : JsonMapper<UserPrivacyJsonModel>() {

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): UserPrivacyJsonModel? {
        var instance: UserPrivacyJsonModel? = UserPrivacyJsonModel()
        // A fresh parser has no current token yet, so the first token is fetched before the object
        // check.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Anything other than an object, such as an array or a literal null, is skipped whole and
        // gives null instead of a partly filled model.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass starts on a key, and the loop stops at the brace that closes this object.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            // Moves from the key to its value so parseField reads the value token.
            parser.nextToken()
            parseField(instance!!, fieldName, parser)
            // If the value was an object or array, this jumps to its end so the next nextToken
            // lands on the following key; for plain values it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: UserPrivacyJsonModel, fieldName: String?, parser: JsonParser) {
        // getValueAsString(null) returns the text of strings and other scalars, so "view_profile":
        // 1 is stored as "1", while a JSON null or a nested structure gives null.
        if ("can_send_messages_and_buddy_invites" == fieldName) {
            instance.canSendMessagesAndBuddyInvites = parser.getValueAsString(null)
        } else if ("view_exercises" == fieldName) {
            instance.viewExercises = parser.getValueAsString(null)
        } else if ("view_followers_and_following" == fieldName) {
            instance.viewFollowersAndFollowing = parser.getValueAsString(null)
        } else if ("view_nutrition" == fieldName) {
            instance.viewNutrition = parser.getValueAsString(null)
        } else if ("view_profile" == fieldName) {
            instance.viewProfile = parser.getValueAsString(null)
        } else if ("view_progress_and_challenges" == fieldName) {
            instance.viewProgressAndChallenges = parser.getValueAsString(null)
        } else if ("view_progress_pictures" == fieldName) {
            instance.viewProgressPictures = parser.getValueAsString(null)
        } else if ("visible_name" == fieldName) {
            instance.visibleName = parser.getValueAsString(null)
        } else if ("visible_on_leaderboard" == fieldName) {
            instance.visibleOnLeaderboard = parser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(model: UserPrivacyJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets these fields be written into an object the caller has opened and will
        // close itself.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        model.canSendMessagesAndBuddyInvites?.let {
            generator.writeStringField("can_send_messages_and_buddy_invites", model.canSendMessagesAndBuddyInvites)
        }
        model.viewExercises?.let {
            generator.writeStringField("view_exercises", model.viewExercises)
        }
        model.viewFollowersAndFollowing?.let {
            generator.writeStringField("view_followers_and_following", model.viewFollowersAndFollowing)
        }
        model.viewNutrition?.let {
            generator.writeStringField("view_nutrition", model.viewNutrition)
        }
        model.viewProfile?.let {
            generator.writeStringField("view_profile", model.viewProfile)
        }
        model.viewProgressAndChallenges?.let {
            generator.writeStringField("view_progress_and_challenges", model.viewProgressAndChallenges)
        }
        model.viewProgressPictures?.let {
            generator.writeStringField("view_progress_pictures", model.viewProgressPictures)
        }
        model.visibleName?.let {
            generator.writeStringField("visible_name", model.visibleName)
        }
        model.visibleOnLeaderboard?.let {
            generator.writeStringField("visible_on_leaderboard", model.visibleOnLeaderboard)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
