/*
 * For each club, deletes that club's subscribed-content rows by its remote id and then inserts one
 * row for each entry in its subscribedContent list.
 */
package velrato.android.common.domain.db.clubsubscribedcontent.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentTable
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper

/**
 * Replaces, per club, the content the club subscribes to from other clubs; returns the rows added.
 */
class ReplaceSubscribedContentForClubs(clubs: List<Club>) : AsyncDatabaseListTransaction<Club>(clubs) {

    private val mapper = ClubSubscribedContentMapper()

    override fun processItem(item: Club): Int {
        // Deleting first means a rerun for the same club adds no duplicate rows, and a club with
        // an empty list ends up with no rows.
        database.delete(ClubSubscribedContentTable.tableName, "${ClubSubscribedContentTable.clubIdColumn} = ?", arrayOf(item.remoteId.toString()))
        // Only inserts that return a positive row id are counted: three entries with one failed
        // insert give 2.
        return item.subscribedContent.count { content ->
            database.insert(ClubSubscribedContentTable.tableName, null, mapper.toContentValues(content)) > 0
        }
    }
}
