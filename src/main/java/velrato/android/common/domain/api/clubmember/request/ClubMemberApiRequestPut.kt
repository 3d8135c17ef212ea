/*
 * Builds the versioned request that sends a member's JSON body to the address of one existing
 * member, addressed by club id and member id and returning the prepared body object itself.
 */
package velrato.android.common.domain.api.clubmember.request

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestPost
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberJsonRequestBody
import org.json.JSONObject

class ClubMemberApiRequestPut(
        val clubId: Long,
        val memberId: Long,
        val requestBody: ClubMemberJsonRequestBody
) : ApiRequestPost() {

    override fun getVersion(): ApiRequest.Version {
        return ApiRequest.Version.V1
    }

    override fun getUrl(): String {
        // Example: clubId 7 and memberId 3 give "club/7/member/3", with no query part.
        return String.format("club/%s/member/%s", clubId, memberId)
    }

    override fun getJsonBody(): JSONObject {
        return requestBody
    }
}
