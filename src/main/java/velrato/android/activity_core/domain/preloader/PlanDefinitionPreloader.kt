/*
 * Reads the bundled platform plans with a Moshi adapter that uses Kotlin reflection, turns the
 * parsed json models into plans with PlanDefinitionMapper, inserts them and records the bundle's
 * timestamp as the last plan definition sync. Nothing is written when the stream is missing or
 * parsing fails.
 */
package velrato.android.activity_core.domain.preloader

import android.content.Context
import com.squareup.moshi.JsonReader
import velrato.android.activity_core.domain.api.plandefinition.response.PlanDefinitionGetResponse
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.preloader.EntityPreloader
import velrato.android.common.domain.preloader.PreloadOptions
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.logging.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.buffer
import okio.source
import java.io.IOException
import velrato.android.common.injection.qualifier.Application
import javax.inject.Inject

/**
 * Fills the platform's workout plans from the app's bundled json (assets), so they are there
 * before the first sync.
 */
class PlanDefinitionPreloader @Inject constructor(@Application context: Context) : EntityPreloader(context) {

    @Inject lateinit var dataMapper: PlanDefinitionDataMapper
    @Inject lateinit var mapper: PlanDefinitionMapper

    suspend fun preload() {
        val startTime = System.currentTimeMillis()
        var response: PlanDefinitionGetResponse? = null
        // let does not close the stream; closing the JsonReader below closes the buffered okio
        // source built on it, and with it the stream.
        openPreloadStream(PreloadOptions.PLATFORM_PLAN_DEFINITIONS)?.let { stream ->
            try {
                JsonReader.of(stream.source().buffer()).use {
                    // fromJson may return null, which ends preload just like a failed parse.
                    response = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PlanDefinitionGetResponse::class.java).fromJson(it)
                }
            } catch (e: IOException) {
                Logger.recordException(e)
            }
        }
        val parsed = response ?: return
        // Plans are added with InsertPlanDefinitions, not swapped in for the stored ones as the
        // activity definition preloader does.
        InsertPlanDefinitions(mapper.mapJsonModels(parsed.result)).execute()
        // Set only after the insert returned; the timestamp is in seconds.
        CommonSyncTimestampTracker.setLastSyncTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION,
            Timestamp.fromSeconds(parsed.timestamp))
        Logger.d("Preloader execution time plan definitions: " + (System.currentTimeMillis() - startTime) + "ms")
    }
}
