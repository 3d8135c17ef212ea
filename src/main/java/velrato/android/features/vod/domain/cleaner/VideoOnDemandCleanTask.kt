package velrato.android.features.vod.domain.cleaner

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.vod.domain.db.VideoOnDemandDataMapper

import javax.inject.Inject

/**
 * Removes the stored videos and their sync time, so the next sync downloads them again.
 */
class VideoOnDemandCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var videoOnDemandDataMapper: VideoOnDemandDataMapper

    override suspend fun clean() {
        videoOnDemandDataMapper.deleteAllVideos()
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.VIDEO_ON_DEMAND)
    }
}
