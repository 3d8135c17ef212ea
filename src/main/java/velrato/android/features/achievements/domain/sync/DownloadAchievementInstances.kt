/*
 * Fetches the user's instances, stores them by replacement, then records the instances' last sync
 * time and returns the count stored.
 */
package velrato.android.features.achievements.domain.sync

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.achievements.domain.api.achievementinstance.requester.AchievementInstanceRequester
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper

import javax.inject.Inject

/**
 * Stores the user's achievement instances and records the download.
 */
class DownloadAchievementInstances @Inject constructor() {

    @Inject
    lateinit var requester: AchievementInstanceRequester

    @Inject
    lateinit var dataMapper: AchievementInstanceDataMapper

    suspend fun download(): Int {
        // If the fetch or the store throws, the timestamp below is skipped.
        val stored = dataMapper.replace(requester.fetchAchievementInstances())
        // Kept under its own option, apart from the definitions' time.
        CommonSyncTimestampTracker.setLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACHIEVEMENT_INSTANCE, Timestamp.now())
        return stored
    }
}
