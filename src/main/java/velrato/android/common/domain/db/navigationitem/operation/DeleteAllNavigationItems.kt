package velrato.android.common.domain.db.navigationitem.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Deletes the navigation items of every club.
 */
class DeleteAllNavigationItems : AsyncDatabaseTransaction() {

    override fun performWork(): Int = database.delete("navigation_item", null, null)
}
