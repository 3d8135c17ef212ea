/*
 * Carries one body measurement with its type, value, unit, owning user, timestamps and deleted
 * flag; unit may be omitted and then takes its default.
 */
package velrato.android.common.domain.api.bodymetric.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class BodyMetricJsonModel(
    var id: Long,
    var user_id: Long,
    var type: String,
    var value: Float,
    var unit: String = "",
    var timestamp: Long,
    var deleted: Int,
    var timestamp_edit: Long
) : JsonModel
