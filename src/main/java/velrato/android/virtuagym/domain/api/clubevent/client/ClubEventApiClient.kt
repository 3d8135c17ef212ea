package velrato.android.virtuagym.domain.api.clubevent.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.virtuagym.domain.api.clubevent.response.ClubEventGetResponse

/**
 * API endpoints for the club events a user booked.
 */
interface ClubEventApiClient {

    /**
     * One page of the user's booked events modified since modifiedSince (milliseconds); a null
     * query value is left out.
     */
    @GET("user/{user_id}/events")
    suspend fun get(
        @Path("user_id") userId: Long,
        @Query("max_results") pageSize: Int,
        @Query("modified_since") modifiedSince: Long,
        @Query("club_id") clubId: Long?,
        @Query("member_id") memberId: Long?
    ): Response<ClubEventGetResponse>
}
