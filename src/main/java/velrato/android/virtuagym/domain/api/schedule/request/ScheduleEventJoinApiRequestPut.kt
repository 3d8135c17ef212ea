/*
 * PUT that joins a club event. The URL puts the club ID before the event GUID, so clubId 5 and
 * eventGuid abc give club/5/event/abc/join, and the join body is sent as JSON.
 */
package velrato.android.virtuagym.domain.api.schedule.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.virtuagym.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody
import org.json.JSONObject

class ScheduleEventJoinApiRequestPut(
    val eventGuid: String,
    val clubId: Long,
    val requestBody: ScheduleEventJoinRequestBody
) : ApiRequestPut() {

    override fun getUrl(): String = "club/%s/event/%s/join".format(clubId, eventGuid)

    override fun getJsonBody(): JSONObject = requestBody
}
