/*
 * Sends a PUT to the fixed relative URL plan/definition and uses the given
 * PlanDefinitionJsonRequestBody itself as the JSON body; the URL carries no id or query
 * parameters.
 */
package velrato.android.activity_core.domain.api.plandefinition.request.platform

import velrato.android.activity_core.domain.api.plandefinition.requestbody.PlanDefinitionJsonRequestBody
import velrato.android.common.data.api.request.ApiRequestPut
import org.json.JSONObject

/**
 * Update a [PlanDefinition] through the API.
 */
class PlanDefinitionApiRequestPut(val requestBody: PlanDefinitionJsonRequestBody) : ApiRequestPut() {
    override fun getJsonBody(): JSONObject {
        return requestBody
    }

    override fun buildUrl(): String {
        return "plan/definition"
    }
}
