/*
 * Holds one medical-info record read through Moshi's generated adapter; property names match the
 * JSON keys, and only the two timestamps may be null.
 */
package velrato.android.coaching.domain.api.medicalinfo.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
class MedicalInfoJsonModel(
        var guid: String,
        var type: String,
        var value: String,
        var club_id: Long,
        var timestamp_created: Long?,
        var timestamp_end_date: Long?,
        var member_id: Long,
        var deleted: Boolean
) : JsonModel
