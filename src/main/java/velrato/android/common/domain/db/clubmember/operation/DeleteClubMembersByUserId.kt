/*
 * Deletes every club member row whose user id column holds the given user's id, run as an
 * asynchronous database transaction.
 */
package velrato.android.common.domain.db.clubmember.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.clubmember.ClubMemberTable
import velrato.android.common.domain.model.user.User

class DeleteClubMembersByUserId(val user: User) : AsyncDatabaseTransaction() {
    override fun performWork(): Int {
        // The result is the number of rows removed, zero when none matched.
        return database.delete(ClubMemberTable.TABLE_NAME, buildIdSelection(ClubMemberTable.USER_ID, user.userId.toLong()), idArgs(user.userId.toLong()))
    }
}
