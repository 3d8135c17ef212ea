/*
 * Builds the versioned POST request that adds a member to a club from a prepared JSON body. The
 * URL always carries the create_inactive_user flag set to 1, giving
 * "club/42/member?create_inactive_user=1" for club 42.
 */
package velrato.android.common.domain.api.clubmember.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestPost
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberJsonRequestBody
import org.json.JSONObject

class ClubMemberApiRequestPost(val clubId: Long, val requestBody: ClubMemberJsonRequestBody) : ApiRequestPost() {
    override fun getVersion(): ApiRequest.Version {
        return ApiRequest.Version.V1
    }

    override fun getUrl(): String {
        val url = String.format("club/%s/member", clubId)
        val uri = Uri.parse(url).buildUpon()
        uri.appendQueryParameter("create_inactive_user", "1")
        return uri.toString()
    }

    override fun getJsonBody(): JSONObject {
        // The body object is returned itself, not a copy, so changes made to it later reach the
        // request.
        return requestBody
    }
}
