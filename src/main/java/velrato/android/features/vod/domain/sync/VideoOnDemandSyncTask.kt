/*
 * Wraps the video-on-demand download in an Rx Single. Inside, it decides whether to sync, runs the
 * suspend download under runBlocking and records the sync time only on success. The Single emits
 * 0L after every run, whether the sync was skipped, finished or failed.
 */
package velrato.android.features.vod.domain.sync

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import kotlinx.coroutines.runBlocking
import rx.Single
import javax.inject.Inject

class VideoOnDemandSyncTask @Inject constructor() : SyncTask() {
    @Inject
    lateinit var syncPermissionInteractor: SyncPermissionInteractor

    @Inject
    lateinit var downloadVideoOnDemandContent: DownloadVideoOnDemandContent

    override fun sync(): Single<Number> {
        return Single.create<Number> { subscriber ->
            runBlocking {
                // A logged-in user whose club features never enable FITNESS_ON_DEMAND is skipped.
                // Everyone else syncs when the last sync is at least 7 days old: 8 days ago syncs,
                // 6 days ago skips.
                val shouldSync = if (syncPermissionInteractor.userDetails.isLoggedIn() && !syncPermissionInteractor.clubFeatures.isEnabledAnywhere(ClubFeatureOption.FITNESS_ON_DEMAND)) {
                    false
                } else {
                    CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.VIDEO_ON_DEMAND).daysDistance(Timestamp.now()) >= 7
                }

                if (shouldSync) {
                    Logger.debug("Run Video on Demand sync task")
                    try {
                        downloadVideoOnDemandContent.download()
                        // The timestamp moves only after download returns, so a failed download is
                        // tried again on the next run.
                        CommonSyncTimestampTracker.setLastSyncTimestamp(CommonSyncTimestampTracker.Options.VIDEO_ON_DEMAND, Timestamp.now())
                        Logger.debug("Video on Demand sync task finished")
                    } catch (e: Throwable) {
                        Logger.logMessage("Video on Demand sync task -- FAILED")
                    }
                } else {
                    Logger.debug("Run Video on Demand sync task -- SKIPPED")
                }
            }

            // runBlocking has already returned here, so the subscribing thread was blocked for the
            // whole sync.
            subscriber.onSuccess(0L)
        }
    }

    companion object
}
