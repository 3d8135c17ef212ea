package velrato.android.activity_core.domain.db.planinstance.operation

import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * This operation deletes plan instances by their local ID

 * @param planInstances Plan instances that should be deleted
 */
class DeletePlanInstancesByLocalId
/**
 * Class initializer.
 * @param planInstances All Plan Instances that need to be deleted in a single transaction
 */
(
        planInstances: List<PlanInstance>
) : AsyncDatabaseListTransaction<PlanInstance>(planInstances) {

    override fun processItem(item: PlanInstance): Int {
        // !! throws for an instance that was never stored.
        val localId = item.localId!!
        val whereClause  = buildIdSelection(PlanInstanceTable.Column.ID, localId)
        val whereArgs    = idArgs(localId)

        // Returns the rows removed for this item, 0 when no row matches.
        return database.delete(PlanInstanceTable.TABLE_NAME, whereClause, whereArgs)
    }
}
