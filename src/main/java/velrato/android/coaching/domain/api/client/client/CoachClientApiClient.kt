/*
 * Declares a Retrofit suspend endpoint that loads one page of a coach's clients in a club,
 * including clients not yet activated, and returns the raw HTTP response.
 */
package velrato.android.coaching.domain.api.client.client

import velrato.android.coaching.domain.api.client.response.CoachClientGetResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryName

/**
 * API endpoints for coaches' clients.
 */
interface CoachClientApiClient {

    /**
     * Path and query values are sent with encoded = true, so they are not escaped again. A
     * non-null nextPage is added as a bare query name with no value.
     */
    @GET("v1/club/{club_id}/coach/{user_id}/clients?include_not_activated=1")
    suspend fun get(
            @Path("club_id", encoded = true) clubId: Long,
            @Path("user_id", encoded = true) userId: Int,
            @Query("max_results", encoded = true) maxResults: Long,
            @Query("act_as_club", encoded = true) actAsClub: Long,
            @QueryName(encoded = true) nextPage: String?
    ): Response<CoachClientGetResponse>

}
