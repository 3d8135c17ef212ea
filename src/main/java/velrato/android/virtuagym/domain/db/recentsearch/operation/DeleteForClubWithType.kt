/*
 * Deletes one club's recent searches whose type column holds any of a given set of result types,
 * building the where clause as text.
 */
package velrato.android.virtuagym.domain.db.recentsearch.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchTable.Companion.TABLE_NAME
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem

/**
 * Multi-club:
 * Deletes Recent Searches for club with ID [clubId], that match the [type] criterium.
 */
class DeleteForClubWithType(val clubId: Long, val type: Set<ExploreSearchListResultItem.ResultType>) : AsyncDatabaseTransaction() {
    override fun performWork(): Int {
        // Each type is written through its string form in single quotes and joined with commas. So
        // for clubId 3 and types printing as A and B the clause is club_id = 3 AND type IN ('A',
        // 'B'). An empty set yields IN ().
        val deleteQuery = StringBuilder("club_id")
                .append(" = ")
                .append(clubId)
                .append(" AND ")
                .append("type")
                .append(" IN (")
                .append(type.joinToString { "'$it'" })
                .append(')')
                .toString()
        return database.delete(TABLE_NAME, deleteQuery, null)
    }
}
