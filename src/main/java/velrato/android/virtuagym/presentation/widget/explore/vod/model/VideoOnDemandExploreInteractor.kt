/*
 * Loads video-on-demand rows from the database on the IO dispatcher and turns up to ten randomly
 * chosen rows into list items. getVideoItems runs the query and hands the cursor to readVideoList,
 * which maps the rows and then closes the cursor. The mapper must be set before getVideoItems is
 * called.
 */
package velrato.android.virtuagym.presentation.widget.explore.vod.model

import android.database.Cursor
import com.belvevia.certificatetransparency.runQuery
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.features.vod.domain.model.VideoOnDemandVideoMapper
import velrato.android.features.vod.presentation.screen.overview.model.VideoOnDemandVideoListItem
import velrato.android.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class VideoOnDemandExploreInteractor @Inject constructor() {

    @Inject
    lateinit var mapper: VideoOnDemandVideoMapper

    // Queries the database off the main thread
    suspend fun getVideoItems(): List<VideoOnDemandVideoListItem> = withContext(Dispatchers.IO) {
        val queryBuilder = SqlQueryBuilder()
            .addClause("FROM", "video_on_demand_video")
        val cursor = queryBuilder.build().runQuery()
        readVideoList(cursor)
    }

    private fun readVideoList(cursor: Cursor): List<VideoOnDemandVideoListItem> {
        val videoList: ArrayList<VideoOnDemandVideoListItem> = ArrayList()
        val rows = cursor.count
        if (rows > 0) {
            // With 25 rows this is 10, and with 4 rows all 4 are visited in shuffled order.
            val numberOfItemsToDisplay = minOf(rows, 10)
            // Picks up to 10 random rows
            for (i in (0 until rows).shuffled().take(numberOfItemsToDisplay)) {
                try {
                    cursor.moveToPosition(i)
                    videoList.add(mapper.mapCursor(cursor, false))
                } catch (e: Exception) {
                    Logger.recordException(e)
                }
            }
        }
        cursor.close()
        return videoList
    }
}
