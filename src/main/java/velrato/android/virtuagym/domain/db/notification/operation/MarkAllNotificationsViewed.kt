package velrato.android.virtuagym.domain.db.notification.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * DB operation to mark all unviewed Notifications as viewed in the SQLite database.
 */
class MarkAllNotificationsViewed : AsyncDatabaseTransaction() {

    /**
     * Sets viewed and dirty to 1 on every unviewed row.
     */
    override fun performWork(): Int {
        val contentValues = ContentValues()
        contentValues.put("viewed", 1)
        // Dirty marks the rows as changed locally.
        contentValues.put("dirty", 1)
        return database.update(
            "notification", contentValues,
            buildIdSelection("viewed", 0L),
            idArgs(0L))
    }
}
