/*
 * Body of the single-profile response; getProfileDetails returns it inside a Retrofit Response,
 * with the profile under result.
 */
package velrato.android.coaching.domain.api.coachprofile.response

import com.squareup.moshi.JsonClass
import velrato.android.coaching.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel

@JsonClass(generateAdapter = true)
data class CoachProfileDetailGetResponse(
    var result: CoachProfileJsonModel
)
