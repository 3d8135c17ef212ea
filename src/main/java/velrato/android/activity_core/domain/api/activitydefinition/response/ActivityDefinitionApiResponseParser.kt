/*
 * Ties the generic response parser to the definition response class; the @Inject constructor lets
 * the injector create it without arguments.
 */
package velrato.android.activity_core.domain.api.activitydefinition.response

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.common.data.json.ApiResponseParser
import javax.inject.Inject

class ActivityDefinitionApiResponseParser @Inject constructor() :
    ApiResponseParser<ActivityDefinitionApiResponse, ActivityDefinitionJsonModel>() {

    override fun getApiResponseType() = ActivityDefinitionApiResponse::class.java
}
