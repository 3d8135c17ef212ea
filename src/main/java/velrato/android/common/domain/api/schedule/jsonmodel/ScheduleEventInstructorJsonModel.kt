/*
 * Plain value for an event instructor's JSON; every field defaults, so absent keys are allowed.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleEventInstructorJsonModel(
        val user_id: Long = 0,
        val member_id: Long = 0,
        val name: String = "",
        val picture: String = ""
)
