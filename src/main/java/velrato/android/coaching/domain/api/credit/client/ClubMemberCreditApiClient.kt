/*
 * Declares the Retrofit calls for a member's credits in a club: the current credits, their history
 * for one service type, and a change to them. These paths start without a version segment, so they
 * resolve directly under the Retrofit base url.
 */
package velrato.android.coaching.domain.api.credit.client

import velrato.android.coaching.domain.api.credit.requestbody.ClubMemberCreditRequestBody
import velrato.android.coaching.domain.api.credit.response.ClubMemberCreditGetResponse
import velrato.android.coaching.domain.api.credit.response.ClubMemberCreditHistoryGetResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API endpoints for a club member's service credits.
 */
interface ClubMemberCreditApiClient {

    /**
     * v is sent as a query parameter exactly as given, e.g. v = 2 gives ?v=2.
     */
    @GET("club/{club_id}/member/{member_id}/credits")
    suspend fun getCredits(
        @Path("club_id") clubId: Long,
        @Path("member_id") memberId: Long,
        @Query("v") v: Int
    ): Response<ClubMemberCreditGetResponse>

    /**
     * Both filters are query parameters, and fromTimestamp is passed on as the number the caller
     * gives.
     */
    @GET("club/{club_id}/member/{member_id}/credits/history")
    suspend fun getHistory(
        @Path("club_id") clubId: Long,
        @Path("member_id") memberId: Long,
        @Query("service_type") serviceType: String,
        @Query("from_timestamp") fromTimestamp: Long
    ): Response<ClubMemberCreditHistoryGetResponse>

    /**
     * Only the status matters, because the reply body is typed Void and is not read.
     */
    @PUT("club/{club_id}/member/{member_id}/credits")
    suspend fun putCredit(
        @Path("club_id") clubId: Long,
        @Path("member_id") memberId: Long,
        @Body body: ClubMemberCreditRequestBody
    ): Response<Void>
}
