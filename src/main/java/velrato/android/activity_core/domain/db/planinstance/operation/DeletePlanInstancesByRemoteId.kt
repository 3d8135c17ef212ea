package velrato.android.activity_core.domain.db.planinstance.operation

import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * This operation deletes plan instances by their remote ID
 * @param planInstances Plan instances that should be deleted
 */
class DeletePlanInstancesByRemoteId
/**
 * Class initializer.
 * @param planInstances All Plan Instances that need to be deleted in a single transaction
 */
(
        planInstances: List<PlanInstance>
) : AsyncDatabaseListTransaction<PlanInstance>(planInstances) {

    override fun processItem(item: PlanInstance): Int {
        // !! throws for an instance that was never uploaded.
        val remoteId = item.remoteId!!
        val whereClause  = buildIdSelection(PlanInstanceTable.Column.REMOTE_ID, remoteId)
        val whereArgs    = idArgs(remoteId)

        // REMOTE_ID is UNIQUE, so at most one row matches.
        return database.delete(PlanInstanceTable.TABLE_NAME, whereClause, whereArgs)
    }
}
