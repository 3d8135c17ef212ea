/*
 * Holds the four lists of schedule filter options; any list whose key is missing during decoding
 * becomes an empty list.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleFilterJsonModel(
    val locations: List<ScheduleFilterLocationJsonModel> = listOf(),
    val instructors: List<ScheduleFilterInstructorJsonModel> = listOf(),
    val activities: List<ScheduleFilterActivityJsonModel> = listOf(),
    val schedules: List<ScheduleFilterScheduleJsonModel> = listOf()
)
