/*
 * Prunes one club's recent searches whose timestamp column is below a cutoff given in
 * milliseconds.
 */
package velrato.android.virtuagym.domain.db.recentsearch.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchTable.Companion.TABLE_NAME

/**
 * Multi-club:
 * Deletes Recent Searches that are older than the given date for club with ID [clubId].
 */
class DeleteForClubOlderThan(val clubId: Long, val timestamp: Timestamp) : AsyncDatabaseTransaction() {
    override fun performWork(): Int {
        // For clubId 7 and a cutoff of 5000 ms the clause reads club_id = 7 AND timestamp < 5000.
        // The comparison is strict, so rows stamped exactly at the cutoff stay.
        val deleteQuery = StringBuilder("club_id")
                .append(" = ")
                .append(clubId)
                .append(" AND ")
                .append("timestamp")
                .append(" < ")
                .append(timestamp.toMillis())
                .toString()
        return database.delete(TABLE_NAME, deleteQuery, null)
    }
}
