/*
 * Writes the sync flags of one plan instance row via UpdatePlanInstance. The row is chosen by
 * local id through the DataMapper where-clause helpers. markClean runs the update from a suspend
 * call, while markDeleted and updateRows hand back an rx Single from UpdatePlanInstance.toSingle.
 */
package velrato.android.activity_core.domain.db.planinstance

import android.content.ContentValues

import velrato.android.activity_core.domain.db.planinstance.operation.UpdatePlanInstance
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.db.DataMapper

import javax.inject.Inject

import rx.Single

class PlanInstanceDataMapper @Inject constructor() : DataMapper() {

    // Setting a row to "clean" means setting dirty to false
    suspend fun markClean(planInstance: PlanInstance): Int {
        val values = ContentValues()
        // With dirty at 0 the row no longer matches any of PlanInstanceRepository's find queries,
        // because each of them requires dirty to equal 1.
        values.put(PlanInstanceTable.Column.DIRTY, 0)

        val whereClause = toWhereClause(PlanInstanceTable.Column.ID, planInstance.localId)
        val selectionArgs = toSelectionArgs(planInstance.localId)

        return UpdatePlanInstance(values, whereClause, selectionArgs).execute()
    }

    // Flags the row as both deleted and dirty
    fun markDeleted(localId: Long?): Single<Int> {
        val values = ContentValues()
        values.put(PlanInstanceTable.Column.DIRTY, 1)
        // Setting both flags matches the findDeleted filter, so the row is returned there once it
        // also has a remote id.
        values.put(PlanInstanceTable.Column.DELETED, 1)

        val whereClause = toWhereClause(PlanInstanceTable.Column.ID, localId)
        val selectionArgs = toSelectionArgs(localId)

        return updateRows(values, whereClause, selectionArgs)
    }

    fun updateRows(values: ContentValues, whereClause: String, selectionArgs: Array<String>): Single<Int> {
        return UpdatePlanInstance(values, whereClause, selectionArgs).toSingle()
    }
}
