/*
 * Stores each incoming food definition only when it is missing locally or has a later timestamp
 * than the stored copy. For each item it looks up the stored row by remote id and then chooses
 * insert, update or no-op. ZipSinglesAction then combines the per-item Singles into one result.
 */
package velrato.android.common.domain.db.fooddefinition.operation

import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionDataMapper
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionRepository
import velrato.android.common.domain.model.fooddefinition.FoodDefinition

import javax.inject.Inject

import rx.Single
import rx.functions.Func1

class InsertFoodDefinitionsIfNewer @Inject constructor() : Func1<List<FoodDefinition>, Single<Int>> {
    @Inject
    lateinit var repository: FoodDefinitionRepository
    @Inject
    lateinit var dataMapper: FoodDefinitionDataMapper

    override fun call(foodDefinitions: List<FoodDefinition>): Single<Int> {
        val insertSingles = ArrayList<Single<Int>>(foodDefinitions.size)
        for (foodDef in foodDefinitions) {
            insertSingles.add(
                repository.getFoodDefinitionByRemoteId(foodDef.remoteId).flatMap { foodDefinitionInDB ->
                    // Only store the definition when it is new or newer than the stored one
                    val insertFoodDef = foodDefinitionInDB == null || foodDef.timestamp.getMillis() > foodDefinitionInDB.timestamp.getMillis()
                    if (insertFoodDef) {
                        if (foodDefinitionInDB == null) {
                            dataMapper.insertOrUpdateFoodDefinitions(listOf(foodDef))
                        } else {
                            // Unlike the insert branch, this branch passes the stored row's
                            // localId along with the newer definition.
                            dataMapper.insertOrUpdateFoodDefinition(foodDef, foodDefinitionInDB.localId)
                        }
                    } else {
                        Single.just(0)
                    }
                }
            )
        }

        // The zipped value is cast to Number before toInt, so a non-numeric value would throw a
        // ClassCastException.
        return Single.create(ZipSinglesAction(insertSingles)).map { (it as Number).toInt() }
    }
}
