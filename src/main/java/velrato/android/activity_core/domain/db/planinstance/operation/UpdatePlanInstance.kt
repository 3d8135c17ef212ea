/*
 * Runs one SQLiteDatabase.update on plan_instance with the values, where clause and args given by
 * the caller, and returns the number of rows changed. PlanInstanceDataMapper builds these to
 * target a single local id.
 */
package velrato.android.activity_core.domain.db.planinstance.operation

import android.content.ContentValues

import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class UpdatePlanInstance(val contentValues    : ContentValues,
                         val whereClauseById  : String,
                         val whereArgsById    : Array<String>
) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.update(PlanInstanceTable.TABLE_NAME, contentValues, whereClauseById, whereArgsById)
    }
}
