/*
 * Holds the list of coach profiles under result, overriding the property GetResponseWithListResult
 * declares; Moshi generates its JSON adapter from the JsonClass annotation.
 */
package velrato.android.coaching.domain.api.coachprofile.response

import com.squareup.moshi.JsonClass
import velrato.android.coaching.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

@JsonClass(generateAdapter = true)
data class CoachProfileGetResponse(
    override var result: List<CoachProfileJsonModel>
) : GetResponseWithListResult<CoachProfileJsonModel>
