package velrato.android.common.domain.api.clubservices.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.club.response.ClubServicesApiResponse

/** The services (sauna, pool, ...) clubs offer, for the club finder's filter. */
interface ClubServicesApiClient {
    @GET("v1/club/{club_id}/services")
    suspend fun getClubServices(@Path("club_id") clubId: Long, @Query("page") page: Int): Response<ClubServicesApiResponse>
}
