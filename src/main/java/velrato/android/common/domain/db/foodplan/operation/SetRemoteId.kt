/*
 * Records the server id for one food plan on its local row and clears the row's dirty flag,
 * returning the number of rows updated.
 */
package velrato.android.common.domain.db.foodplan.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.foodplan.FoodPlanTable
import velrato.android.common.domain.model.foodplan.FoodPlan

class SetRemoteId(val foodPlan: FoodPlan, val remotePlanId: Long) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        // A non-positive id such as 0 or -1 is rejected before any write, yielding 0 changed rows.
        if (remotePlanId <= 0L) {
            return 0
        }

        val contentValues = ContentValues()
        contentValues.put(FoodPlanTable.remoteIdColumn, remotePlanId)
        contentValues.put(FoodPlanTable.dirty, 0)
        val localId = foodPlan.localId
        return database.update(FoodPlanTable.tableName, contentValues, buildIdSelection(FoodPlanTable.idColumn, localId), idArgs(localId))
    }
}
