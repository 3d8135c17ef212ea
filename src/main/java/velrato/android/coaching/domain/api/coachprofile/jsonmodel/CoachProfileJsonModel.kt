/*
 * Moshi-read coach profile whose snake_case property names match the JSON keys.
 */
package velrato.android.coaching.domain.api.coachprofile.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Skills and products fall back to empty lists only when their keys are absent; an explicit null
 * stays null.
 */
@JsonClass(generateAdapter = true)
data class CoachProfileJsonModel(
    var user_id: Long,
    var member_id: Long,
    var first_name: String,
    var last_name: String,
    var job_title: String,
    var image: String?,
    var gender: String,
    var bio: String?,
    var phone: String?,
    var email: String?,
    var link: String?,
    var skills: List<String>? = emptyList(),
    var products: List<CoachProfileProductJsonModel>? = emptyList()
) : JsonModel
