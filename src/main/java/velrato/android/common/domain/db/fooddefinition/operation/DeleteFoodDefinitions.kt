/*
 * Deletes the given food definitions one at a time by their local _id, with processItem returning
 * the row count of each delete.
 */
package velrato.android.common.domain.db.fooddefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.fooddefinition.FoodDefinition

class DeleteFoodDefinitions(foodDefinitions: List<FoodDefinition>) : AsyncDatabaseListTransaction<FoodDefinition>(foodDefinitions) {

    override fun processItem(item: FoodDefinition): Int {
        return database.delete("food_definition", buildIdSelection("_id", item.localId), idArgs(item.localId))
    }
}
