/*
 * Builds the versioned POST request to a member's invite address, with a fixed body whose action
 * is send_invite_email and nothing else.
 */
package velrato.android.common.domain.api.clubmember.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestPost
import org.json.JSONObject

class ClubMemberSendInviteEmailApiRequestPost(val clubId: Long, val memberId: Long) : ApiRequestPost() {
    override fun getVersion(): ApiRequest.Version {
        return ApiRequest.Version.V1
    }

    override fun getUrl(): String {
        // Example: clubId 7 and memberId 3 give "club/7/member/3/invite".
        return Uri.parse(String.format("club/%s/member/%s", clubId, memberId)).buildUpon().appendPath("invite").build().toString()
    }

    override fun getJsonBody(): JSONObject {
        // A new body is made on each call, so no state is shared between requests.
        val body = JSONObject()
        body.put("action", "send_invite_email")
        return body
    }
}
