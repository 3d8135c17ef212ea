/*
 * Reads food definitions from the food_definition table with SqlQueryBuilder queries and turns the
 * cursor rows into entities using the injected FoodDefinitionMapper. Both lookups build a one-row
 * query, pass it to selectFoodDefinitions and keep only the first result.
 */
package velrato.android.common.domain.db.fooddefinition

import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.fooddefinition.FoodDefinitionMapper

import javax.inject.Inject

import rx.Single

class FoodDefinitionRepository @Inject constructor() {
    @Inject
    lateinit var mapper: FoodDefinitionMapper

    fun getFoodDefinitionById(id: Long): Single<FoodDefinition> {
        val builder = SqlQueryBuilder().selectAll()
        builder.addClause("FROM", "food_definition")
        builder.addCondition("WHERE", "_id")
        builder.whereEquals(id)
        builder.limit(1)
        // Because of firstOrNull, the Single emits null rather than an error when no row has this
        // _id.
        return selectFoodDefinitions(builder.build()).map { it.firstOrNull() }
    }

    fun getFoodDefinitionByRemoteId(remoteId: String?): Single<FoodDefinition> {
        // A null or empty remote id emits null and skips the database query.
        if (remoteId.isNullOrEmpty()) {
            return Single.just(null)
        }
        val builder = SqlQueryBuilder().selectAll()
        builder.addClause("FROM", "food_definition")
        // The id column holds the remote id, which is separate from the local _id key.
        builder.addCondition("WHERE", "id")
        builder.whereEquals(remoteId)
        // Rows whose deleted value is anything other than 0 are skipped, so a definition flagged
        // deleted counts as absent.
        builder.addCondition("AND", "deleted")
        builder.whereEquals(0)
        builder.limit(1)
        return selectFoodDefinitions(builder.build()).map { it.firstOrNull() }
    }

    fun selectFoodDefinitions(query: SqlQueryBuilder.SqlQuery): Single<List<FoodDefinition>> {
        return SelectDatabaseOperation(query).toSingle().map(MapCursorToEntitiesFunction(mapper))
    }
}
