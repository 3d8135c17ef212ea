/*
 * Points the shared body metric fetching at one coach client: getBodyMetrics(coachClient) stores
 * the client in a field and delegates to the base getBodyMetrics, and the overriding fetch builds
 * its request from that field.
 */
package velrato.android.coaching.domain.api.client.requester

import retrofit2.Response
import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.common.domain.api.bodymetric.response.BodyMetricGetResponse
import velrato.android.common.domain.model.bodymetric.BodyMetric
import javax.inject.Inject

/** Body metrics of one coach client, changed since that client's last body metric sync. */
class CoachClientBodyMetricRequester @Inject constructor() : BodyMetricRequester() {

    /**
     * Must be set before the fetch runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coachClient: CoachClient

    suspend fun getBodyMetrics(coachClient: CoachClient): List<BodyMetric> {
        this.coachClient = coachClient
        return getBodyMetrics()
    }

    override suspend fun fetchBodyMetricsResponse(): Response<BodyMetricGetResponse> {
        // The sync time is keyed by memberId while the request uses userId and clubId; a null
        // memberId or userId throws at !!.
        val lastSync = CoachClientSyncTimestampTracker
            .getLastSyncTimestamp(CoachClientSyncTimestampTracker.Options.BODY_METRIC, coachClient.memberId!!)
        return retrofitApiClient.bodyMetricApi.get(lastSync, coachClient.userId!!, coachClient.clubId)
    }
}
