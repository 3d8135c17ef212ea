/*
 * Builds the same joined-challenges URL as the logged-in variant but also scoped to a club; userId
 * 7 and clubId 3 give challenge/joined?act_as_user=7&act_as_club=3&status=all.
 */
package velrato.android.virtuagym.domain.api.challenge.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet

class JoinedChallengeForOtherUserRequestGet(val userId: Int, val clubId: Long) : ApiRequestGet() {

    override fun getUrl(): String {
        val endPoint = "challenge/joined"
        val builder = Uri.parse(endPoint).buildUpon()
        builder.appendQueryParameter("act_as_user", userId.toString())
        builder.appendQueryParameter("act_as_club", clubId.toString())
        builder.appendQueryParameter("status", "all")
        return builder.build().toString()
    }
}
