/*
 * Builds the versioned GET request for one club member's invite code, with no query part and no
 * body.
 */
package velrato.android.common.domain.api.clubmember.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet

class ClubMemberInviteCodeApiRequestGet(val clubId: Long, val memberId: Long) : ApiRequestGet() {
    override fun getVersion(): ApiRequest.Version {
        return ApiRequest.Version.V1
    }

    override fun getUrl(): String {
        // Example: clubId 7 and memberId 3 give "club/7/member/3/invite/code", each segment added
        // as its own path part.
        return Uri.parse(String.format("club/%s/member/%s", clubId, memberId)).buildUpon().appendPath("invite").appendPath("code").build().toString()
    }
}
