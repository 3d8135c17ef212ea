package velrato.android.features.achievements.domain.db

import velrato.android.features.achievements.domain.db.operation.MarkAchievementViewed
import velrato.android.features.achievements.domain.model.achievement.Achievement

import javax.inject.Inject

/**
 * Runs database operations on achievements (instances joined with their definitions).
 */
class AchievementDataMapper @Inject constructor() {

    suspend fun markViewed(achievement: Achievement) = MarkAchievementViewed(achievement).execute()
}
