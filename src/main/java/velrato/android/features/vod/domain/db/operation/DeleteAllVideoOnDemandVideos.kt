/*
 * Empties the video_on_demand_video table; the null where clause removes every row.
 */
package velrato.android.features.vod.domain.db.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllVideoOnDemandVideos : AsyncDatabaseTransaction() {
    override fun performWork() = database.delete("video_on_demand_video", null, null)
}
