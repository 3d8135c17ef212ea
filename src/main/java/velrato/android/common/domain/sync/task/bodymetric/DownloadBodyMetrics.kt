/*
 * Downloads body metrics through the injected requester and splits them by their deleted flag.
 * Deleted entries are removed locally by remote id while the rest are inserted through the data
 * mapper, with both jobs started concurrently inside runBlocking. The success action, which
 * records the body metric sync timestamp, runs only after both jobs finish.
 */
package velrato.android.common.domain.sync.task.bodymetric

import velrato.android.common.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.common.domain.db.bodymetric.operation.DeleteBodyMetricsByRemoteId
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

open class DownloadBodyMetrics @Inject constructor() {
    @Inject
    lateinit var requester: BodyMetricRequester

    @Inject
    lateinit var dataMapper: BodyMetricDataMapper

    /**
     * Requests bodymetrics from the API and processes them.
     */
    suspend fun download() {
        val bodyMetrics = requestBodyMetrics()
        runBlocking {
            // The partition's first list holds the deleted metrics and its second holds everything
            // else.
            val deletedAndUnsyncedMetrics = bodyMetrics.partition { it.isDeleted }

            val asyncDelete = async {
                DeleteBodyMetricsByRemoteId(deletedAndUnsyncedMetrics.first).execute()
            }
            val asyncInsert = async {
                // Blocks this async job until the mapper's insert completes, so awaiting the job
                // also waits for the insert.
                dataMapper.insertAll(deletedAndUnsyncedMetrics.second).toBlocking().value()
            }

            // Both jobs are awaited before the success action runs, so an exception from either
            // propagates and the timestamp is not updated.
            asyncDelete.await()
            asyncInsert.await()
            createOnSuccessAction().call()
        }
    }

    /**
     * Requests body metrics from API and returns a list.
     */
    open suspend fun requestBodyMetrics(): List<BodyMetric> {
        return requester.getBodyMetrics()
    }

    /**
     * Update timestamp of latest bodymetric sync request.
     */
    open fun createOnSuccessAction(): OnSuccessLogTime<*> = CommonOnSuccessUpdateSyncTimestamp(
            null,
            "bodymetrics downloaded",
            CommonSyncTimestampTracker.Options.BODYMETRIC)
}
