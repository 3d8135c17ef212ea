/*
 * Empties the stored achievement definitions when `clean()` runs. It deletes every definition row
 * first, then clears the last-sync timestamp kept under the achievement-definition option.
 */
package velrato.android.features.achievements.domain.db

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper
import velrato.android.features.achievements.domain.db.achievementdefinition.operation.DeleteAllAchievementDefinitions
import javax.inject.Inject

class AchievementDefinitionCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var achievementDefinitionDataMapper: AchievementDefinitionDataMapper

    override suspend fun clean() {
        DeleteAllAchievementDefinitions().execute()
        // This runs after the delete. If the delete throws, the timestamp is left as it was, so a
        // recorded sync time can outlive the deleted rows.
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACHIEVEMENT_DEFINITION)
    }
}
