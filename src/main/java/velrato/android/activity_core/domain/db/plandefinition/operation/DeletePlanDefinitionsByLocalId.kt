package velrato.android.activity_core.domain.db.plandefinition.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Deletes each plan definition by its local id, with the plan's activities that were never
 * tracked on a day (no timestamp). Returns the plan rows deleted.
 */
class DeletePlanDefinitionsByLocalId(planDefinitions: List<PlanDefinition>) :
    AsyncDatabaseListTransaction<PlanDefinition>(planDefinitions) {

    override fun processItem(item: PlanDefinition): Int {
        val localId = item.localId ?: return 0
        val args = arrayOf(localId.toString())
        database.delete(ActivityTable.TABLE_NAME, "${ActivityTable.PLAN_DEFINITION_LOCAL_ID} = ? AND ${ActivityTable.TIMESTAMP} IS NULL", args)
        return database.delete(PlanDefinitionTable.TABLE_NAME, "${PlanDefinitionTable.LOCAL_ID} = ?", args)
    }
}
