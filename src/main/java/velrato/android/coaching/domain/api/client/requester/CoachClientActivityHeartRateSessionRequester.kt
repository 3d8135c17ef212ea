/*
 * Loads an activity's heart-rate session for a coach's client. It keeps the inherited
 * loadHeartRateSession flow and replaces only the fetchHeartRate request. The entry point stores
 * the client first, and fetchHeartRate then reads that client's user and club ids.
 */
package velrato.android.coaching.domain.api.client.requester

import velrato.android.activity_core.domain.api.activityheartratesession.requester.ActivityHeartRateSessionRequester
import velrato.android.activity_core.domain.api.activityheartratesession.response.ActivityHeartRateGetResponse
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSession
import velrato.android.coaching.domain.model.client.CoachClient
import javax.inject.Inject
import retrofit2.Response

class CoachClientActivityHeartRateSessionRequester @Inject constructor() :
    ActivityHeartRateSessionRequester() {

    /**
     * Set by loadHeartRateSession and read by fetchHeartRate. Because it is lateinit, reading it
     * before any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var coachClient: CoachClient

    suspend fun loadHeartRateSession(
        activityLocalId: Long,
        activityRemoteId: Long,
        coachClient: CoachClient
    ): ActivityHeartRateSession? {
        // Assigned before delegating so that any fetchHeartRate call made during the load sees
        // this client rather than a previous one.
        this.coachClient = coachClient
        return super.loadHeartRateSession(
            activityLocalId,
            activityRemoteId
        )
    }

    override suspend fun fetchHeartRate(activityId: Long): Response<ActivityHeartRateGetResponse> {
        return activityCoreApiClient.heartRateApi.value.get(
            activityId,
            coachClient.userId,
            coachClient.clubId
        )
    }
}
