/*
 * Builds a POST request that sends a heart rate session body to the body's activity heart_rate
 * path, with the stored primary club added as the act_as_club query parameter.
 */
package velrato.android.activity_core.domain.api.activityheartratesession.request

import android.net.Uri
import velrato.android.activity_core.domain.api.activityheartratesession.requestbody.ActivityHeartRateSessionJsonRequestBody
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestPost
import org.json.JSONObject
import java.util.Locale

class ActivityHeartRateSessionApiRequestPost(val requestBody: ActivityHeartRateSessionJsonRequestBody) : ApiRequestPost() {
    override fun getUrl(): String {
        val format = String.format(Locale.ENGLISH, "v0/activity/%d/heart_rate", requestBody.activityRemoteId)
        val actingAsClub = VelratoAppBase.prefs.primaryClub
        // With remote id 42 and primary club 7, this yields
        // v0/activity/42/heart_rate?act_as_club=7.
        return Uri.parse(format).buildUpon().appendQueryParameter("act_as_club", actingAsClub.toString()).build().toString()
    }

    override fun getJsonBody(): JSONObject {
        // The request body is already a JSONObject, so it is returned unchanged.
        return requestBody
    }
}
