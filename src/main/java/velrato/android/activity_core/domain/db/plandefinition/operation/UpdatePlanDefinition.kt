/*
 * Runs one update on the plan definition table with the caller's content values, where clause and
 * arguments, and returns the number of rows changed as the transaction result.
 */
package velrato.android.activity_core.domain.db.plandefinition.operation

import android.content.ContentValues

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class UpdatePlanDefinition(val contentValues : ContentValues, val whereClauseById : String, val whereArgsById : Array<String>) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.update(
                PlanDefinitionTable.TABLE_NAME,
                contentValues,
                whereClauseById,
                whereArgsById
        )
    }
}
