package velrato.android.common.domain.sync.task.bodymetric

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.common.domain.db.bodymetric.BodyMetricRepository
import velrato.android.common.domain.sync.OnSuccessLogTime
import javax.inject.Inject

/**
 * Looks through the deleted body metrics in the local DB and sends them to the API.
 * On success, the body metric is handed to the data mapper to be deleted locally.
 */
class SendDeletedBodyMetrics @Inject constructor() {
    @Inject
    lateinit var repository: BodyMetricRepository

    @Inject
    lateinit var requester: BodyMetricRequester

    @Inject
    lateinit var dataMapper: BodyMetricDataMapper

    suspend fun send() = sendDeleted()

    suspend fun sendDeleted() {
        val deletedBodyMetrics = repository.findDeleted()

        deletedBodyMetrics.forEach { bodyMetric ->
            val userId = VelratoAppBase.prefs.userId
            // A null remote ID throws here, is not caught, and stops the remaining deletes and the
            // log below.
            val response = requester.retrofitApiClient.bodyMetricApi.delete(bodyMetric.remoteId!!, userId)
            if (response.isSuccessful) {
                // Only a successful response removes the row locally, so failed deletes stay for
                // the next run.
                dataMapper.deleteByLocalId(bodyMetric)
            }
        }

        OnSuccessLogTime<Any>(null, "deleted bodymetrics send").call()
    }
}
