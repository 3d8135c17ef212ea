/*
 * Fetches the definitions, stores them, then records the current time as the definitions' last
 * sync and returns the stored count.
 */
package velrato.android.features.achievements.domain.sync

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.achievements.domain.api.achievementdefinition.requester.AchievementDefinitionRequester
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper

import javax.inject.Inject

/**
 * Stores the achievement definitions changed since the last download and records the download.
 */
class DownloadAchievementDefinitions @Inject constructor() {

    @Inject
    lateinit var requester: AchievementDefinitionRequester

    @Inject
    lateinit var dataMapper: AchievementDefinitionDataMapper

    suspend fun download(): Int {
        // Fetch and store run first, so if either throws, no sync time is recorded.
        val stored = dataMapper.replace(requester.fetchAchievementDefinitions())
        // The time is recorded under the definition option, separate from the instances' time.
        CommonSyncTimestampTracker.setLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACHIEVEMENT_DEFINITION, Timestamp.now())
        return stored
    }
}
