package velrato.android.common.domain.db.foodinstance

import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper
import rx.Single
import javax.inject.Inject

/**
 * Reads food instances (table food_instance) with a query the caller builds.
 */
class FoodInstanceRepository @Inject constructor() {

    @Inject
    lateinit var mapper: FoodInstanceMapper

    /** Runs the query and maps every row; rows that fail to map are skipped. */
    fun select(query: SqlQueryBuilder.SqlQuery): Single<MutableList<FoodInstance>> {
        return SelectDatabaseOperation(query).toSingle()
            .map(MapCursorToEntitiesFunction(mapper))
            .map { it.toMutableList() }
    }
}
