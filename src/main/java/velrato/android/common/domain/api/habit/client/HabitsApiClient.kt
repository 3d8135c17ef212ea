/*
 * Retrofit calls of the habits service: a paged list of habits, creating a habit and updating one.
 * Each call names the owning user in the path and the acting user in act_as_user.
 */
package velrato.android.common.domain.api.habit.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.habit.requestbody.HabitPutRequestBody
import velrato.android.common.domain.api.habit.requestbody.HabitRequestBody
import velrato.android.common.domain.api.habit.response.HabitListGetResponse
import velrato.android.common.domain.api.habit.response.HabitPostResponse

/** The habits microservice; userId is the club or user the habits are synced for. */
interface HabitsApiClient {
    /**
     * sync_from, page and limit are sent in the query string exactly as given.
     */
    @GET("habits/{user_id}")
    suspend fun getHabitsAsync(@Path("user_id") userId: Long, @Query("act_as_user") activeUserId: Int, @Query("sync_from") syncFrom: Long,
                               @Query("page") page: Int, @Query("limit") limit: Int): Response<HabitListGetResponse>

    /**
     * Creation needs only the owner in the path; the new habit's data comes from the body.
     */
    @POST("habits/{user_id}")
    suspend fun postHabitAsync(@Body body: HabitRequestBody, @Path("user_id") userId: Long, @Query("act_as_user") activeUserId: Int): Response<HabitPostResponse>

    /**
     * The habit to change is addressed by its guid as a second path segment under the owner.
     */
    @PUT("habits/{user_id}/{guid}")
    suspend fun putHabitAsync(@Body body: HabitPutRequestBody, @Path("user_id") userId: Long, @Query("act_as_user") activeUserId: Int,
                              @Path("guid") guid: String): Response<HabitPostResponse>
}
