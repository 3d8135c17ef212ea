/*
 * Fetches achievement definitions from the API, sending the timestamp that the shared sync tracker
 * holds for achievement definitions. The mapper turns the response into domain models. Both
 * collaborators are field-injected, so they must be set before fetchAchievementDefinitions is
 * called.
 */
package velrato.android.features.achievements.domain.api.achievementdefinition.requester

import com.belvevia.certificatetransparency.mapListResult
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper
import javax.inject.Inject

class AchievementDefinitionRequester @Inject constructor() : ApiRequester() {

    @Inject
    internal lateinit var mapper: AchievementDefinitionMapper

    @Inject
    internal lateinit var retrofitApiClient: RetrofitApiClient

    suspend fun fetchAchievementDefinitions(): List<AchievementDefinition> {
        // The timestamp is read on every call and is not updated here, so repeated calls send the
        // same value until the tracker itself changes.
        val synchronizedTimestamp: Long = CommonSyncTimestampTracker.getTracker(CommonSyncTimestampTracker.Options.ACHIEVEMENT_DEFINITION).getTimestamp()

        val response = retrofitApiClient.achievementDefinitionApi.get(synchronizedTimestamp)
        return response.mapListResult(mapper)
    }
}
