/*
 * Wipes stored user body metrics: clean() runs a delete-all operation, then clears the BODYMETRIC
 * sync timestamp, an entry separate from the BODYMETRIC_DEFINITION one reset by the definitions
 * task.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.common.domain.db.bodymetric.operation.DeleteAllBodyMetrics
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class UserBodyMetricsCleanTask @Inject constructor() : RepoCleanTask() {
    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    override suspend fun clean() {
        DeleteAllBodyMetrics().execute()

        // This step is skipped if the delete throws, which leaves the timestamp untouched.
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.BODYMETRIC)
    }
}
