/*
 * Wraps an achievement fetch reply: status code and message, server timestamp, and the achievement
 * entry list with its count, the latter two fulfilling the base get-response contract.
 */
package velrato.android.common.domain.api.achievementinstance.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class AchievementInstanceGetResponse(
    var statuscode: Int,
    var statusmessage: String,
    override var result_count: Long,
    var timestamp: Long,
    override var result: List<AchievementInstanceJsonModel>
) : BaseApiGetResponseV0<AchievementInstanceJsonModel>
