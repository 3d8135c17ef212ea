/*
 * Sends every body metric the repository reports as unsynced to the API, one after another, and
 * then logs a sync time. Each put response decides the local outcome: success with an ID stores
 * that remote ID, while an error status or a missing ID deletes the local row. Exceptions are
 * recorded per metric, so the loop continues. send and sendUnSynced both call sendUnsynced.
 */
package velrato.android.common.domain.sync.task.bodymetric

import velrato.android.common.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.common.domain.api.bodymetric.response.BodyMetricPutResponse
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.common.domain.db.bodymetric.BodyMetricRepository
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.logging.Logger
import javax.inject.Inject
import retrofit2.Response

/**
 * Looks through the unsynced body metrics in the local DB and sends them to the API.
 * When the response holds no remote ID, or the request fails with a client or server error,
 * the body metric is deleted locally. Otherwise the remote ID is saved locally.
 */
class SendUnSyncedBodyMetrics @Inject constructor() {
    @Inject
    lateinit var repository: BodyMetricRepository

    @Inject
    lateinit var requester: BodyMetricRequester

    @Inject
    lateinit var dataMapper: BodyMetricDataMapper

    suspend fun send() = sendUnsynced()

    suspend fun sendUnSynced() = sendUnsynced()

    /**
     * Matches any 4xx status; for example, 404 counts and 399 does not.
     */
    private fun isClientError(response: Response<*>): Boolean = response.code() in 400..499

    private fun isServerError(response: Response<*>): Boolean = response.code() in 500..599

    suspend fun sendUnsynced() {
        val unsyncedBodyMetrics = repository.findUnSynced()

        unsyncedBodyMetrics.forEach { sendBodymetricPutRequest(it) }

        // This runs after the loop whatever the per-metric results were, because each failure is
        // caught inside sendBodymetricPutRequest.
        OnSuccessLogTime<Any>(null, "unsynced bodymetrics synced").call()
    }

    suspend fun sendBodymetricPutRequest(metric: BodyMetric) {
        runCatching {
            val response = requester.putBodyMetric(metric)
            // Any status that is neither successful nor between 400 and 599 leaves the local row
            // unchanged.
            if (response.isSuccessful) {
                handlePutResponse(response, metric)
            } else if (isClientError(response) || isServerError(response)) {
                dataMapper.deleteByLocalId(metric)
            }
        }.onFailure {
            Logger.recordException(it)
        }
    }

    suspend fun handlePutResponse(
        response: Response<BodyMetricPutResponse>,
        metric: BodyMetric
    ) {
        // The result is null when the body is null or when reading result.id throws.
        val remoteId: Long? = runCatching {
            val resultBody = response.body()
            if (resultBody != null) {
                Logger.writeLog(resultBody.toString(), "Response JSON")
                return@runCatching resultBody.result.id
            }
            null
        }.getOrElse {
            Logger.recordException(it)
            return@getOrElse null
        }

        // A null ID deletes the local metric instead of leaving it unsynced.
        if (remoteId == null) {
            dataMapper.deleteByLocalId(metric)
        } else {
            dataMapper.setRemoteId(metric, remoteId)
        }
    }
}
