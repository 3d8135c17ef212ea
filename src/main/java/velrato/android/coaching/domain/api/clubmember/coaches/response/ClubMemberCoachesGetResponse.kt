/*
 * Moshi generates the adapter for this response. Implementing GetResponseWithListResult lets the
 * requester's mapResponse read the coach list from result.
 */
package velrato.android.coaching.domain.api.clubmember.coaches.response

import com.squareup.moshi.JsonClass
import velrato.android.coaching.domain.api.clubmember.coaches.jsonmodel.ClubMemberCoachesJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

@JsonClass(generateAdapter = true)
data class ClubMemberCoachesGetResponse(
        override var result: List<ClubMemberCoachesJsonModel>
) : GetResponseWithListResult<ClubMemberCoachesJsonModel>
