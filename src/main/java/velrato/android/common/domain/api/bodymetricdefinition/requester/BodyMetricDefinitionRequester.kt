/*
 * Fetches body metric definitions from the server, asking only for changes since the stored sync
 * timestamp. The Retrofit client and mapper are injected fields, so fetchDefinitions must only run
 * after injection has filled them.
 */
package velrato.android.common.domain.api.bodymetricdefinition.requester

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

import javax.inject.Inject

class BodyMetricDefinitionRequester @Inject constructor(): ApiRequester() {

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient
    @Inject lateinit var mapper: BodyMetricDefinitionMapper

    suspend fun fetchDefinitions(): List<BodyMetricDefinition> {
        // The BODYMETRIC_DEFINITION tracker supplies the timestamp that is sent with the request.
        val timestamp: Long = CommonSyncTimestampTracker.getTracker(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION).getTimestamp()
        // Suspends on the network call, and any exception it throws reaches the caller, since
        // nothing here catches it.
        val response = retrofitApiClient.bodyMetricDefinitionApi.get(timestamp)
        return ViewRxDataHelpers.mapListResult(response, mapper)
    }
}
