/*
 * Combines an instance and its definition into one view, copying their fields when it is built. It
 * derives whether the achievement is reached, recent and new from the achieved timestamp, the
 * viewed flag and a last-visited time in app preferences.
 */
package velrato.android.features.achievements.domain.model.achievement

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance

/**
 * The Achievement class joins two POJO's (AchievementInstance and AchievementDefinition)
 * in one class.
 */
class Achievement(val instance: AchievementInstance, val definition: AchievementDefinition) {

    val name: String = definition.name
    val currentGoalProgress: Int = instance.progress
    val achievedMessage: String? = definition.achievedMessage
    val timestampAchieved: Timestamp = instance.timestampAchieved
    val achievementId: Long = instance.achievementId
    /**
     * A timestamp of zero millis or less means not yet achieved.
     */
    val achieved: Boolean = this.timestampAchieved.toMillis() > 0
    val hint: String = definition.hint

    /**
     * Requires the achievement to be reached after the last visit and not yet marked viewed.
     */
    fun isNew(): Boolean {
        return isAchieved() && !instance.isViewed
    }

    /**
     * Checks whether the achievement was achieved after the achievements were last visited.
     */
    fun isAchieved(): Boolean {
        // With no stored visit the preference defaults to 0 millis, so the comparison is against
        // 0.
        val achievementsLastVisitedTimestamp = Timestamp.FACTORY.fromMillis(VelratoAppBase.prefs.getLong("achievements_last_visited", 0L))
        return timestampAchieved.isAfter(achievementsLastVisitedTimestamp)
    }
}
