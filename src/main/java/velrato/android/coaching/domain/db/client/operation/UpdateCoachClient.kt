/*
 * Overwrites one stored coach client with the mapper's column values and returns the number of
 * rows updated; the row is chosen by matching _id to the client's localMemberId.
 */
package velrato.android.coaching.domain.db.client.operation

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class UpdateCoachClient (
    coachClient: CoachClient,
    val mapper: Mapper.ContentValuesMapper<CoachClient>
) : AsyncDatabaseListTransaction<Any>(listOf(coachClient)) {

    override fun processItem(item: Any): Int {
        // The single client is wrapped in a list for the list-transaction base class, then cast
        // back here.
        item as CoachClient

        val whereArgs = arrayOf(item.localMemberId.toString())

        return database.update("coach_client", mapper.toContentValues(item), "_id = ?", whereArgs)
    }
}
