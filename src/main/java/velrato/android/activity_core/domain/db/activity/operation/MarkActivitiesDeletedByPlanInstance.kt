/*
 * Soft-deletes all activities of one plan instance in a single update. Matching rows are flagged
 * deleted and dirty and stamped with the current time as modified, and the method returns the
 * number of rows changed.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class MarkActivitiesDeletedByPlanInstance(
        private val localPlanInstanceId: Long,
        private val remotePlanInstanceId: Long
) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        val values = ContentValues()
        values.put(ActivityTable.DELETED, 1)
        values.put(ActivityTable.DIRTY, 1)
        values.put(ActivityTable.MODIFIED, System.currentTimeMillis())

        // A row matches by local plan instance id, or by remote id only when that id is above 0.
        // So passing 0 as the remote id matches by local id alone, not every row whose stored
        // remote id is 0.
        val selection = StringBuilder()
                .append("(").append(ActivityTable.PLAN_INSTANCE_ID).append(" = ? AND ")
                .append(ActivityTable.PLAN_INSTANCE_ID).append(" > 0) OR ")
                .append(ActivityTable.PLAN_INSTANCE_LOCAL_ID).append(" = ?")

        val selectionArgs = arrayOf(remotePlanInstanceId.toString(), localPlanInstanceId.toString())

        return database.update(ActivityTable.TABLE_NAME, values, selection.toString(),
                selectionArgs)
    }
}
