/*
 * Clears the whole recent-search table in one database transaction.
 */
package velrato.android.virtuagym.domain.db.recentsearch.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchTable.Companion.TABLE_NAME

class DeleteAllRecentSearches : AsyncDatabaseTransaction() {

    /**
     * Deletes all the Recent Searches.
     */
    override fun performWork(): Int {
        // A null where clause and null arguments match rows of every club, not just the active
        // one.
        return database.delete(TABLE_NAME, null, null)
    }
}
