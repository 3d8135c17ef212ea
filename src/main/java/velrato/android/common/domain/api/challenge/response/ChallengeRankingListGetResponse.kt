/*
 * Ranking list response holding status fields, a timestamp and the entries; result_count and
 * result override BaseApiGetResponseV0 members, so code typed against that interface can read
 * them.
 */
package velrato.android.common.domain.api.challenge.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.challenge.jsonmodel.ChallengeRankingJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class ChallengeRankingListGetResponse(
    var statuscode: Int,
    var statusmessage: String,
    override var result_count: Long,
    var timestamp: Long,
    override var result: List<ChallengeRankingJsonModel>
) : BaseApiGetResponseV0<ChallengeRankingJsonModel>
