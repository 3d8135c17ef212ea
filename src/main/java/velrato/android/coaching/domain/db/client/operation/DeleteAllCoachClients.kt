/*
 * Deletes every coach_client row in one transaction and returns the count the delete reports.
 */
package velrato.android.coaching.domain.db.client.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllCoachClients : AsyncDatabaseTransaction() {
    override fun performWork(): Int {
        return database.delete("coach_client", null, null)
    }
}
