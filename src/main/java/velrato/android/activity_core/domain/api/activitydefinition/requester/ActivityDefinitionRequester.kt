/*
 * Fetches activity definitions for whichever ApiRequestGet it is given and turns the response into
 * ActivityDefinition domain objects. The request goes through the inherited apiClient,
 * ActivityDefinitionApiResponseParser turns the response into JSON models, and
 * ActivityDefinitionMapper converts those models into entities.
 */
package velrato.android.activity_core.domain.api.activitydefinition.requester

import velrato.android.activity_core.domain.api.activitydefinition.response.ActivityDefinitionApiResponseParser
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import rx.Single
import javax.inject.Inject

class ActivityDefinitionRequester @Inject constructor() : ApiRequester() {

    /**
     * Both lateinit fields are read when requestActivityDefinitions builds its chain, so injection
     * must finish before that call or it throws.
     */
    @Inject
    lateinit var apiResponseParser: ActivityDefinitionApiResponseParser

    @Inject
    lateinit var mapper: ActivityDefinitionMapper

    /**
     * Any of the three activity definition request classes can be passed here. An exception thrown
     * in either map step reaches the subscriber as the Single's error.
     */
    fun requestActivityDefinitions(apiRequest: ApiRequestGet): Single<List<ActivityDefinition>> {
        return apiClient.request(apiRequest)
            .map(ParseApiResponseToJsonModels(apiResponseParser))
            .map(MapJsonModelsToEntities(mapper))
    }
}
