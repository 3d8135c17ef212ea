/*
 * Retrofit client for challenge rankings, read page by page, and for joining or leaving a
 * challenge; join and leave PUT to the same URL and differ only in their body.
 */
package velrato.android.common.domain.api.challenge.client

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.challenge.requestbody.ChallengeJoinRequestBody
import velrato.android.common.domain.api.challenge.response.ChallengeRankingListGetResponse

/** Challenges: their leaderboards, and joining or leaving one (PUT of the join flag, 1 or 0, for a user). */
interface ChallengeApiClient {
    @GET("v1/challenge/{challenge_id}/ranking")
    suspend fun getChallengeRankings(@Path("challenge_id") challengeId: Long, @Query("category_id") categoryId: String,
                                     @Query("page_size") pageSize: Int, @Query("page") page: Int): Response<ChallengeRankingListGetResponse>

    /**
     * Kotlin callers that leave out the body send the join flag 1; leave below sends 0 the same
     * way, and an explicit body overrides either.
     */
    @PUT("v1/challenge/{challenge_id}/user/{user_id}")
    suspend fun join(@Path("challenge_id") challengeId: Long, @Path("user_id") userId: Int,
                     @Body body: ChallengeJoinRequestBody = ChallengeJoinRequestBody(1)): Response<ResponseBody>

    @PUT("v1/challenge/{challenge_id}/user/{user_id}")
    suspend fun leave(@Path("challenge_id") challengeId: Long, @Path("user_id") userId: Int,
                      @Body body: ChallengeJoinRequestBody = ChallengeJoinRequestBody(0)): Response<ResponseBody>
}
