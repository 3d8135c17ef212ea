/*
 * Empties food_portion by passing no where clause or arguments to delete.
 */
package velrato.android.common.domain.db.foodportion.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllFoodPortions : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.delete("food_portion", null, null)
    }

}
