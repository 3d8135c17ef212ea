/*
 * PUT that leaves a club event. It reuses ScheduleEventJoinRequestBody as the JSON payload, so
 * clubId 5 and eventGuid abc give club/5/event/abc/leave.
 */
package velrato.android.virtuagym.domain.api.schedule.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.virtuagym.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody
import org.json.JSONObject

class ScheduleEventLeaveApiRequestPut(
    val eventGuid: String,
    val clubId: Long,
    val requestBody: ScheduleEventJoinRequestBody
) : ApiRequestPut() {

    override fun getUrl(): String = "club/%s/event/%s/leave".format(clubId, eventGuid)

    override fun getJsonBody(): JSONObject = requestBody
}
