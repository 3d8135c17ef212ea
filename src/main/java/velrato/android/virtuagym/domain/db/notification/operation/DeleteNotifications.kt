package velrato.android.virtuagym.domain.db.notification.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.virtuagym.domain.model.notification.Notification

/**
 * DB operation to delete list of Notification objects from SQLite database.
 */
class DeleteNotifications(notifications: List<Notification>) : AsyncDatabaseListTransaction<Any>(notifications) {

    /**
     * Deletes by push notification guid; matching rows are removed and counted as one.
     */
    override fun handleListItem(item: Any?): Int {
        val notification = item as Notification

        val where = buildWhereClause("push_notification_guid", null)
        // A null guid passes no arguments, so the bound where clause has nothing to match.
        val id = database.delete("notification", where,
                notification.guid?.let { arrayOf(it) } ?: emptyArray())

        return if (id > 0) 1 else 0
    }
}
