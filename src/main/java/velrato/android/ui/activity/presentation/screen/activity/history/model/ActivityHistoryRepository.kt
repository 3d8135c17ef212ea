/*
 * Loads the history of one activity definition for the active user. It returns entries that are
 * done, not deleted and dated before today, newest first. The SQL is assembled step by step with
 * `SqlQueryBuilder`, run through the `runQuery` extension, and each row is turned into an item by
 * `ActivityHistoryItemMapper`.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model

import android.database.Cursor

import com.belvevia.certificatetransparency.mapToEntities
import com.belvevia.certificatetransparency.runQuery

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails

import javax.inject.Inject

class ActivityHistoryRepository @Inject constructor() {
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityHistoryItemMapper: ActivityHistoryItemMapper

    /**
     * The table-name prefix keeps columns from being ambiguous once the two tables are joined.
     */
    fun qualifyActivityColumn(columnName: String) = "${ActivityTable.TABLE_NAME}.$columnName"
    fun qualifyDefinitionColumn(columnName: String) = "${ActivityDefinitionTable.TABLE_NAME}.$columnName"

    /**
     * `localId` is matched against the activity's definition id, not the activity's own id.
     */
    suspend fun getItems(localId: Long): List<ActivityHistoryItem> {
        // Only past
        val now = Timestamp.FACTORY.now().toStartOfDay().millis
        val queryBuilder = SqlQueryBuilder()
        // Besides all activity columns, these are exactly the definition columns the mapper reads.
        queryBuilder.select(
                qualifyActivityColumn("*"),
                qualifyDefinitionColumn(ActivityDefinitionTable.ACTIVITY_TYPE),
                qualifyDefinitionColumn(ActivityDefinitionTable.USES_WEIGHTS),
                qualifyDefinitionColumn(ActivityDefinitionTable.HAS_DISTANCE)
        )
        queryBuilder.addClause("FROM", ActivityTable.TABLE_NAME)
        queryBuilder.addCondition("LEFT JOIN", ActivityDefinitionTable.TABLE_NAME)
        queryBuilder.addCondition("ON", "${ActivityTable.TABLE_NAME}.${ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID} = ${ActivityDefinitionTable.TABLE_NAME}.${ActivityDefinitionTable.ACTDEF_ID}")
        // Each `whereEquals` or `whereLessOrEqual` binds the value for the column named just
        // before it, so condition and value calls must stay paired and in order.
        queryBuilder.addCondition("WHERE", qualifyActivityColumn(ActivityTable.ACTIVITY_DEFINITION_LOCAL_ID))
        queryBuilder.whereEquals(localId)
        queryBuilder.addCondition("AND", qualifyActivityColumn(ActivityTable.USER_ID))
        queryBuilder.whereEquals(userDetails.activeUserId)
        queryBuilder.addCondition("AND", qualifyActivityColumn(ActivityTable.DELETED))
        queryBuilder.whereEquals(0)
        queryBuilder.addCondition("AND", qualifyActivityColumn(ActivityTable.DONE))
        queryBuilder.whereEquals(1)
        queryBuilder.addCondition("AND", qualifyActivityColumn(ActivityTable.TIMESTAMP))
        // The bound is the last millisecond before the start of today, so an entry at exactly
        // midnight today or anything later today does not count.
        queryBuilder.whereLessOrEqual(now - 1)
        // Descending order puts the most recent activity first.
        queryBuilder.addClause("ORDER BY", ActivityTable.TIMESTAMP + " DESC")

        val query = queryBuilder.build()
        val cursor: Cursor = query.runQuery()
        // The mapper is applied to each row of the cursor to build the list.
        return cursor.mapToEntities(activityHistoryItemMapper)
    }
}
