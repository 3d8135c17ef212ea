/*
 * Clears the notification table; a null where clause deletes every row and returns the count.
 */
package velrato.android.virtuagym.domain.db.notification.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllNotifications : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.delete("notification", null, null)
    }
}
