/*
 * Loads body metrics from the server and uploads single metrics through the injected Retrofit
 * client's body metric API. getBodyMetrics goes through the overridable fetchBodyMetricsResponse,
 * which asks only for data since the stored body metric sync timestamp, then maps the JSON models
 * to domain objects. Both injected fields must be set before either call.
 */
package velrato.android.common.domain.api.bodymetric.requester

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.api.bodymetric.requestbody.BodyMetricRequestBody
import velrato.android.common.domain.api.bodymetric.response.BodyMetricGetResponse
import velrato.android.common.domain.api.bodymetric.response.BodyMetricPutResponse
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

import javax.inject.Inject

import retrofit2.Response

open class BodyMetricRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: BodyMetricMapper

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    public suspend fun getBodyMetrics(): List<BodyMetric> {
        // A failed or empty response gives no metrics.
        val body = fetchBodyMetricsResponse().body() ?: return emptyList()
        return mapper.mapJsonModels(body.result)
    }

    open suspend fun fetchBodyMetricsResponse(): Response<BodyMetricGetResponse> {
        // The last sync time for the BODYMETRIC option limits the request to changes after that
        // time.
        val lastSync = CommonSyncTimestampTracker.getTracker(CommonSyncTimestampTracker.Options.BODYMETRIC).getTimestamp()
        return retrofitApiClient.bodyMetricApi.get(lastSync)
    }

    suspend fun putBodyMetric(bodyMetric: BodyMetric): Response<BodyMetricPutResponse> {
        val userId = VelratoAppBase.prefs.userId
        // A blank unit is sent as null, so an empty or whitespace unit string never reaches the
        // server.
        val unit = when (bodyMetric.unit.isNotBlank()) {
            true -> bodyMetric.unit
            else -> null
        }
        // The body carries the metric's own userId and its timestamp in epoch millis, while the
        // userId given to put comes from the stored preferences.
        val requestBody = BodyMetricRequestBody(bodyMetric.userId, bodyMetric.timestamp.millis, bodyMetric.type, unit, bodyMetric.value.toString(), bodyMetric.manual)

        return retrofitApiClient.bodyMetricApi.put(userId, requestBody)
    }
}
