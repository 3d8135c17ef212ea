/*
 * Holds the response envelope for body metric definitions: status code and message, result count,
 * server timestamp and the list of definitions. The annotation has Moshi use the matching adapter
 * class.
 */
package velrato.android.common.domain.api.bodymetricdefinition.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class BodyMetricDefinitionGetResponse (
    var statuscode: Int,
    var statusmessage: String,
    override var result_count: Long,
    var timestamp: Long,
    override var result: List<BodyMetricDefinitionJsonModel>
) : BaseApiGetResponseV0<BodyMetricDefinitionJsonModel>
