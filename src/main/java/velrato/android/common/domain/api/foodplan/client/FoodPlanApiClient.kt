package velrato.android.common.domain.api.foodplan.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import velrato.android.common.domain.api.foodplan.response.FoodPlanGetResponse

/** The user's nutrition plans; user and club are given when a coach reads a client's. */
interface FoodPlanApiClient {
    @GET("v1/foodplan")
    suspend fun get(@Query("sync_from") syncFrom: Long, @Query("page") page: Int?, @Query("max_results") maxResults: Int?,
                    @Query("user_id") userId: Long? = null, @Query("club_id") clubId: Long? = null): Response<FoodPlanGetResponse>
}
