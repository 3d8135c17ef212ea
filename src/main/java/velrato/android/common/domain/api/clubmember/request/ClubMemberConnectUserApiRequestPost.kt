/*
 * Builds the versioned POST request that connects a user to a club member, sending the prepared
 * body object to a fixed path under the club.
 */
package velrato.android.common.domain.api.clubmember.request

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestPost
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberConnectUserJsonRequestBody
import org.json.JSONObject

class ClubMemberConnectUserApiRequestPost(val clubId: Long, val requestBody: ClubMemberConnectUserJsonRequestBody) : ApiRequestPost() {
    override fun getVersion(): ApiRequest.Version {
        return ApiRequest.Version.V1
    }

    override fun getUrl(): String {
        // Example: clubId 7 gives "club/7/member/activate_user"; no member id is part of the path.
        return String.format("club/%s/member/activate_user", clubId)
    }

    override fun getJsonBody(): JSONObject {
        return requestBody
    }
}
