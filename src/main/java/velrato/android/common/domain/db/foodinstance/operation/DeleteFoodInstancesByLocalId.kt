package velrato.android.common.domain.db.foodinstance.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.foodinstance.FoodInstance

/**
 * The constructor passes a null item list, so an instance built here has no items of its own to
 * delete.
 */
class DeleteFoodInstancesByLocalId
/**
 * Use 'observe' on instances of this class, if you want the result to be observable (e.g. in the case of a CUD operation in CRUD).
 */
protected constructor() : AsyncDatabaseListTransaction<FoodInstance>(emptyList()) {

    override fun processItem(item: FoodInstance): Int {
        val localId = item.localId

        // Matches on the local "_id" column, so it deletes at most the one row with that id.
        return database.delete("food_instance", buildIdSelection("_id", localId), idArgs(localId))
    }
}
