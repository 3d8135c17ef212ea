package velrato.android.coaching.domain.db.client.operation

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class ReplaceCoachClients(
    coachClients: List<CoachClient>,
    val mapper: Mapper.ContentValuesMapper<CoachClient>,
    val onUpdateSelectedCoachClient: (CoachClient) -> Unit
): AsyncDatabaseListTransaction<CoachClient>(coachClients) {

    override fun processItem(item: CoachClient): Int {

        // Replace deletes any row that conflicts on a unique key and inserts a fresh one, so the
        // returned rowId is the new local id.
        val rowId = database.replace("coach_client", null, mapper.toContentValues(item))

        // SQLiteDatabase.replace returns -1 on failure, so only a positive rowId counts as stored.
        if (rowId > 0) {
            // Row was inserted, so return positive response.
            val remoteId = item.memberId
            val localId = item.localMemberId

            // Both stored ids are read as Int and widened to Long; -1 is the fallback when nothing
            // is selected, so it never matches a positive id.
            val selectedRemoteId = VelratoAppBase.prefs.getInt("selected_coach_client.member_id", -1).toLong()
            val selectedLocalId = VelratoAppBase.prefs.getInt("selected_coach_client.local_member_id", -1).toLong()

            // Matches on either the remote or the local id, so a selected client with only one id
            // set is still found.
            if (remoteId != null && remoteId == selectedRemoteId || localId != null && localId == selectedLocalId) {
                // The coach client that was updated is currently selected, so update our selected coach client object.
                item.localMemberId = rowId
                // The callback receives the client after its local id is set to the new rowId,
                // keeping the selection aligned with the stored row.
                onUpdateSelectedCoachClient(item)
            } else {
                item.localMemberId = rowId
            }
            return 1
        }

        // Return 0 to indicate that insertion failed.
        return 0
    }
}
