/*
 * Removes all rows of the social update table as the work of an AsyncDatabaseTransaction,
 * returning the count the delete reports.
 */
package velrato.android.virtuagym.domain.db.socialupdate.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.socialupdate.SocialUpdateTable

class DeleteAllSocialUpdates : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.delete(SocialUpdateTable.tableName, null, null)
    }
}
