/*
 * Downloads the plan definitions the user has used and stores, one at a time, only those not
 * already held locally, marking each stored copy as deleted. Items are handled in order, so if one
 * fails, the ones before it stay inserted and the rest are skipped. The error then goes to
 * OnSyncError, and the PLAN_DEFINITION_USED success step is not reached.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download

import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx1.await
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class DownloadUserUsedPlanDefinitions @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var planDefinitionRequester: PlanDefinitionRequester

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    override fun call(subscriber: SingleSubscriber<in Any>) {
        runBlocking {
            try {
                val usedPlanDefinitions = planDefinitionRequester.getUsed()

                usedPlanDefinitions.forEach { planDefinition ->
                    insertAsDeletedIfNotFound(planDefinition)
                }

                CommonOnSuccessUpdateSyncTimestamp(
                    subscriber,
                    "user used plan definitions downloaded",
                    CommonSyncTimestampTracker.Options.PLAN_DEFINITION_USED
                ).call()
            } catch (t: Throwable) {
                OnSyncError(subscriber).call(t)
            }
        }
    }

    /**
     * deleted is set on the downloaded object before the lookup, so only inserted copies carry it,
     * and a local row with the same server id is left unchanged. Example: used items with remoteId
     * 7 and 9 and a local row for 7 insert only 9, with deleted true. A null remoteId throws at
     * the !! and aborts the sync.
     */
    private suspend fun insertAsDeletedIfNotFound(planDefinition: PlanDefinition) {
        planDefinition.deleted = true
        val existingPlanDefinition = planDefinitionRepository.findByServerId(planDefinition.remoteId!!).await()
        if (existingPlanDefinition != null) {
            // Already have this plan definition, can skip this one
            return
        }

        InsertPlanDefinitions(listOf(planDefinition)).execute()
    }
}
