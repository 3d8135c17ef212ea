/*
 * Retrofit client for the achievement definition list; returning Response means HTTP error codes
 * come back as values instead of exceptions.
 */
package velrato.android.common.domain.api.achievementdefinition.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import velrato.android.common.domain.api.achievementdefinition.reponse.AchievementDefinitionGetResponse

/** The achievements a user can earn. */
interface AchievementDefinitionApiClient {
    @GET("v1/achievement/definition")
    suspend fun get(@Query("sync_from") syncFrom: Long): Response<AchievementDefinitionGetResponse>
}
