/*
 * Gives achievement definitions two suspending store calls, each of which builds a fresh operation
 * object and returns the result of its execute.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition

import velrato.android.features.achievements.domain.db.achievementdefinition.operation.DeleteAllAchievementDefinitions
import velrato.android.features.achievements.domain.db.achievementdefinition.operation.ReplaceAchievementDefinition
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition

import javax.inject.Inject

/**
 * Runs database operations on achievement definitions.
 */
class AchievementDefinitionDataMapper @Inject constructor() {

    /**
     * Each definition goes to ReplaceAchievementDefinition, whose processItem scores one per row
     * written.
     */
    suspend fun replace(definitions: List<AchievementDefinition>) = ReplaceAchievementDefinition(definitions).execute()

    suspend fun deleteAll() = DeleteAllAchievementDefinitions().execute()
}
