/*
 * Works like the platform variant, but removes the plan definitions that the repository reports as
 * the user's own and clears PLAN_DEFINITION_MINE. Platform plan definitions and their
 * PLAN_DEFINITION timestamp are left alone.
 */
package velrato.android.virtuagym.domain.cleaner.task.user

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class UserPlanDefinitionsCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper
    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository

    override suspend fun clean() {
        // Fetched first so the mapper deletes exactly this user-owned list. The timestamp is still
        // cleared when the list is empty.
        val planDefinitionListFromUser = planDefinitionRepository.findAllFromUser()
        planDefinitionDataMapper.deletePlanDefinitions(planDefinitionListFromUser)
        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
    }
}
