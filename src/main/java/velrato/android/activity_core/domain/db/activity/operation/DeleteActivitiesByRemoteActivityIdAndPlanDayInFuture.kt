/*
 * Soft-deletes the planned activities of one plan day, from a given day onward, in a single
 * update. Matching rows are not removed; they are flagged deleted and dirty and stamped with the
 * current time as modified. A row matches when its timestamp is at or after the day's start, it
 * belongs to the plan instance by remote or local id, it has the day index, its definition id is
 * in the list, and it is not already deleted.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp

class DeleteActivitiesByRemoteActivityIdAndPlanDayInFuture(
        val activityDefinitionRemoteIds: List<Long>,
        val planDayIndex: Int,
        val planInstanceLocalId: Long,
        val planInstanceRemoteId: Long,
        val day: Timestamp
) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        val values = ContentValues()
        values.put(ActivityTable.DELETED, 1)
        values.put(ActivityTable.DIRTY, 1)
        values.put(ActivityTable.MODIFIED, System.currentTimeMillis())

        val selection = StringBuilder()
        selection.append(ActivityTable.TIMESTAMP).append(" >= ? ").append("AND (")
        selection.append(ActivityTable.PLAN_INSTANCE_ID).append(" = ? ").append("OR ")
        selection.append(ActivityTable.PLAN_INSTANCE_LOCAL_ID).append(" = ?) ").append("AND ")
        selection.append(ActivityTable.DAY_ID).append(" = ? ").append("AND ")
        selection.append(ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID).append(" IN (")
        // The ids are written into the SQL text rather than bound, so the four placeholders line
        // up in order with selectionArgs below.
        selection.append(activityDefinitionRemoteIds.joinToString(",")).append(") ").append("AND ")
        selection.append(ActivityTable.DELETED).append(" = 0")

        val selectionArgs = arrayOf(
                day.startOfDay().toMillis().toString(),
                planInstanceRemoteId.toString(),
                planInstanceLocalId.toString(),
                planDayIndex.toString())

        // Returns the number of rows the update changed.
        return database.update(ActivityTable.TABLE_NAME, values, selection.toString(),
                selectionArgs)
    }
}
