/*
 * Moshi parses the reply to a medical info post or put into this wrapper around one result model.
 */
package velrato.android.coaching.domain.api.medicalinfo.response

import com.squareup.moshi.JsonClass

import velrato.android.coaching.domain.api.medicalinfo.jsonmodel.MedicalInfoPostResponseJsonModel

@JsonClass(generateAdapter = true)
data class MedicalInfoPostResponse(
    var result: MedicalInfoPostResponseJsonModel
)
