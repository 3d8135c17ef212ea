package velrato.android.common.domain.db.bodymetric

import com.belvevia.certificatetransparency.mapToEntities
import com.belvevia.certificatetransparency.runQuery
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class BodyMetricRepository @Inject constructor() {

    @Inject lateinit var mapper: BodyMetricMapper

    /**
     * Returns all non-deleted metrics of a type for the given user, starting at the beginning of the
     * [TimeFrame], ordered from oldest to newest.
     *
     * @param frame The period of time.
     * @param metricType The type of metric we are looking for.
     *
     */
    suspend fun findByTypeWithinTimeFrameForUser(
        metricType: String,
        frame: TimeFrame,
        userId: Int
    ): List<BodyMetric> {
        // The frame's start is turned into the same long timestamp string form as the stored
        // column, so the greater-or-equal comparison matches on values of the same shape.
        val startTimeStampString = frame.startTimestamp.toLongTimeStampString()
        val queryBuilder = SqlQueryBuilder().selectAll().apply {
            addClause("FROM", BodyMetricTable.tableName)
            addCondition("WHERE", BodyMetricTable.typeColumn).whereEquals(metricType)
            // Zero marks rows that are not deleted, matching the value 1 that findDeleted looks
            // for.
            addCondition("AND", BodyMetricTable.deletedColumn).whereEquals(0)
            // Only a lower bound is applied; metrics logged after the frame's end are still
            // returned.
            addCondition("AND", BodyMetricTable.timestampColumn).whereGreaterOrEqual(startTimeStampString.toLong())
            addCondition("AND", BodyMetricTable.userIdColumn).whereEquals(userId)
            addClause("ORDER BY", "${BodyMetricTable.timestampColumn} ASC")
        }

        return runQuery(queryBuilder.build()).mapToEntities(mapper)
    }

    suspend fun findFirstByTypeForUser(
        metricType: String,
        userId: Int
    ): BodyMetric? {
        val queryBuilder = SqlQueryBuilder().selectAll().apply {
            addClause("FROM", BodyMetricTable.tableName)
            addCondition("WHERE", BodyMetricTable.typeColumn).whereEquals(metricType)
            addCondition("AND", BodyMetricTable.deletedColumn).whereEquals(0)
            addCondition("AND", BodyMetricTable.userIdColumn).whereEquals(userId)
            // Ascending order with a limit of one gives the oldest entry; a tie on timestamp
            // leaves the choice to the database.
            addClause("ORDER BY", "${BodyMetricTable.timestampColumn} ASC")
            limit(1)
        }
        // Null is returned when the user has no non-deleted metric of this type.
        return runQuery(queryBuilder.build()).mapToEntities(mapper).firstOrNull()
    }

    suspend fun findLatestByTypeForUser(metricType: String, userId: Int): BodyMetric? {
        val queryBuilder = SqlQueryBuilder().selectAll().apply {
            addClause("FROM", BodyMetricTable.tableName)
            addCondition("WHERE", BodyMetricTable.typeColumn).whereEquals(metricType)
            addCondition("AND", BodyMetricTable.deletedColumn).whereEquals(0)
            addCondition("AND", BodyMetricTable.userIdColumn).whereEquals(userId)
            // Descending order with a limit of one gives the most recent entry, or null when none
            // exists.
            addClause("ORDER BY", "${BodyMetricTable.timestampColumn} DESC")
            limit(1)
        }
        return runQuery(queryBuilder.build()).mapToEntities(mapper).firstOrNull()
    }

    /**
     * All metric types which have values logged by the given user.
     */
    suspend fun findTrackedMetricTypesForUser(userId: Int): Set<String> {
        val builder = SqlQueryBuilder().apply {
            select(BodyMetricTable.typeColumn)
            addClause("FROM", BodyMetricTable.tableName)
            addCondition("WHERE", BodyMetricTable.deletedColumn).whereEquals(0)
            addCondition("AND", BodyMetricTable.userIdColumn).whereEquals(userId)
            // Grouping by type collapses repeated entries so each tracked type yields one row; the
            // Set result drops any duplicates that remain.
            addClause("GROUP BY", BodyMetricTable.typeColumn)
            addClause(
                "ORDER BY",
                "${BodyMetricTable.timestampColumn} DESC",
            )
        }
        val cursor = runQuery(builder.build())
        // Walks the cursor row by row until it is exhausted.
        val result = generateSequence { if (cursor.moveToNext()) cursor else null }
            .map { it.getString(it.getColumnIndexOrThrow(BodyMetricTable.typeColumn)) }
            .toSet()
        // The cursor is closed only after toSet() has drained the lazy sequence; closing earlier
        // would make the sequence read from a closed cursor.
        cursor.close()
        return result
    }

    /**
     * Find all metrics that already deleted locally.
     */
    suspend fun findDeleted(): List<BodyMetric> = withContext(Dispatchers.IO) {
        val queryBuilder = SqlQueryBuilder().selectAll().apply {
            addClause("FROM", BodyMetricTable.tableName)
            // Only rows flagged deleted that already carry a remote id are returned, since a row
            // with no remote id has no server copy to remove.
            addCondition("WHERE", BodyMetricTable.deletedColumn).whereEquals(1)
            addCondition("AND", BodyMetricTable.metricIdColumn).whereNotNull()
        }
        val cursor = runQuery(queryBuilder.build())
        cursor.mapToEntities(mapper)
    }

    /**
     * Find all metrics that hasn't been synced, which meaning they don't have a `REMOTE_ID` yet.
     */
    suspend fun findUnSynced(): List<BodyMetric> = withContext(Dispatchers.IO) {
        val queryBuilder = SqlQueryBuilder().selectAll().apply {
            addClause("FROM", BodyMetricTable.tableName)
            // No deleted filter applies here, so rows that were deleted before ever syncing are
            // returned too.
            addCondition("WHERE", BodyMetricTable.metricIdColumn).whereNull()
        }
        val cursor = runQuery(queryBuilder.build())
        cursor.mapToEntities(mapper)
    }

    /**
     * Returns all non-deleted metrics of a type for the given user, starting at the beginning of the
     * [TimeFrame], ordered from oldest to newest.
     *
     * @param frame The period of time.
     * @param metricType The type of metric we are looking for.
     *
     */
    suspend fun getByTypeWithinTimeFrame(
        metricType: String,
        frame: TimeFrame,
        userId: Int
    ): List<BodyMetric> = withContext(Dispatchers.IO) {
        // This matches findByTypeWithinTimeFrameForUser but moves the query onto the IO
        // dispatcher.
        val startTimeStampString = frame.startTimestamp.toLongTimeStampString()
        val queryBuilder = SqlQueryBuilder().selectAll().apply {
            addClause("FROM", BodyMetricTable.tableName)
            addCondition("WHERE", BodyMetricTable.typeColumn).whereEquals(metricType)
            addCondition("AND", BodyMetricTable.deletedColumn).whereEquals(0)
            addCondition("AND", BodyMetricTable.timestampColumn).whereGreaterOrEqual(startTimeStampString.toLong())
            addCondition("AND", BodyMetricTable.userIdColumn).whereEquals(userId)
            addClause(
                "ORDER BY",
                "${BodyMetricTable.timestampColumn} ASC"
            )
        }

        runQuery(queryBuilder.build()).mapToEntities(mapper)
    }
}
