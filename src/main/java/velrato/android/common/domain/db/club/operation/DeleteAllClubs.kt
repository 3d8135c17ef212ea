/*
 * Empties the club table only; club-linked tables such as banner or club_feature keep their rows.
 */
package velrato.android.common.domain.db.club.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.club.ClubTable

/**
 * Deletes every stored club.
 */
class DeleteAllClubs : AsyncDatabaseTransaction() {

    override fun performWork(): Int = database.delete(ClubTable.tableName, null, null)
}
