/*
 * Sends an activity body to the "activity" collection path, whose only query parameter is the
 * primary club as "act_as_club". The class extends ApiRequestPut.
 */
package velrato.android.activity_core.domain.api.activity.request

import android.net.Uri

import velrato.android.activity_core.domain.api.activity.requestbody.ActivityJsonRequestBody
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestPut

import org.json.JSONObject

class ActivityApiRequestPost(
    private val requestBody: ActivityJsonRequestBody
) : ApiRequestPut() {

    override fun getPath(): String {
        val uriBuilder = Uri.parse("activity").buildUpon()

        uriBuilder.appendQueryParameter("act_as_club", VelratoAppBase.prefs.primaryClub.toString())

        return uriBuilder.build().toString()
    }

    override fun getJsonBody(): JSONObject? {
        // The ActivityJsonRequestBody is itself a JSON object, so the instance given to the
        // constructor is returned as the body.
        return requestBody
    }
}
