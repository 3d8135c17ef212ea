/*
 * Wraps a single non-null guid string that Moshi's generated adapter reads from a JSON object.
 */
package velrato.android.coaching.domain.api.medicalinfo.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
class MedicalInfoPostResponseJsonModel(
        var guid: String
) : JsonModel
