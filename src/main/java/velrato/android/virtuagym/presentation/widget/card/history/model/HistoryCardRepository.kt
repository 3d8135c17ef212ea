/*
 * Runs an SQLite query that sums the kcal of done, not deleted activities of the active user from
 * the start of the given day to the end of today. It groups them by local date or by week number
 * and maps each group through HistoryCardMapper. Setting mapper.groupByOptions first tells the
 * mapper how to shape each row.
 */
package velrato.android.virtuagym.presentation.widget.card.history.model

import com.belvevia.certificatetransparency.mapToEntities
import com.belvevia.certificatetransparency.runQuery
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

class HistoryCardRepository @Inject constructor() {

    enum class GroupByOptions { GROUP_BY_DAY, GROUP_BY_WEEK }

    @Inject lateinit var mapper: HistoryCardMapper
    @Inject lateinit var userDetails: UserDetails

    suspend fun findSince(timestamp: Timestamp, groupByOptions: GroupByOptions): List<HistoryCardItem> {
        mapper.groupByOptions = groupByOptions

        val startTime = timestamp.startOfDay().toMillis()
        val endTime = Timestamp.now().endOfDay().toMillis()

        // Timestamps are stored in milliseconds, hence the division by 1000 before SQLite's
        // unixepoch conversion.
        val periodColumn: String = if (groupByOptions == GroupByOptions.GROUP_BY_DAY) {
            "DATE(a." + ActivityTable.TIMESTAMP + "/1000, 'unixepoch', 'localtime') AS period"
        } else {
            "strftime('%W', DATE(a." + ActivityTable.TIMESTAMP + "/1000, 'unixepoch', 'localtime')) AS period"
        }

        val query =  SqlQueryBuilder().apply {
            // The bare timestamp column in a grouped select takes its value from one row of the
            // group, and the mapper turns it into the period's date.
            select("SUM(a." + ActivityTable.KCAL + ") AS kcal_total_for_day", periodColumn, "a." + ActivityTable.TIMESTAMP)
            addClause("FROM", ActivityTable.TABLE_NAME + " a ")
            addCondition("WHERE", "a." + ActivityTable.DONE).whereEquals(1)
            addCondition("AND", "a." + ActivityTable.TIMESTAMP).whereGreaterOrEqual(startTime)
            addCondition("AND", "a." + ActivityTable.TIMESTAMP).whereLessOrEqual(endTime)
            addCondition("AND", "a." + ActivityTable.DELETED).whereEquals(0)
            addCondition("AND", "a." + ActivityTable.USER_ID).whereEquals(userDetails.activeUserId)
            addClause("GROUP BY", "period")
        }.build()

        return query.runQuery().mapToEntities(mapper)
    }
}
