/*
 * Holds one activity-instance record that Moshi reads from and writes to JSON, with each
 * snake_case property name used directly as its JSON key.
 */
package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * The generated Moshi adapter needs no reflection. Absent keys take the listed defaults, so a
 * missing distance reads as 0f. A missing non-nullable field without a default, such as act_id,
 * makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class ActivityJsonModel(
    var act_inst_id: Long,
    var order: Int,
    var done: Int,
    var deleted: Int,
    var timestamp_edit: Long,
    var rest_after_exercise: Int?,
    var external_activity_id: String?,
    var external_origin: String?,
    var act_id: Long,
    var user_id: Long,
    var steps: Int? = null,
    var kcal: Int? = null,
    var plan_id: Long? = null,
    var plan_inst_id: Long? = null,
    var plan_day_index: Int? = null,
    var timestamp: Long? = null,
    var reps: List<Int>? = null,
    var time_reps: List<Int>? = null,
    var rest_sets: List<Int>? = null,
    var time_based: Boolean? = false,
    var weights: List<Float>? = null,
    var rest_period: Int? = null,
    var strength_duration: Long? = 0,
    var distance: Float? = 0f,
    var speed: Float? = 0f,
    var duration: Long? = 0,
    var note: String? = null,
    var personal_note: String? = null,
    var superset_with_next_act: Boolean? = false,
    var event_id: String? = null
) : JsonModel
