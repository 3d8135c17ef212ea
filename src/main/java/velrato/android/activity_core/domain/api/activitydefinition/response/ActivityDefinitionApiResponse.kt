/*
 * Concrete LoganSquare type of the definitions response; the base class reads its definitions
 * through getResults.
 */
package velrato.android.activity_core.domain.api.activitydefinition.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.common.data.api.response.BaseApiResponse

/**
 * Response of the activity definition GET requests: the definitions in "result".
 */
@JsonObject
class ActivityDefinitionApiResponse : BaseApiResponse<ActivityDefinitionJsonModel>() {

    /**
     * When the JSON has no "result" key, the parsed object keeps this empty list.
     */
    @JsonField
    var result: List<ActivityDefinitionJsonModel> = ArrayList()

    /**
     * Returns the field itself, not a copy.
     */
    override fun getResults(): List<ActivityDefinitionJsonModel> = result
}
