package velrato.android.common.domain.db.foodinstance.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.foodinstance.FoodInstance

/**
 * Deletes the given food instances by their local id.
 */
class DeleteFoodInstancesByLocalId
/**
 * Use 'observe' on instances of this class, if you want the result to be observable (e.g. in the case of a CUD operation in CRUD).
 */
constructor(foodInstances: List<FoodInstance>) : AsyncDatabaseListTransaction<FoodInstance>(foodInstances) {

    override fun processItem(item: FoodInstance): Int {
        val localId = item.localId

        // Matches on the local "_id" column, so it deletes at most the one row with that id.
        return database.delete("food_instance", buildIdSelection("_id", localId), idArgs(localId))
    }
}
