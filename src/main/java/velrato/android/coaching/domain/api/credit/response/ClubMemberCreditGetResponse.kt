/*
 * Moshi generates an adapter for this type, which parses the credits GET body into a list of
 * credit JSON models held in the overridden result property.
 */
package velrato.android.coaching.domain.api.credit.response

import com.squareup.moshi.JsonClass
import velrato.android.coaching.domain.api.credit.jsonmodel.ClubMemberCreditJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

@JsonClass(generateAdapter = true)
data class ClubMemberCreditGetResponse(
        override var result: List<ClubMemberCreditJsonModel>) : GetResponseWithListResult<ClubMemberCreditJsonModel>
