/*
 * Splits a batch of plan definitions by their deleted flag and, inside one blocking coroutine
 * scope, starts the removal of the flagged ones and the insertion of the rest as two concurrent
 * jobs, returning only after both finish. Both database operations are built and run with
 * dataMapper as the receiver.
 */
package velrato.android.activity_core.domain.sync.plandefinition

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.operation.DeletePlanDefinitionsByRemoteId
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class InsertOrDeletePlanDefinitions @Inject constructor() {

    @Inject lateinit var dataMapper: PlanDefinitionDataMapper

    fun execute(planDefinitions: List<PlanDefinition>) {
        // An empty batch returns before any coroutine or database call, but a non-empty batch with
        // only deletions still runs the insert operation, with an empty list.
        if (planDefinitions.isEmpty()) {
            return
        }

        runBlocking {
            // Partition keeps input order: for [a (deleted), b, c (deleted)] the first list is [a,
            // c] and the second is [b].
            val (definitionsToBeDeleted, definitionsToBeStored) = planDefinitions.partition { it.deleted }

            val deleteJob = async {
                dataMapper.run { DeletePlanDefinitionsByRemoteId(definitionsToBeDeleted).execute() }
            }

            val insertJob = async {
                dataMapper.run { InsertPlanDefinitions(definitionsToBeStored).execute() }
            }

            // Both awaits stop execute from returning until deletion and insertion are done, and
            // an exception in either job propagates out of runBlocking to the caller.
            deleteJob.await()
            insertJob.await()
        }
    }
}
