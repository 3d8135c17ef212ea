/*
 * Removes only the rows whose club id column equals the given club, leaving other clubs' items in
 * place.
 */
package velrato.android.common.domain.db.navigationitem.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.navigationitem.NavigationItemTable

/**
 * Deletes the navigation items of one club.
 */
class DeleteAllNavigationItemsForClub(private val clubId: Long) : AsyncDatabaseTransaction() {

    /**
     * The id is passed as a bound argument string, so 42 becomes "42".
     */
    override fun performWork(): Int =
        database.delete(NavigationItemTable.tableName, "${NavigationItemTable.clubIdColumn} = ?", arrayOf(clubId.toString()))
}
