/*
 * Builds a PUT to user/current/email with no query parameters, sending the supplied
 * UserCurrentJsonRequestBody directly as the JSON payload.
 */
package velrato.android.common.domain.api.user.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserCurrentJsonRequestBody
import org.json.JSONObject

class UserCurrentEmailApiRequestPut(private val mRequestBody: UserCurrentJsonRequestBody) : ApiRequestPut() {
    override fun getEndpoint(): String = "user/current/email"

    override fun getJsonBody(): JSONObject? {
        return mRequestBody
    }
}
