/*
 * Retrofit client for a user's earned achievements, filtered by user and targeted activity; HTTP
 * errors come back inside the Response rather than as exceptions.
 */
package velrato.android.common.domain.api.achievementinstance.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import velrato.android.common.domain.api.achievementinstance.response.AchievementInstanceGetResponse

/** The achievements a user has earned. */
interface AchievementInstanceApiClient {
    @GET("v1/achievement/instance")
    suspend fun get(@Query("user_id") userId: Long, @Query("targeted_activity") targetedActivity: Long): Response<AchievementInstanceGetResponse>
}
