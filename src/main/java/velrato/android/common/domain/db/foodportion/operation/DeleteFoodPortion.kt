/*
 * Removes one food_portion row, matched by its _id column against the portion's localId, as an
 * AsyncDatabaseTransaction.
 */
package velrato.android.common.domain.db.foodportion.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.model.foodportion.FoodPortion

/**
 * Deletes the given FoodPortion from the database.
 */
class DeleteFoodPortion(private val foodPortion: FoodPortion) : AsyncDatabaseTransaction() {

    /**
     * The selection and its arguments are both built from the same localId.
     */
    override fun performWork(): Int {
        return database.delete(
            "food_portion",
            buildIdSelection("_id", foodPortion.localId),
            idArgs(foodPortion.localId)
        )
    }
}
