/*
 * Moshi model of the plan definition GET envelope; its property names match the JSON keys, and
 * result_count and result implement the BaseApiGetResponseV0 members.
 */
package velrato.android.activity_core.domain.api.plandefinition.response

import com.squareup.moshi.JsonClass
import velrato.android.activity_core.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class PlanDefinitionGetResponse(
    var statuscode: Int,
    var statusmessage: String,
    override var result_count: Long,
    var timestamp: Long,
    override var result: List<PlanDefinitionJsonModel>
) : BaseApiGetResponseV0<PlanDefinitionJsonModel>
