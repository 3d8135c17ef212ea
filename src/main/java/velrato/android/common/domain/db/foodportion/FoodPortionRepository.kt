/*
 * Runs a select query the caller builds and turns its result into FoodPortion objects, all inside
 * one Single.
 */
package velrato.android.common.domain.db.foodportion

import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.foodportion.FoodPortion
import velrato.android.common.domain.model.foodportion.FoodPortionMapper
import rx.Single
import javax.inject.Inject

/**
 * Reads food portions (table food_portion); mapper turns their rows into FoodPortion.
 */
class FoodPortionRepository @Inject constructor() {

    @Inject
    lateinit var mapper: FoodPortionMapper

    /**
     * Select adds no filter or ordering of its own, so the caller's query alone decides which
     * portions come back.
     */
    fun select(query: SqlQueryBuilder.SqlQuery): Single<List<FoodPortion>> {
        return SelectDatabaseOperation(query).toSingle().map(MapCursorToEntitiesFunction(mapper))
    }
}
