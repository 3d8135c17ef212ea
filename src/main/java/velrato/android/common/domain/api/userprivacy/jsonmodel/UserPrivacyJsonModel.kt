/*
 * Holds one user's privacy settings as nine string properties, each read and written by the mapper
 * under a snake_case key. Every property starts with a default value, so a key missing from parsed
 * JSON leaves that property at its default.
 */
package velrato.android.common.domain.api.userprivacy.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class UserPrivacyJsonModel : JsonModel {
    @JsonField var visibleName: String = ""
    @JsonField var canSendMessagesAndBuddyInvites: String = ""
    @JsonField var viewProfile: String = ""
    @JsonField var viewProgressPictures: String = ""
    @JsonField var viewNutrition: String = ""
    @JsonField var viewProgressAndChallenges: String = ""
    @JsonField var viewFollowersAndFollowing: String = ""
    @JsonField var viewExercises: String = ""
    @JsonField var visibleOnLeaderboard: String = ""
}
