/*
 * Builds the GET URL for club events in one of two shapes: the events of one day when day is set,
 * otherwise the details of a single event by GUID. An optional schedule_id filter can be added to
 * either shape.
 */
package velrato.android.virtuagym.domain.api.schedule.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter

class ScheduleDayEventRequestGet(
    val clubId: Long,
    val day: Timestamp? = null,
    val scheduleId: Long? = null,
    val eventGuid: String? = null
) : ApiRequestGet() {

    override fun getUrl(): String {
        val dateFormatter = DateFormatter()
        // day takes precedence, so when both day and eventGuid are given, eventGuid is ignored.
        val builder = when {
            day != null -> {
                val formattedDate = dateFormatter.format(DateFormatter.DateFormat._1970_01_01_SLASHED, day)
                Uri.parse(String.format("club/%s/event/%s", clubId, formattedDate)).buildUpon()
            }
            else -> {
                // This branch is reached only when day is null. For example, clubId 5 and
                // eventGuid abc give club/5/event/abc/details.
                Uri.parse(String.format("club/%s/event/%s/details", clubId, eventGuid)).buildUpon()
            }
        }
        // schedule_id is appended in both shapes, but only when scheduleId is non-null.
        scheduleId?.let {
            builder.appendQueryParameter("schedule_id", it.toString())
        }

        return builder.build().toString()
    }

    override fun getVersion(): ApiRequest.Version {
        return ApiRequest.Version.V0
    }
}
