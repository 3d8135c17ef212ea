/*
 * Deletes coach_client rows one client at a time, matching each row's _id against that client's
 * localMemberId.
 */
package velrato.android.coaching.domain.db.client.operation

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class DeleteCoachClientsByLocalId(coachClients: List<CoachClient>) : AsyncDatabaseListTransaction<Any>(coachClients) {
    override fun processItem(coachClient: Any): Int {
        // Items arrive typed as Any, so this cast throws ClassCastException for anything that is
        // not a CoachClient.
        val clientId = (coachClient as CoachClient).localMemberId
        return database.delete("coach_client", buildIdSelection("_id", clientId), idArgs(clientId))
    }
}
