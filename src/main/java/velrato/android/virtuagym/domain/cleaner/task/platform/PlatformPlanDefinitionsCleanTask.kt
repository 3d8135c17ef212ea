/*
 * Removes only the plan definitions that the repository reports as coming from the platform, then
 * clears the PLAN_DEFINITION sync timestamp. User plan definitions and their PLAN_DEFINITION_MINE
 * timestamp are left alone.
 */
package velrato.android.virtuagym.domain.cleaner.task.platform

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class PlatformPlanDefinitionsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper
    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository

    override suspend fun clean() {
        // Loaded first because the mapper is handed the exact list to delete. The timestamp below
        // is cleared even when this list is empty.
        val planDefinitionListFromPlatform = planDefinitionRepository.findAllFromPlatform()
        planDefinitionDataMapper.deletePlanDefinitions(planDefinitionListFromPlatform)
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
    }
}
