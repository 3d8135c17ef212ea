/*
 * Deletes every activity of a plan instance that is not marked done, matching it by remote or
 * local plan instance id. The where clause takes the form DONE != 1 AND (column = ? OR column =
 * ?), with one bound value per column added in the same order.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteUndoneActivitiesByPlanInstance(val planInstance: PlanInstance) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        var rowsDeleted = 0
        val columns = mutableListOf<String>()
        val values = mutableListOf<String>()

        // The remote id is matched only when it is present and positive; a remote id of 0 adds no
        // condition.
        planInstance.remoteId
                ?.takeIf { it > 0 }
                ?.let { planInstanceRemoteId ->
                    columns.add(ActivityTable.PLAN_INSTANCE_ID)
                    values.add(planInstanceRemoteId.toString())
                }

        // This MUST ALWAYS use the local id.
        val planInstanceLocalId = planInstance.localId
                ?.takeIf { it > 0 }
        // The local id column is added without a guard, so it is always part of the clause.
        columns.add(ActivityTable.PLAN_INSTANCE_LOCAL_ID)
        values.add(planInstanceLocalId.toString())

        if (columns.isNotEmpty()) {
            val whereClause = StringBuilder()
                    .append(ActivityTable.DONE).append(" != 1")
                    .append(" AND ").append('(').append(columns.joinToString(" OR ") { "$it = ?" }).append(')')
            // Returns the number of rows removed; rows whose DONE is 1 are kept.
            rowsDeleted = database.delete(ActivityTable.TABLE_NAME, whereClause.toString(), values.toTypedArray())
        }
        return rowsDeleted
    }
}
