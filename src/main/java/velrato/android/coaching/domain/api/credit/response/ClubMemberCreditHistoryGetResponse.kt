/*
 * Moshi generates an adapter for this type, which parses the credit history GET body into a list
 * of history JSON models exposed through GetResponseWithListResult's result property.
 */
package velrato.android.coaching.domain.api.credit.response

import com.squareup.moshi.JsonClass
import velrato.android.coaching.domain.api.credit.jsonmodel.ClubMemberCreditHistoryJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult

@JsonClass(generateAdapter = true)
data class ClubMemberCreditHistoryGetResponse(
        override var result: List<ClubMemberCreditHistoryJsonModel>) : GetResponseWithListResult<ClubMemberCreditHistoryJsonModel>
