/*
 * Describes a medical-info request payload whose property names become JSON keys; member_id, type
 * and value are required, and both timestamps are optional.
 */
package velrato.android.coaching.domain.api.medicalinfo.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedicalInfoRequestBody(
    var member_id: Long,
    var type: String,
    var value: String,
    var timestamp_created: Long?,
    var timestamp_edit: Long?
)
