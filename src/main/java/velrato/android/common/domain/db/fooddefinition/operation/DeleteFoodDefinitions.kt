package velrato.android.common.domain.db.fooddefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.fooddefinition.FoodDefinition

class DeleteFoodDefinitions(foodDefinitions: List<FoodDefinition>) : AsyncDatabaseListTransaction<FoodDefinition>(foodDefinitions) {

    /**
     * Rows are matched on the local _id, not the remote id.
     */
    override fun performOperation(item: FoodDefinition): Int {
        return database.delete("food_definition", buildWhereClause("_id", item.localId), buildWhereArgs(item.localId))
    }
}
