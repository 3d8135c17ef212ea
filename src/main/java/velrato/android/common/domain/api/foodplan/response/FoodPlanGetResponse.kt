/*
 * Holds the decoded body of a food plan GET request: status code and message, a timestamp, and the
 * result list with its count, the last two shared through BaseApiGetResponseV0.
 */
package velrato.android.common.domain.api.foodplan.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.foodplan.jsonmodel.FoodPlanJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class FoodPlanGetResponse(
    var statuscode: Int,
    var statusmessage: String,
    override var result_count: Long,
    var timestamp: Long,
    override var result: List<FoodPlanJsonModel>
): BaseApiGetResponseV0<FoodPlanJsonModel>
