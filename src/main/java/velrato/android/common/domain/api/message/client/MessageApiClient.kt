/*
 * Retrofit calls that read one page of a group's messages and post a message to a user or to a
 * group.
 */
package velrato.android.common.domain.api.message.client

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.group.response.GroupMessageListGetResponse
import velrato.android.common.domain.api.message.requestbody.MessagePutRequestBody

/** Messages posted on group walls and user timelines. */
interface MessageApiClient {
    /**
     * max_results and page select one page; the answer is parsed into GroupMessageListGetResponse.
     */
    @GET("v1/group/{group_id}/messages")
    suspend fun getFromGroup(@Path("group_id") groupId: Long, @Query("max_results") maxResults: Int, @Query("page") page: Int): Response<GroupMessageListGetResponse>

    /**
     * The raw ResponseBody comes back unparsed, so callers read only the status or the bytes.
     */
    @PUT("v1/user/{user_id}/message")
    suspend fun postToUser(@Path("user_id") userId: Int, @Body body: MessagePutRequestBody): Response<ResponseBody>

    /**
     * Posting to a group also names the club acted for through act_as_club, which posting to a
     * user does not.
     */
    @PUT("v1/group/{group_id}/message")
    suspend fun postToGroup(@Path("group_id") groupId: Long, @Query("act_as_club") clubId: Long, @Body body: MessagePutRequestBody): Response<ResponseBody>
}
