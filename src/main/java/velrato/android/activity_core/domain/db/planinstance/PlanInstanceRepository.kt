/*
 * Finds plan instance rows by their sync flags. Each find builds SQL with SqlQueryBuilder, runs it
 * and maps every cursor row through the injected mapper, so the mapper must be set before any find
 * is called. selectLocalId wraps a select in an rx Single whose cursor is read by
 * PlanInstanceRepositorySelectLocalId. Only findDeleted moves to the IO dispatcher itself;
 * findDirty and findDirtyNotDeleted run on the calling thread.
 */
package velrato.android.activity_core.domain.db.planinstance

import com.belvevia.certificatetransparency.mapToEntities
import com.belvevia.certificatetransparency.runQuery

import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlanInstanceRepository @Inject constructor() : Repository<PlanInstance>() {

    @Inject lateinit var mapper: PlanInstanceMapper

    /** The local id of the plan instance inserted last (read by the schedule screen right after scheduling). */
    fun selectLocalId(): rx.Single<Long> = velrato.android.common.data.db.operation.SelectDatabaseOperation(SqlQueryBuilder().apply {
        select(PlanInstanceTable.Column.ID)
        addClause("FROM", PlanInstanceTable.TABLE_NAME)
        // Sorting _id descending with limit 1 gives the largest local id, which is the newest
        // insert only while new rows get ascending ids. An empty table yields no row for the
        // cursor reader.
        addClause("ORDER BY", PlanInstanceTable.Column.ID + " DESC")
        limit(1)
    }.build()).toSingle().map(PlanInstanceRepositorySelectLocalId)

    fun findDirty(): List<PlanInstance> {
        // Selects rows never uploaded (no remote id) whose plan definition already has a remote
        // id. Deleted is not checked, so an unsynced row flagged as deleted still appears.
        val sqlQuery = SqlQueryBuilder()
                .addClause("FROM", PlanInstanceTable.TABLE_NAME)
                .addCondition("WHERE", PlanInstanceTable.Column.REMOTE_ID).whereNull()
                .addCondition("AND", PlanInstanceTable.Column.REMOTE_PLAN_DEFINITION_ID).whereNotNull()
                .addCondition("AND", PlanInstanceTable.Column.DIRTY).whereEquals(1)
                .build()

        return mapToEntities(runQuery(sqlQuery), mapper)
    }

    fun findDirtyNotDeleted(): List<PlanInstance> {
        // Selects rows already uploaded and changed locally, but not marked deleted.
        val sqlQuery = SqlQueryBuilder()
                .addClause("FROM", PlanInstanceTable.TABLE_NAME)
                .addCondition("WHERE", PlanInstanceTable.Column.DELETED).whereEquals(0)
                .addCondition("AND", PlanInstanceTable.Column.REMOTE_ID).whereNotNull()
                .addCondition("AND", PlanInstanceTable.Column.DIRTY).whereEquals(1)
                .build()

        return mapToEntities(runQuery(sqlQuery), mapper)
    }

    suspend fun findDeleted(): List<PlanInstance>? = withContext(Dispatchers.IO) {
        // Matches the rows that PlanInstanceDataMapper.markDeleted flagged, but only those that
        // have a remote id.
        val sqlQuery = SqlQueryBuilder()
                .addClause("FROM", PlanInstanceTable.TABLE_NAME)
                .addCondition("WHERE", PlanInstanceTable.Column.DELETED).whereEquals(1)
                .addCondition("AND", PlanInstanceTable.Column.REMOTE_ID).whereNotNull()
                .addCondition("AND", PlanInstanceTable.Column.DIRTY).whereEquals(1)
                .build()
        // runQuery and mapToEntities run on the IO dispatcher chosen above.
        val cursor = runQuery(sqlQuery)
        mapToEntities(cursor, mapper)
    }
}
