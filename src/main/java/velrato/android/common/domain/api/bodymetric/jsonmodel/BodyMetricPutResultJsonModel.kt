/*
 * Holds the single nullable id read from a body metric put reply.
 */
package velrato.android.common.domain.api.bodymetric.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyMetricPutResultJsonModel(
    val id: Long?
)
