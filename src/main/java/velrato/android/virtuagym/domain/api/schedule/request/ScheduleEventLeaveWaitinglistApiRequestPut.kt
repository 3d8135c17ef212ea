/*
 * PUT that leaves an event's waiting list. It reuses the join request body, and its path follows
 * the join variants: club/{clubId}/event/{eventGuid}/waitinglist/leave.
 */
package velrato.android.virtuagym.domain.api.schedule.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.virtuagym.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody
import org.json.JSONObject

class ScheduleEventLeaveWaitinglistApiRequestPut(
    val eventGuid: String,
    val clubId: Long,
    val requestBody: ScheduleEventJoinRequestBody
) : ApiRequestPut() {

    override fun getUrl(): String = "club/%s/event/%s/waitinglist/leave".format(clubId, eventGuid)

    override fun getJsonBody(): JSONObject = requestBody
}
