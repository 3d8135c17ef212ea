/*
 * Removes every food_plan row, since the null where clause and null arguments match all rows.
 */
package velrato.android.common.domain.db.foodplan.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Deletes every stored food plan.
 */
class DeleteAllFoodPlans : AsyncDatabaseTransaction() {

    override fun performWork(): Int = database.delete("food_plan", null, null)
}
