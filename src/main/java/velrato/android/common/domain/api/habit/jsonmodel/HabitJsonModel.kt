/*
 * Holds one habit as Moshi reads or writes it; property names are the JSON keys, and the flags are
 * Booleans here.
 */
package velrato.android.common.domain.api.habit.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HabitJsonModel(
    var guid: String,
    var habit_type: String,
    var preferred_days: String,
    var user_id: Long,
    var daily_goal: Float,
    var enabled: Boolean,
    var reminder_enabled: Boolean,
    var timestamp_start: Long,
    var timestamp_edit: Long
)
