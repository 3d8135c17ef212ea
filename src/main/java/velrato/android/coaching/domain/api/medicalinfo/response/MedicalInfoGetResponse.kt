/*
 * Moshi's generated adapter parses a get reply whose result field holds a list of medical info
 * JSON models, fitting GetResponseWithListResult.
 */
package velrato.android.coaching.domain.api.medicalinfo.response

import com.squareup.moshi.JsonClass

import velrato.android.coaching.domain.api.medicalinfo.jsonmodel.MedicalInfoJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

@JsonClass(generateAdapter = true)
data class MedicalInfoGetResponse(
    override var result: List<MedicalInfoJsonModel>
) : GetResponseWithListResult<MedicalInfoJsonModel>
