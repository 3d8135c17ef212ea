/*
 * Removes every row of the food_instance table, passing no where clause, as an
 * AsyncDatabaseTransaction step.
 */
package velrato.android.common.domain.db.foodinstance.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllFoodInstances : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.delete("food_instance", null, null)
    }
}
