package velrato.android.activity_core.domain.api.plandefinition.client

import velrato.android.activity_core.domain.api.plandefinition.response.PlanDefinitionGetResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Workout plans (plan definitions) changed since a sync time (seconds), with their days filled in.
 * Without a source the platform's plans are given; club_id "mine" gives the user's clubs' plans.
 */
interface PlanDefinitionApiClient {

    @GET("plan/definition?fill_days=1")
    suspend fun get(
        @Query("sync_from") syncFrom: Long,
        @Query("max_results") maxResults: Int,
        @Query("page") page: Int,
        @Query("club_id") clubId: String? = null,
        @Query("content_club_id") contentClubId: Long? = null
    ): Response<PlanDefinitionGetResponse>

    /** The user's own ("mine") or used ("used") plans. */
    @GET("plan/definition/{source}?fill_days=1")
    suspend fun getForUser(
        @Path("source") source: String,
        @Query("sync_from") syncFrom: Long,
        @Query("max_results") maxResults: Int,
        @Query("page") page: Int
    ): Response<PlanDefinitionGetResponse>
}
