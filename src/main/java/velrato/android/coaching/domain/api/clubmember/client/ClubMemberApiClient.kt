/*
 * Retrofit interface whose suspend methods address one member of one club through the club_id and
 * member_id path segments. Because each returns Response, an HTTP error status comes back as a
 * Response to check rather than as an exception; the assign and unassign calls carry no body back,
 * so only their status matters.
 */
package velrato.android.coaching.domain.api.clubmember.client

import velrato.android.coaching.domain.api.clubmember.coaches.requestbody.ClubMemberCoachesAssignRequestBody
import velrato.android.coaching.domain.api.clubmember.coaches.response.ClubMemberCoachesGetResponse
import velrato.android.coaching.domain.api.clubmember.permission.response.ClubMemberPermissionGetResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API endpoints for a club member's permissions and coaches.
 */
interface ClubMemberApiClient {

    @GET("v1/club/{club_id}/member/{member_id}/permissions")
    suspend fun getPermissions(@Path("club_id") clubId: Long, @Path("member_id") memberId: Long): Response<ClubMemberPermissionGetResponse>

    @GET("v1/club/{club_id}/member/{member_id}/coaches")
    suspend fun getCoaches(@Path("club_id") clubId: Long, @Path("member_id") memberId: Long): Response<ClubMemberCoachesGetResponse>

    @POST("v1/club/{club_id}/member/{member_id}/coaches")
    suspend fun assignCoachToMember(
        @Path("club_id") clubId: Long,
        @Path("member_id") memberId: Long,
        @Body body: ClubMemberCoachesAssignRequestBody
    ): Response<Void>

    /**
     * coachId fills the coach_member_id segment, naming the coach by member id under the same club
     * path.
     */
    @DELETE("v1/club/{club_id}/member/{member_id}/coaches/{coach_member_id}")
    suspend fun unassignMemberFromCoach(
        @Path("club_id") clubId: Long,
        @Path("member_id") memberId: Long,
        @Path("coach_member_id") coachId: Long
    ): Response<Void>
}
