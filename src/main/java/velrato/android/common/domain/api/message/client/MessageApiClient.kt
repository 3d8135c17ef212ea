package velrato.android.common.domain.api.message.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.group.response.GroupMessageListGetResponse

/** Messages posted on group walls. */
interface MessageApiClient {
    @GET("v1/group/{group_id}/messages")
    suspend fun getFromGroup(@Path("group_id") groupId: Long, @Query("max_results") maxResults: Int, @Query("page") page: Int): Response<GroupMessageListGetResponse>
}
