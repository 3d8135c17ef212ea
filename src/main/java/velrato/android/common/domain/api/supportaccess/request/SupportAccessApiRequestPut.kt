/*
 * Builds a PUT to the same support-access path as the GET request, scoped to one club by club_id,
 * with a JSON body that grants or revokes access.
 */
package velrato.android.common.domain.api.supportaccess.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestPut
import org.json.JSONObject

class SupportAccessApiRequestPut(private val clubId: Long, private val grantAccess: Boolean) : ApiRequestPut() {
    override fun getEndpoint(): String = run {
            val uri = Uri.parse(String.format("user/current/support_access"))
                    .buildUpon()
                    .appendQueryParameter("club_id", clubId.toString())
                    .build()

            uri.toString()
        }

    override fun getJsonBody(): JSONObject {
        val json = JSONObject()
        // Sent as a JSON boolean, for example {"grant_access":true}.
        json.put("grant_access", grantAccess)
        return json
    }
}
