/*
 * Loads the instructions for one activity definition. It builds SELECT * FROM instructions WHERE
 * actdefid equals the given id, wraps the query in a SelectDatabaseOperation as an Rx Single, and
 * maps the cursor to ActivityInstruction objects with the injected mapper.
 */
package velrato.android.activity_core.domain.db.activityinstruction

import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import rx.Single
import javax.inject.Inject

class ActivityInstructionRepository @Inject constructor() {

    @Inject
    lateinit var mapper: ActivityInstructionMapper

    fun findByActivity(activityId: Long): Single<List<ActivityInstruction>> {
        val queryBuilder = SqlQueryBuilder()
        queryBuilder.addClause("SELECT", "*")
        queryBuilder.addClause("FROM", ActivityInstructionTable.tableName)
        queryBuilder.addCondition("WHERE", ActivityInstructionTable.activityIdColumn)
        queryBuilder.whereEquals(activityId)

        val query = queryBuilder.build()
        val queryResult = SelectDatabaseOperation(query).toSingle()
        // The mapper field is read when this line runs, so it must already be injected.
        return queryResult.map(MapCursorToEntitiesFunction(mapper))
    }
}
