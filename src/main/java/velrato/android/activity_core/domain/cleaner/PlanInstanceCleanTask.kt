/*
 * A RepoCleanTask whose clean() suspends while the DeleteAllPlanInstances operation executes, then
 * clears the last sync timestamp for the PLAN_INSTANCE option; an exception from the delete skips
 * the timestamp step.
 */
package velrato.android.activity_core.domain.cleaner

import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.db.planinstance.operation.DeleteAllPlanInstances
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class PlanInstanceCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var planInstanceDataMapper: PlanInstanceDataMapper

    override suspend fun clean() {
        DeleteAllPlanInstances().execute()

        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.PLAN_INSTANCE)
    }
}
