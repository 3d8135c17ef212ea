/*
 * Wipes stored body metric definitions: clean() runs a delete-all operation, then resets the
 * matching entry in the shared sync timestamp tracker by calling the tracker directly instead of
 * through the base class helper.
 */
package velrato.android.common.domain.cleaner.task.platform

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper
import velrato.android.common.domain.db.bodymetricdefinition.operation.DeleteAllBodyMetricDefinitions
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class BodyMetricDefinitionsCleanTask @Inject constructor() : RepoCleanTask() {
    /**
     * Filled by field injection after construction; because it is lateinit, reading it before
     * injection throws.
     */
    @Inject
    lateinit var bodyMetricDefinitionDataMapper: BodyMetricDefinitionDataMapper

    override suspend fun clean() {
        DeleteAllBodyMetricDefinitions().execute()

        CommonSyncTimestampTracker.reset(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION)
    }
}
