/*
 * Parameterless GET for a club's schedules at API version V0.
 */
package velrato.android.virtuagym.domain.api.schedule.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet

class ScheduleRequestGet : ApiRequestGet() {

    override fun getUrl(): String {
        // The club ID is fixed at 0L, so the URL is always club/0/schedules.
        return Uri.parse(String.format("club/%s/schedules", 0L)).toString()
    }

    override fun getVersion(): ApiRequest.Version {
        return ApiRequest.Version.V0
    }
}
