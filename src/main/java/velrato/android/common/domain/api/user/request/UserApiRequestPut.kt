/*
 * Builds a PUT to the user endpoint and sends the supplied UserJsonRequestBody, which is itself a
 * JSONObject, directly as the payload.
 */
package velrato.android.common.domain.api.user.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import org.json.JSONObject

open class UserApiRequestPut(private val requestBody: UserJsonRequestBody, private val sendWelcomeEmail: Boolean = true) : ApiRequestPut() {
    override fun getEndpoint(): String {
            val builder = Uri.parse("user")
                    .buildUpon()

            // The parameter is added only when welcome emails are off, so the default gives plain
            // "user" and false gives "user?send_welcome_email=0".
            if (!sendWelcomeEmail) {
                builder.appendQueryParameter("send_welcome_email", "0")
            }

            return builder.build().toString()
        }

    override fun getJsonBody(): JSONObject? {
        return requestBody
    }
}
