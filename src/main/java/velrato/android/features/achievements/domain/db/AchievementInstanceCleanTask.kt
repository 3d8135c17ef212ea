/*
 * Empties the stored achievement instances when `clean()` runs. It deletes every instance row
 * first, then clears the last-sync timestamp kept under the achievement-instance option.
 */
package velrato.android.features.achievements.domain.db

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import velrato.android.features.achievements.domain.db.achievementinstance.operation.DeleteAllAchievementInstances
import javax.inject.Inject

class AchievementInstanceCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var achievementInstanceDataMapper: AchievementInstanceDataMapper

    override suspend fun clean() {
        DeleteAllAchievementInstances().execute()
        // This runs after the delete. If the delete throws, the timestamp stays recorded even
        // though the rows it covered are gone.
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACHIEVEMENT_INSTANCE)
    }
}
