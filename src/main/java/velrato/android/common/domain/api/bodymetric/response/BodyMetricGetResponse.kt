/*
 * Moshi model of the body metric GET reply: status fields, a server timestamp, and result and
 * result_count overriding BaseApiGetResponseV0 members.
 */
package velrato.android.common.domain.api.bodymetric.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class BodyMetricGetResponse(
    var statuscode: Int,
    var statusmessage: String,
    override var result_count: Long,
    var timestamp: Long,
    override var result: List<BodyMetricJsonModel>
) : BaseApiGetResponseV0<BodyMetricJsonModel>
