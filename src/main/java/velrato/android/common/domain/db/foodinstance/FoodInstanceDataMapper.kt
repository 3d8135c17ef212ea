/*
 * Bridges food instance objects and the food_instance table by building database operations and
 * handing back their Single results. Deletion matches rows on the server id column inst_id. The
 * server-id update selects the row by its local _id, writes inst_id and clears the dirty flag.
 * General updates pass the caller's values and selection straight through.
 */
package velrato.android.common.domain.db.foodinstance

import android.content.ContentValues
import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.db.foodinstance.operation.DeleteFoodInstancesByRemoteId
import velrato.android.common.domain.db.foodinstance.operation.UpdateFoodInstance
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper
import rx.Single
import javax.inject.Inject

class FoodInstanceDataMapper @Inject constructor() : DataMapper() {

    @Inject
    lateinit var foodInstanceMapper: FoodInstanceMapper

    fun deleteFoodInstance(foodInstance: FoodInstance): Single<Int> {
        val list = listOf(foodInstance)
        val transaction = DeleteFoodInstancesByRemoteId(list)
        return transaction.toSingle()
    }

    /** Stores the server id (inst_id) of the instance and clears its dirty flag. */
    fun updateRemoteId(foodInstance: FoodInstance, remoteId: Long): Single<Int> {
        // The passed object is changed in memory before the row update is built, so it holds the
        // new id whatever the database result.
        foodInstance.instanceId = remoteId
        val values = ContentValues()
        values.put("inst_id", remoteId)
        values.put("dirty", 0)
        return UpdateFoodInstance(values, "_id = ?", arrayOf(foodInstance.id.toString())).run()
    }

    fun updateFoodInstance(contentValues: ContentValues, whereClauseById: String, whereArgsById: Array<String>): Single<Int> {
        return UpdateFoodInstance(contentValues, whereClauseById, whereArgsById).toSingle()
    }
}
