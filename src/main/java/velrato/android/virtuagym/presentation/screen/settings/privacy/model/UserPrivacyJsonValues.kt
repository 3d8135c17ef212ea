/*
 * Holds the nine privacy choices to save as plain strings and copies them onto a new
 * UserPrivacyJsonModel that serves as the request body.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.model

import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel

/** The privacy settings to save, as the API's technical values (UserPrivacySettingsValueOption.technicalValue). */
data class UserPrivacyJsonValues(
    val visibleName: String,
    val viewProfile: String,
    val canSendMessagesAndBuddyInvites: String,
    val viewProgressPictures: String,
    val viewNutrition: String,
    val viewExercises: String,
    val viewProgressAndChallenges: String,
    val viewFollowersAndFollowing: String,
    val visibleOnLeaderboard: String,
) {
    /**
     * Every call builds a fresh mutable model and sets these nine fields on it. Any other property
     * the model has keeps the value its no-argument constructor gives it.
     */
    fun toJsonModel(): UserPrivacyJsonModel = UserPrivacyJsonModel().also {
        it.visibleName = visibleName
        it.viewProfile = viewProfile
        it.canSendMessagesAndBuddyInvites = canSendMessagesAndBuddyInvites
        it.viewProgressPictures = viewProgressPictures
        it.viewNutrition = viewNutrition
        it.viewExercises = viewExercises
        it.viewProgressAndChallenges = viewProgressAndChallenges
        it.viewFollowersAndFollowing = viewFollowersAndFollowing
        it.visibleOnLeaderboard = visibleOnLeaderboard
    }
}
