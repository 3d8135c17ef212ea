/*
 * Declares the Retrofit calls that list a club's coach profiles, load one profile, and create or
 * update one. Each suspend call returns the raw Response, so the caller checks a non-2xx status
 * instead of catching an exception.
 */
package velrato.android.coaching.domain.api.coachprofile.client

import velrato.android.coaching.domain.api.coachprofile.requestbody.CoachProfileRequestBody
import velrato.android.coaching.domain.api.coachprofile.response.CoachProfileDetailGetResponse
import velrato.android.coaching.domain.api.coachprofile.response.CoachProfileGetResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API endpoints for the coaches' professional profiles of a club.
 */
interface CoachProfileApiClient {

    @GET("v1/club/{club_id}/coach_profile")
    suspend fun getCoachProfiles(@Path("club_id") clubId: Long): Response<CoachProfileGetResponse>

    /**
     * Both ids fill the path. showAll is sent as a query parameter, e.g. ?show_all=true.
     */
    @GET("v1/club/{club_id}/coach_profile/{profile_id}")
    suspend fun getCoachProfile(
        @Path("club_id") clubId: Long,
        @Path("profile_id") profileId: Long,
        @Query("show_all") showAll: Boolean
    ): Response<CoachProfileDetailGetResponse>

    /**
     * Create and update use the same collection path and differ only in the HTTP method. Only the
     * status of the reply is used, because its body is typed Void.
     */
    @POST("v1/club/{club_id}/coach_profile")
    suspend fun post(@Path("club_id") clubId: Long, @Body body: CoachProfileRequestBody): Response<Void>

    @PUT("v1/club/{club_id}/coach_profile")
    suspend fun put(@Path("club_id") clubId: Long, @Body body: CoachProfileRequestBody): Response<Void>
}
