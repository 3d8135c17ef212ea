package velrato.android.virtuagym.domain.api.clubevent.requester

import com.belvevia.certificatetransparency.mapListResult
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.model.clubevent.ClubEvent
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper
import javax.inject.Inject

/**
 * Booked club events of a coach's client.
 */
class CoachClientClubEventRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var clubEventMapper: ClubEventMapper
    @Inject lateinit var fitnessApiClient: FitnessApiClient

    /**
     * All of the client's booked events in one request (no modified-since limit), asked as the coach
     * for the client's membership.
     */
    suspend fun getClubEvents(coachClient: CoachClient): List<ClubEvent> =
        fitnessApiClient.clubEventApi.get(coachClient.userId!!, 500, 0, null, coachClient.memberId).mapListResult(clubEventMapper)
}
