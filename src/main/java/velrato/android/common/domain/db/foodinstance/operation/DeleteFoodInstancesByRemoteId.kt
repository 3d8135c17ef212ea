package velrato.android.common.domain.db.foodinstance.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.foodinstance.FoodInstance

/**
 * Use 'observe' on instances of this class, if you want the result to be observable (e.g. in the case of a CUD operation in CRUD).
 */
class DeleteFoodInstancesByRemoteId(foodInstances: List<FoodInstance>) : AsyncDatabaseListTransaction<FoodInstance>(foodInstances) {

    /**
     * Deletes by the "inst_id" column, so every row sharing this remote id is removed, not only
     * one local row.
     */
    override fun processItem(item: FoodInstance): Int {
        val remoteId = item.remoteId

        return database.delete("food_instance", buildIdSelection("inst_id", remoteId), idArgs(remoteId))
    }
}
