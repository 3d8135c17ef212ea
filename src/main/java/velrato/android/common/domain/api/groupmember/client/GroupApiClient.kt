/*
 * Retrofit calls for joining a community group and listing its members, both made on behalf of a
 * club named by act_as_club.
 */
package velrato.android.common.domain.api.groupmember.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.group.requestbody.GroupJoinRequestBody
import velrato.android.common.domain.api.groupmember.response.GroupMemberGetResponse

/** Membership of community groups. */
interface GroupApiClient {
    /**
     * The Void body means only the status of the answer is read.
     */
    @PUT("v1/group/{group_id}/join")
    suspend fun joinGroup(@Path("group_id") groupId: Long, @Query("act_as_club") clubId: Long, @Body body: GroupJoinRequestBody): Response<Void>

    /**
     * Returns one page of members per call; the caller chooses the page number.
     */
    @GET("v1/group/{group_id}/members")
    suspend fun getGroupMembers(@Path("group_id") groupId: Int, @Query("act_as_club") clubId: Long, @Query("page") page: Int): Response<GroupMemberGetResponse>
}
