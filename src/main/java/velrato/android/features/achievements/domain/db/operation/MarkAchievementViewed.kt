/*
 * Sets the viewed flag both on the in-memory instance and on its stored row, which is matched by
 * the achievement's id, and returns the update call's result.
 */
package velrato.android.features.achievements.domain.db.operation

import android.content.ContentValues

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceTable
import velrato.android.features.achievements.domain.model.achievement.Achievement

/**
 * Stores that the user has seen the achievement, so it no longer counts as new.
 */
class MarkAchievementViewed(val achievement: Achievement) : AsyncDatabaseTransaction() {
    override fun performWork(): Int {
        // The in-memory flag is set before the update and stays set even if no row matches.
        achievement.instance.isViewed = true
        val values = ContentValues().apply { put(AchievementInstanceTable.viewedColumn, 1) }
        return database.update(AchievementInstanceTable.tableName, values,
            buildIdSelection(AchievementInstanceTable.idColumn, achievement.achievementId), idArgs(achievement.achievementId))
    }
}
