/*
 * Holds a plan definition as Moshi reads it from JSON, where each property name is the JSON key,
 * and nests activities as a list of activity lists.
 */
package velrato.android.activity_core.domain.api.plandefinition.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * The generated Moshi adapter fails when a non-null property without a default, such as id or
 * deleted, is missing, while absent defaulted properties keep their defaults.
 */
@JsonClass(generateAdapter = true)
data class PlanDefinitionJsonModel(
        var id: Long,
        var name: String? = null,
        var thumb: String? = null,
        var goal: Int,
        var difficulty: Int,
        var description: String? = null,
        var repeat_nr: Int,
        var pro: Int,
        var days_per_week: Int,
        var privacy_setting: Int,
        var equipment: String? = null,
        var equipment_keys: List<String>? = null,
        var day_names: List<String>? = null,
        var order: Int? = 0,
        var duration: Int? = 0,
        var act_days: List<List<ActivityJsonModel>>? = emptyList(),
        var club_id: Long? = null,
        var is_custom: Int,
        var is_public: Int,
        var is_circuit_training: Int,
        var timestamp_edit: Int,
        var deleted: Int
) : JsonModel
