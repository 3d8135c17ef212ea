/*
 * Deletes stored plan definitions by remote id, one transaction item at a time. For each
 * definition the plan row is deleted first, then its activities that carry no timestamp, and the
 * number of plan rows deleted is returned.
 */
package velrato.android.activity_core.domain.db.plandefinition.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class DeletePlanDefinitionsByRemoteId(planDefinitions : List<PlanDefinition>) : AsyncDatabaseListTransaction<PlanDefinition>(planDefinitions) {
    override fun processItem(definition: PlanDefinition): Int {
        // Delete plan definition.
        val planDefinitionRemoteId: Long = definition.remoteId!!
        // remoteId!! throws a NullPointerException when a definition has no remote id, so only
        // definitions that have one can be passed.
        val planDefinitionWhereClause = buildIdSelection(PlanDefinitionTable.REMOTE_ID, planDefinitionRemoteId)

        val rowsDeleted = database.delete(PlanDefinitionTable.TABLE_NAME, planDefinitionWhereClause, idArgs(planDefinitionRemoteId))

        //  Delete activities that have not been tracked.
        val remoteId = definition.remoteId!!
        // Activities are matched by the plan's remote id; those with a timestamp were tracked and
        // are kept.
        val activityWhereClause = buildIdSelection(ActivityTable.PLAN_DEFINITION_ID, remoteId) + " AND " + ActivityTable.TIMESTAMP + " IS NULL"

        database.delete(ActivityTable.TABLE_NAME, activityWhereClause, idArgs(remoteId))

        // Deleted activity rows do not count toward the result.
        return rowsDeleted
    }
}
