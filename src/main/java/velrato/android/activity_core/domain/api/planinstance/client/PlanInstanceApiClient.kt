package velrato.android.activity_core.domain.api.planinstance.client

import velrato.android.activity_core.domain.api.planinstance.response.PlanInstanceGetResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PlanInstanceApiClient {

    /** Plan instances changed since the given time (seconds); user and club are given when a coach reads a client's. */
    @GET("plan/instance")
    suspend fun get(
        @Query("sync_from") since: Long,
        @Query("until") until: Long?,
        @Query("per_page") per_page: Int?,
        @Query("user_id") userId: Long? = null,
        @Query("club_id") clubId: Long? = null
    ): Response<PlanInstanceGetResponse>

    @DELETE("plan/instance/{id}")
    suspend fun delete(@Path("id") remoteId: Long, @Query("club_id") clubId: Long): Response<Unit>
}
