/*
 * PUT that joins an event's waiting list. It uses the same club-then-GUID path order as the direct
 * join plus /waitinglist/join, and it sends the shared join body.
 */
package velrato.android.virtuagym.domain.api.schedule.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.virtuagym.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody
import org.json.JSONObject

class ScheduleEventJoinWaitinglistApiRequestPut(
    val eventGuid: String,
    val clubId: Long,
    val requestBody: ScheduleEventJoinRequestBody
) : ApiRequestPut() {

    override fun getUrl(): String = "club/%s/event/%s/waitinglist/join".format(clubId, eventGuid)

    override fun getJsonBody(): JSONObject = requestBody
}
