/*
 * Deletes every row of user_info by passing no where clause, returning the count delete reports.
 */
package velrato.android.common.domain.db.user.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteUser : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.delete("user_info", null, null)
    }
}
