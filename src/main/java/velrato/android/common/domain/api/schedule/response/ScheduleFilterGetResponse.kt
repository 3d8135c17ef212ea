/*
 * Holds a schedule filter response body, a single filter model, with a Moshi-built adapter
 * requested.
 */
package velrato.android.common.domain.api.schedule.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.schedule.jsonmodel.ScheduleFilterJsonModel

@JsonClass(generateAdapter = true)
data class ScheduleFilterGetResponse(
        var result: ScheduleFilterJsonModel)
