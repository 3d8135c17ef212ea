/*
 * Carries a habit's settings and start time, with the flags as Int and no guid, user_id or edit
 * timestamp.
 */
package velrato.android.common.domain.api.habit.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HabitRequestBody(
    val habit_type: String,
    val preferred_days: String,
    val daily_goal: Float,
    val enabled: Int,
    val reminder_enabled: Int,
    val timestamp_start: Long
)
