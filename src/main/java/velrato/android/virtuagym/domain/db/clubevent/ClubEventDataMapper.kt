/*
 * Offers suspend entry points for bulk club event storage. Each call builds a new operation object
 * and returns whatever its execute call gives back.
 */
package velrato.android.virtuagym.domain.db.clubevent

import velrato.android.common.data.db.DataMapper
import velrato.android.virtuagym.domain.db.clubevent.operation.DeleteAllClubEvents
import velrato.android.virtuagym.domain.db.clubevent.operation.ReplaceClubEvents
import velrato.android.virtuagym.domain.model.clubevent.ClubEvent
import javax.inject.Inject

class ClubEventDataMapper @Inject constructor() : DataMapper() {

    suspend fun deleteAllClubEvents() = DeleteAllClubEvents().execute()

    suspend fun replaceClubEvents(clubEvents: List<ClubEvent>) = ReplaceClubEvents(clubEvents).execute()
}
