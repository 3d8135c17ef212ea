/*
 * Fetches the body metric definitions from the server, inserts them into the local database and
 * then reports the sync as finished through the shared timestamp callback.
 */
package velrato.android.common.domain.sync.task.bodymetricdefinition

import velrato.android.common.domain.api.bodymetricdefinition.requester.BodyMetricDefinitionRequester
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper
import velrato.android.common.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class DownloadBodyMetricDefinitions @Inject constructor() {

    @Inject
    lateinit var requester: BodyMetricDefinitionRequester

    @Inject
    lateinit var dataMapper: BodyMetricDefinitionDataMapper

    suspend fun download() {
        // These steps run in order inside a suspend function, so if the fetch or the insert
        // throws, the exception leaves download before the timestamp step, which runs only after
        // both succeed.
        val definitions = requester.fetchDefinitions()
        dataMapper.run { InsertBodyMetricDefinitions(definitions).execute() }
        // Built with a null subscriber and called directly, because no Rx subscriber exists here.
        CommonOnSuccessUpdateSyncTimestamp(null, "bodyMetric definitions downloaded : sync task finished",
            CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION).call()
    }
}
