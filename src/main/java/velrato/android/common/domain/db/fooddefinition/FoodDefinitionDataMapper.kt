/*
 * Exposes food definition writes as RxJava Singles by wrapping transaction operations. Setting the
 * remote id also updates the matching food instances through the injected FoodInstanceDataMapper.
 */
package velrato.android.common.domain.db.fooddefinition

import android.content.ContentValues

import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.db.fooddefinition.operation.DeleteFoodDefinitions
import velrato.android.common.domain.db.fooddefinition.operation.InsertOrUpdateFoodDefinitions
import velrato.android.common.domain.db.fooddefinition.operation.SetRemoteDefinitionId
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.model.fooddefinition.FoodDefinition

import javax.inject.Inject

import rx.Single

class FoodDefinitionDataMapper @Inject constructor() : DataMapper() {
    @Inject
    lateinit var foodInstanceDataMapper: FoodInstanceDataMapper

    fun insertOrUpdateFoodDefinitions(foodDefinitions: List<FoodDefinition>): Single<Int> {
        return InsertOrUpdateFoodDefinitions(foodDefinitions).toSingle()
    }

    /**
     * foodDefinition must not be null, because the !! throws a NullPointerException before any
     * Single is built. The id is handed unchanged to InsertOrUpdateFoodDefinitions.
     */
    fun insertOrUpdateFoodDefinition(foodDefinition: FoodDefinition?, id: Long?): Single<Int> {
        return InsertOrUpdateFoodDefinitions(foodDefinition!!, id).toSingle()
    }

    fun deleteFoodDefinition(foodDefinition: FoodDefinition): Single<Int> {
        return DeleteFoodDefinitions(listOf(foodDefinition)).toSingle()
    }

    fun setRemoteDefinitionId(foodDefinition: FoodDefinition, remoteFoodDefinitionId: String, urlId: String): Single<Int> {
        // The food instance update runs only after the definition update succeeds. The Single
        // emits the instance update count, and foodDefinitionUpdateCount is not used. The instance
        // update still runs when SetRemoteDefinitionId returns 0 for an empty remote id.
        return SetRemoteDefinitionId(foodDefinition, remoteFoodDefinitionId, urlId).toSingle().flatMap { foodDefinitionUpdateCount ->

            val values = ContentValues()
            values.put("food_id", remoteFoodDefinitionId)
            // Instances refer to their definition through local_food_id, so every instance linked
            // to this definition's localId gets its food_id set to the remote id.
            val whereClause = foodInstanceDataMapper.toWhereClause("local_food_id", foodDefinition.localId)
            val whereArgs = foodInstanceDataMapper.toSelectionArgs(foodDefinition.localId)
            foodInstanceDataMapper.updateFoodInstance(values, whereClause, whereArgs)
        }
    }
}
