/*
 * Removes each given notification by its push notification GUID.
 */
package velrato.android.virtuagym.domain.db.notification.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.virtuagym.domain.model.notification.Notification

/**
 * DB operation to delete list of Notification objects from SQLite database.
 */
class DeleteNotifications(notifications: List<Notification>) : AsyncDatabaseListTransaction<Any>(notifications) {

    override fun processItem(item: Any): Int {
        val notification = item as Notification

        val where = "push_notification_guid = ?"
        // The GUID is bound to the placeholder as an argument, so its text is never parsed as SQL.
        val id = database.delete("notification", where, arrayOf(notification.pushNotificationGuid))

        // Gives 1 when at least one row matched and was deleted, else 0.
        return if (id > 0) 1 else 0
    }
}
