package velrato.android.common.domain.db.foodportion.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.model.foodportion.FoodPortion

/**
 * Deletes the given FoodPortion from the database.
 */
class DeleteFoodPortion(private val foodPortion: FoodPortion) : AsyncDatabaseTransaction() {

    override fun executeInThread(): Int {
        // Matches on the local _id, so a portion that has only a remote id still gets removed by
        // its local row.
        return database.delete(
            "food_portion",
            toWhereClause("_id", foodPortion.localId),
            toSelectionArgs(foodPortion.localId)
        )
    }
}
