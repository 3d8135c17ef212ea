/*
 * Deletes every row of the club event table and returns the number of rows removed as the
 * transaction's result.
 */
package velrato.android.virtuagym.domain.db.clubevent.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable

class DeleteAllClubEvents : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.delete(ClubEventTable.TABLE_NAME, null, null)
    }
}
