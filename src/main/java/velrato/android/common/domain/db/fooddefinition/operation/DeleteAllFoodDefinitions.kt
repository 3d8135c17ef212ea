/*
 * Deletes every row of the food_definition table in one transaction, using the always-true clause
 * "1", and returns the count from database.delete.
 */
package velrato.android.common.domain.db.fooddefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllFoodDefinitions : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.delete("food_definition", "1", null)
    }
}
