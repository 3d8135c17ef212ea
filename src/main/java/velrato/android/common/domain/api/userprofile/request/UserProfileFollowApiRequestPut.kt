/*
 * PUT request that follows or unfollows a user at user/<id>/follow, sending the flag as a number:
 * true gives {"follow": 1}, false gives {"follow": 0}.
 */
package velrato.android.common.domain.api.userprofile.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.logging.Logger
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class UserProfileFollowApiRequestPut(val remoteUserId: Int, val follow: Boolean) : ApiRequestPut() {

    override fun getEndpoint(): String {
        return String.format(Locale.ENGLISH, "user/%s/follow", remoteUserId)
    }

    override fun getJsonBody(): JSONObject {
        val body = JSONObject()
        try {
            body.put("follow", (if (follow) 1 else 0))
        } catch (e: JSONException) {
            // If put fails, the error is logged and the empty body is still sent.
            Logger.recordException(e)
        }

        return body
    }
}
