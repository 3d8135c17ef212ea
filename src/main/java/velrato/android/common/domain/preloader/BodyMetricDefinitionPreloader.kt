/*
 * Fills the local database with body metric definitions bundled as an app asset, so they exist
 * before any network sync. preload opens the asset through the inherited openPreloadStream, parses
 * it with Moshi into a response, maps its result list to models and inserts them. It then stores
 * the response timestamp as the last sync time for body metric definitions, so a later sync can
 * continue from there.
 */
package velrato.android.common.domain.preloader

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.bodymetricdefinition.response.BodyMetricDefinitionGetResponse
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper
import velrato.android.common.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.injection.qualifier.Application
import velrato.android.logging.Logger
import java.io.IOException
import javax.inject.Inject
import okio.buffer
import okio.source

class BodyMetricDefinitionPreloader @Inject constructor(@Application context: Context) : EntityPreloader(context) {

    @Inject lateinit var dataMapper: BodyMetricDefinitionDataMapper
    @Inject lateinit var mapper: BodyMetricDefinitionMapper

    /**
     * Kept across calls, so a call whose asset is missing or cannot be parsed records the previous
     * call's value, or zero milliseconds on the first call.
     */
    private var lastTimestamp = Timestamp.FACTORY.fromMillis(0)

    suspend fun preload() {
        val startTime = System.currentTimeMillis()

        var jsonResponse: BodyMetricDefinitionGetResponse? = null
        val inputStream = openPreloadStream(PreloadOptions.BODYMETRIC_DEFINITIONS)
        if (inputStream != null) {
            try {
                val moshi: Moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<BodyMetricDefinitionGetResponse> =
                    moshi.adapter(BodyMetricDefinitionGetResponse::class.java)
                val jsonReader = JsonReader.of(inputStream.source().buffer())

                // use closes the reader, and with it the buffered asset stream, even when parsing
                // throws.
                jsonReader.use {
                    jsonResponse = jsonAdapter.fromJson(it)
                }
            } catch (e: IOException) {
                Logger.recordException(e)
            }
        }

        jsonResponse?.let {
            // The response value is read as seconds, unlike the initial zero, which is given in
            // milliseconds.
            lastTimestamp = Timestamp.FACTORY.fromSeconds(it.timestamp)
        }
        // With no response, an empty list is mapped and inserted, and the timestamp is still
        // recorded.
        val bodyMetricDefinitions = mapper.mapJsonModels((jsonResponse?.result ?: emptyList()).toMutableList())

        InsertBodyMetricDefinitions(bodyMetricDefinitions).execute()
        CommonSyncTimestampTracker.setLastSyncTimestamp(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION, lastTimestamp)

        val executionTime = System.currentTimeMillis() - startTime
        Logger.d("Preloader execution time bodymetric definitions: " + executionTime + "ms")
    }
}
