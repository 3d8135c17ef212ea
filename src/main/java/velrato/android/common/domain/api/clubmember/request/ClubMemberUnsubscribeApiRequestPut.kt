/*
 * Builds the versioned PUT request for one club member whose fixed body sets only active to 0; the
 * URL comes from a shared formatting helper given the club id and member id.
 */
package velrato.android.common.domain.api.clubmember.request

import app.db.sql.CommonUtils
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestPut
import org.json.JSONObject

class ClubMemberUnsubscribeApiRequestPut(val clubId: Long, val memberId: Long) : ApiRequestPut() {
    override fun getVersion(): ApiRequest.Version {
        return ApiRequest.Version.V1
    }

    override fun getUrl(): String {
        return CommonUtils.formatString(arrayOf<Any>(clubId, memberId), 2, "club/%s/member/%s", "java.lang.String.format(format, *args)")
    }

    override fun getJsonBody(): JSONObject {
        val body = JSONObject()
        // The only field sent, so the member's other data is not part of this request.
        body.put("active", 0)
        return body
    }
}
