package velrato.android.features.vod.domain.db

import velrato.android.features.vod.domain.db.operation.DeleteAllVideoOnDemandVideos
import velrato.android.features.vod.domain.db.operation.InsertVideoOnDemandVideos

import javax.inject.Inject

/**
 * Runs database operations on the stored videos.
 */
class VideoOnDemandDataMapper @Inject constructor() {

    /**
     * Stores the videos on the calling thread (the download runs in the background already) and
     * gives the number stored.
     */
    fun InsertVideoOnDemandVideos.insertBlocking(): Int = computeResult()

    suspend fun deleteAllVideos() = DeleteAllVideoOnDemandVideos().execute()
}
