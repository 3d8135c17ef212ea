/*
 * Runs a select query the caller builds and turns its result into FoodPlan objects with the
 * injected mapper, all inside one Single.
 */
package velrato.android.common.domain.db.foodplan

import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import rx.Single
import javax.inject.Inject

/**
 * Reads food plans (table food_plan) with a query the caller builds.
 */
class FoodPlanRepository @Inject constructor() {

    /**
     * Being lateinit, mapper throws UninitializedPropertyAccessException if find runs before
     * injection.
     */
    @Inject
    lateinit var mapper: FoodPlanMapper

    fun find(query: SqlQueryBuilder.SqlQuery): Single<List<FoodPlan>> {
        return SelectDatabaseOperation(query).toSingle().map(MapCursorToEntitiesFunction(mapper))
    }
}
