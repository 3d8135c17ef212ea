/*
 * Holds an achievement's fixed data as read from JSON or the database. Type and achievedMessage
 * are its only nullable fields.
 */
package velrato.android.features.achievements.domain.model.achievementdefinition

class AchievementDefinition(
        val remoteId: Long,
        val name: String,
        val urlId: String,
        val thumb: String,
        val hidden : Boolean,
        val points : Int,
        val type: String?,
        val achievedMessage: String?,
        val hint : String) {

}
