/*
 * Holds the decoded body of the plan-instance GET: a status code and message, a count, a server
 * timestamp and the list of plan instance models.
 */
package velrato.android.activity_core.domain.api.planinstance.response

import com.squareup.moshi.JsonClass

import velrato.android.activity_core.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class PlanInstanceGetResponse(
        var statuscode: Int,
        var statusmessage: String,
        override var result_count: Long,
        var timestamp: Long,
        override var result: List<PlanInstanceJsonModel>
) : BaseApiGetResponseV0<PlanInstanceJsonModel>
