/*
 * Clears the fitgroup table; a null where clause deletes every row and returns the count.
 */
package velrato.android.virtuagym.domain.db.group.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllGroups : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.delete("fitgroup", null, null)
    }
}
