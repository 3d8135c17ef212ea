/*
 * Holds a schedule event range response body: a status code, a message, a timestamp, and the event
 * list with its count, which override members of BaseApiGetResponseV0.
 */
package velrato.android.common.domain.api.schedule.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.schedule.jsonmodel.SchedeleEventJsonModelRetroFit
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class ScheduleEventRangeGetResponse(
        var statuscode: Int,
        var statusmessage: String,
        override var result_count: Long,
        var timestamp: Long,
        override var result: List<SchedeleEventJsonModelRetroFit>) : BaseApiGetResponseV0<SchedeleEventJsonModelRetroFit>
