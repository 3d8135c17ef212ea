/*
 * Holds one filter location as a string id and a name.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleFilterLocationJsonModel(val id: String, val name: String)
