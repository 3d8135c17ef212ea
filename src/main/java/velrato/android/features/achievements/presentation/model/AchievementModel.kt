package velrato.android.features.achievements.presentation.model

import velrato.android.features.achievements.domain.db.AchievementRepository
import velrato.android.features.achievements.domain.model.achievement.Achievement

import javax.inject.Inject

/**
 * The achievements the screen shows: all stored ones, the latest achieved first.
 */
class AchievementModel @Inject constructor() {

    @Inject
    lateinit var achievementRepository: AchievementRepository

    suspend fun getAchievements(): List<Achievement> = achievementRepository.findAll()
}
