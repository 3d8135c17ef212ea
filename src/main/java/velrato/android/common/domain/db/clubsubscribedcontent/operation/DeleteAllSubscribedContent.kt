package velrato.android.common.domain.db.clubsubscribedcontent.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Deletes the subscribed content of every club.
 */
class DeleteAllSubscribedContent : AsyncDatabaseTransaction() {

    override fun performWork(): Int = database.delete("club_subscribed_content", null, null)
}
