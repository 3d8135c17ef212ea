/*
 * Removes every plan_instance row: SQLiteDatabase.delete with a null where clause deletes all rows
 * and returns how many it removed.
 */
package velrato.android.activity_core.domain.db.planinstance.operation

import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllPlanInstances : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.delete(PlanInstanceTable.TABLE_NAME, null, null)
    }
}
