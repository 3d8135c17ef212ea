/*
 * Holds one decoded GET response for achievement definitions, with a status code and message, a
 * timestamp, and the list of definitions with its count, exposed to shared code through
 * BaseApiGetResponseV0.
 */
package velrato.android.common.domain.api.achievementdefinition.reponse

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

/**
 * With generateAdapter = true, Moshi serializes this class through the adapter class named
 * AchievementDefinitionGetResponseJsonAdapter rather than by reflection.
 */
@JsonClass(generateAdapter = true)
data class AchievementDefinitionGetResponse(
    var statuscode: Int,
    var statusmessage: String,
    override var result_count: Long,
    var timestamp: Long,
    override var result: List<AchievementDefinitionJsonModel>
) : BaseApiGetResponseV0<AchievementDefinitionJsonModel> {

    override fun toString(): String {
        return "AchievementDefinitionGetResponse(statuscode=" + statuscode + ", statusmessage=" + statusmessage + ", result_count=" + result_count + ", timestamp=" + timestamp + ", result=" + result + ")"
    }
}
