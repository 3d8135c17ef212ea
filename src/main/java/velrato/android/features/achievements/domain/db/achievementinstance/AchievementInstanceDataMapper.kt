/*
 * Gives achievement instances two suspending store calls, each of which creates a new operation
 * object and returns what its execute yields.
 */
package velrato.android.features.achievements.domain.db.achievementinstance

import velrato.android.features.achievements.domain.db.achievementinstance.operation.DeleteAllAchievementInstances
import velrato.android.features.achievements.domain.db.achievementinstance.operation.ReplaceAchievementInstance
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance

import javax.inject.Inject

/**
 * Runs database operations on achievement instances.
 */
class AchievementInstanceDataMapper @Inject constructor() {

    /**
     * Called by DownloadAchievementInstances with the fetched instances.
     */
    suspend fun replace(instances: List<AchievementInstance>) = ReplaceAchievementInstance(instances).execute()

    suspend fun deleteAll() = DeleteAllAchievementInstances().execute()
}
