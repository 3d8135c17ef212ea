/*
 * Reads the bundled activity definitions from the stream EntityPreloader opens, parses them with
 * LoganSquare, puts them in place of all stored definitions and records the bundle's timestamp as
 * the last activity definition sync. A missing stream or a failed parse leaves both the table and
 * the sync time as they were.
 */
package velrato.android.activity_core.domain.preloader

import android.content.Context
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.activity_core.domain.api.activitydefinition.response.ActivityDefinitionApiResponse
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.operation.ReplaceAllActivityDefinitions
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.preloader.EntityPreloader
import velrato.android.common.domain.preloader.PreloadOptions
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.logging.Logger
import java.io.IOException
import velrato.android.common.injection.qualifier.Application
import javax.inject.Inject

/**
 * Fills the activity definitions from the app's bundled json (assets), so the library is there
 * before the first sync; the sync then only fetches what changed since the bundle's time.
 */
class ActivityDefinitionPreloader @Inject constructor(@Application context: Context) : EntityPreloader(context) {

    @Inject lateinit var dataMapper: ActivityDefinitionDataMapper

    suspend fun preload() {
        val startTime = System.currentTimeMillis()
        var response: ActivityDefinitionApiResponse? = null
        // use closes the stream even when parsing throws; a null stream skips the block and leaves
        // response null.
        openPreloadStream(PreloadOptions.ACTIVITY_DEFINITIONS)?.use {
            try {
                // Only IOException is caught and logged; any other exception leaves preload.
                response = LoganSquare.parse(it, ActivityDefinitionApiResponse::class.java)
            } catch (e: IOException) {
                Logger.recordException(e)
            }
        }
        val parsed = response ?: return
        ReplaceAllActivityDefinitions(parsed.getResults()).execute()
        // Runs only after the replace returned, so a throwing replace never moves the sync time;
        // the bundle's timestamp is read as seconds.
        CommonSyncTimestampTracker.setLastSyncTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION,
            Timestamp.fromSeconds(parsed.timestamp))
        Logger.d("Preloader execution time activity definitions: " + (System.currentTimeMillis() - startTime) + "ms")
    }
}
