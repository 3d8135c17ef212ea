/*
 * Carries one achievement entry's id, deleted flag, progress and achieved time through Moshi JSON
 * conversion.
 */
package velrato.android.common.domain.api.achievementinstance.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class AchievementInstanceJsonModel(
    var ach_id: Int,
    var deleted: Int,
    var progress: Int,
    var timestamp_achieved: Int
) : JsonModel
