package velrato.android.common.domain.api.achievementdefinition.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One achievement definition of GET v1/achievement/definition (field names as the API sends them).
 */
@JsonClass(generateAdapter = true)
data class AchievementDefinitionJsonModel(
    var id: Int,
    var name: String,
    var url_id: String,
    var thumb: String,
    var hidden: Int,
    var points: Int,
    var type: String,
    var achieved_message: String,
    var hint: String? = null
) : JsonModel
