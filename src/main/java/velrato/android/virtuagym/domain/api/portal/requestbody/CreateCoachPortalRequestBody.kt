/*
 * JSON body for creating a coaching portal. Every field is written into the object during
 * construction, so an instance can be sent as soon as it exists.
 */
package velrato.android.virtuagym.domain.api.portal.requestbody

import velrato.android.common.domain.api.JsonObject
import org.json.JSONArray

class CreateCoachPortalRequestBody(
        clubName: String,
        phoneNumber: String,
        surveyClientAmount: String,
        surveyHasPhysicalLocation: Boolean,
        surveyGoals: List<String>
) : JsonObject() {
    init {
        put("club_name", clubName)
        put("club_phone", phoneNumber)
        put("survey_client_amount", surveyClientAmount)
        put("has_physical_location", surveyHasPhysicalLocation)
        // The list is wrapped in a JSONArray so the goals serialize as a JSON array of strings,
        // and an empty list gives [].
        put("survey_goals", JSONArray(surveyGoals))
    }
}
