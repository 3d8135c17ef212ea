/*
 * Plain value for an event link's JSON, with every field defaulted when absent.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleEventLinkJsonModelRetroFit(
        val title: String = "",
        val url: String = "",
        val is_visible_before_booking: Boolean = false
)
