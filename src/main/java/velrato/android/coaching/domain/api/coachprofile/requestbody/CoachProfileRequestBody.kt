package velrato.android.coaching.domain.api.coachprofile.requestbody

import velrato.android.coaching.domain.api.coachprofile.jsonmodel.CoachProfileProductJsonModel

/**
 * Body of a coach profile POST or PUT; property names are the JSON keys.
 */
data class CoachProfileRequestBody(
    var user_id: Long,
    var member_id: Long,
    var first_name: String,
    var last_name: String,
    var job_title: String,
    var image: String?,
    var gender: String?,
    var bio: String?,
    var phone: String?,
    var email: String?,
    var link: String?,
    var skills: List<String>,
    var products: List<CoachProfileProductJsonModel>
)
