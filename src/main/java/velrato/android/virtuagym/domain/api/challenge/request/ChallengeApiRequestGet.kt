/*
 * Builds the relative URL for one challenge, acting as the given user and club.
 */
package velrato.android.virtuagym.domain.api.challenge.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet

class ChallengeApiRequestGet(val challengeId: Long, val userId: Int, val clubId: Long) : ApiRequestGet() {

    /**
     * For challengeId 42, userId 7 and clubId 3, the result is
     * challenge/42?act_as_user=7&act_as_club=3.
     */
    override fun getUrl(): String {
        val endPoint = String.format("challenge/%s", challengeId.toString())
        val builder = Uri.parse(endPoint).buildUpon()
        builder.appendQueryParameter("act_as_user", userId.toString())
        builder.appendQueryParameter("act_as_club", clubId.toString())
        return builder.build().toString()
    }

    /**
     * Pins this request to API version V0; the other challenge requests keep the inherited
     * version.
     */
    override fun getVersion(): ApiRequest.Version = ApiRequest.Version.V0
}
