/*
 * Turns a PlanInstance into the JSON object sent as the body of the plan-instance PUT, carrying
 * the user, the remote plan definition id and both dates in seconds.
 */
package velrato.android.activity_core.domain.api.planinstance.requestbody

import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.logging.Logger

import org.json.JSONException
import org.json.JSONObject

/**
 * Builds the JSON body for the PlanInstance PUT request
 *
 * @param planInstance PlanInstance object to synchronize
 */
internal class PlanInstanceJsonRequestBody(planInstance: PlanInstance) : JSONObject() {

    init {

        try {
            put("user_id", planInstance.userId)
            put("plan_id", planInstance.remotePlanDefinitionId)
            put("start_date", planInstance.startDate.getSeconds())
            put("end_date", planInstance.endDate.getSeconds())

        } catch (exception: JSONException) {
            // The exception is logged and not rethrown, so construction still finishes and keeps
            // whichever keys were put before the failure.
            Logger.recordException(exception)
        }
    }
}
