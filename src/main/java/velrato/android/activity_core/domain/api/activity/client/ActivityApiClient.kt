package velrato.android.activity_core.domain.api.activity.client

import velrato.android.activity_core.domain.api.activity.response.ActivityGetResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Activities changed since a sync time (seconds), a page at a time. The unit, user and club
 * arguments are given when a coach reads a client's activities.
 */
interface ActivityApiClient {

    @GET("activity")
    suspend fun get(
        @Query("timestamp") timestamp: Long,
        @Query("max_results") maxResults: Int,
        @Query("page") page: Int,
        @Query("distance_unit") distanceUnit: Any? = null,
        @Query("weight_unit") weightUnit: Any? = null,
        @Query("user_id") userId: Long? = null,
        @Query("club_id") clubId: Long? = null
    ): Response<ActivityGetResponse>
}
