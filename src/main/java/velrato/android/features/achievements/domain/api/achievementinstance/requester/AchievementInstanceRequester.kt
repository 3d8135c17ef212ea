/*
 * Fetches achievement instances from the API and maps the response to a list of domain models
 * through the injected mapper. Because the function is suspending, it must be called from a
 * coroutine, and both injected fields must be set first.
 */
package velrato.android.features.achievements.domain.api.achievementinstance.requester

import com.belvevia.certificatetransparency.mapListResult
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper
import javax.inject.Inject

class AchievementInstanceRequester @Inject constructor() : ApiRequester() {

    @Inject internal lateinit var mapper: AchievementInstanceMapper
    @Inject internal lateinit var retrofitApiClient: RetrofitApiClient

    suspend fun fetchAchievementInstances(): List<AchievementInstance> {
        // Both query arguments are fixed in code, so every call sends the same userId and
        // targetedActivity whoever the caller is.
        val response = retrofitApiClient.achievementInstanceApi.get(
                userId = 0L,
                targetedActivity = 1L
            )

        return response.mapListResult(mapper)
    }
}
