/*
 * Reads activity definitions from their table. Each lookup builds its SQL with SqlQueryBuilder.
 * Most lookups then go through select, which wraps a select operation in an rx Single and turns
 * the cursor into entities with the injected mapper. The suspend lookup runs the query and maps
 * the cursor directly. The mapper must be injected before any query runs.
 */
package velrato.android.activity_core.domain.db.activitydefinition

import android.database.Cursor
import com.belvevia.certificatetransparency.mapToEntities
import com.belvevia.certificatetransparency.runQuery
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import rx.Single
import javax.inject.Inject

class ActivityDefinitionRepository @Inject constructor() : Repository<ActivityDefinition>() {

    @Inject lateinit var mapper: ActivityDefinitionMapper

    /**
     * Matches ACTDEF_ID against every given remote id; the Single emits all matching definitions.
     */
    fun selectByRemoteIds(activityDefinitionRemoteIds: List<Long>): Single<List<ActivityDefinition>> {
        val builder = SqlQueryBuilder()
        builder.selectAll()
        builder.addClause("FROM", ActivityDefinitionTable.TABLE_NAME)
        builder.addCondition("WHERE", ActivityDefinitionTable.ACTDEF_ID)
        builder.whereIn(activityDefinitionRemoteIds)
        return select(builder.build())
    }

    /**
     * Keeps only definitions whose CLUB_ID is not null, and returns the list directly instead of
     * through an rx Single.
     */
    suspend fun findAllFromClubs(): List<ActivityDefinition> {
        val builder = SqlQueryBuilder()
        builder.selectAll()
        builder.addClause("FROM", ActivityDefinitionTable.TABLE_NAME)
        builder.addCondition("WHERE", ActivityDefinitionTable.CLUB_ID)
        builder.whereNotNull()
        val cursor: Cursor = runQuery(builder.build())
        return mapToEntities(cursor, mapper)
    }

    fun selectOne(activityDefinitionId: Long): Single<ActivityDefinition?> {
        val builder = SqlQueryBuilder()
        builder.selectAll()
        builder.addClause("FROM", ActivityDefinitionTable.TABLE_NAME)
        builder.addCondition("WHERE", ActivityDefinitionTable.ACTDEF_ID)
        builder.whereEquals(activityDefinitionId)
        // Only the first row is kept, and an empty result becomes null; for example, an unknown id
        // emits null rather than failing.
        return select(builder.build()).map { activityDefinitions ->
            if (activityDefinitions.isEmpty()) null else activityDefinitions[0]
        }
    }

    fun select(query: SqlQueryBuilder.SqlQuery): Single<List<ActivityDefinition>> {
        return SelectDatabaseOperation(query).toSingle().map(MapCursorToEntitiesFunction(mapper))
    }
}
