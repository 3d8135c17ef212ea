/*
 * Writes a list of navigation items into the navigation item table. Each item is turned into
 * ContentValues by NavigationItemMapper and written with SQLiteDatabase.replace, so a row that
 * clashes on a unique key is overwritten rather than rejected.
 */
package velrato.android.common.domain.db.navigationitem.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.navigationitem.NavigationItemTable
import velrato.android.common.domain.model.club.navigationitem.NavigationItem
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

class InsertNavigationItems(navigationItems: List<NavigationItem>) : AsyncDatabaseListTransaction<NavigationItem>(navigationItems) {

    @Inject lateinit var mapper: NavigationItemMapper

    init {
        // Built directly: the database component has no inject(InsertNavigationItems).
        mapper = NavigationItemMapper()
    }

    override fun processItem(item: NavigationItem): Int {
        // replace returns the new row id, or -1 on failure, so each item yields 1 when written and
        // 0 when not.
        return if (database.replace(NavigationItemTable.tableName, null, mapper.toContentValues(item)) > 0) 1 else 0
    }
}
