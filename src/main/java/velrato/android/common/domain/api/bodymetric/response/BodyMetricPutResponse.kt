/*
 * Moshi model of the body metric PUT reply, holding only its result object.
 */
package velrato.android.common.domain.api.bodymetric.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.bodymetric.jsonmodel.BodyMetricPutResultJsonModel

@JsonClass(generateAdapter = true)
data class BodyMetricPutResponse(
    var result: BodyMetricPutResultJsonModel
)
