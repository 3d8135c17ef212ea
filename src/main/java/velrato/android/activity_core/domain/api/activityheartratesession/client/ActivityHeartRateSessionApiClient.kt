package velrato.android.activity_core.domain.api.activityheartratesession.client

import velrato.android.activity_core.domain.api.activityheartratesession.response.ActivityHeartRateGetResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Heart rate values recorded during an activity; user and club are given for a coach's client.
 */
interface ActivityHeartRateSessionApiClient {

    @GET("v0/activity/{activity_id}/heart_rate")
    suspend fun get(
        @Path("activity_id") activityRemoteId: Long,
        @Query("user_id") userId: Long?,
        @Query("club_id") clubId: Long?
    ): Response<ActivityHeartRateGetResponse>
}
