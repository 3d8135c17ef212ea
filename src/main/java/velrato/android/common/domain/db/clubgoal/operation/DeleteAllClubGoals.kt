/*
 * Deletes all club_goal rows, passing no selection, and returns the count that delete reports.
 */
package velrato.android.common.domain.db.clubgoal.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllClubGoals : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.delete("club_goal", null, null)
    }
}
