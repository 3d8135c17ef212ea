/*
 * Builds the URL listing the challenges the given user has joined, with status=all and no club
 * parameter; userId 7 gives challenge/joined?act_as_user=7&status=all.
 */
package velrato.android.virtuagym.domain.api.challenge.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet

class JoinedChallengeForLoggedInUserRequestGet(val userId: Int) : ApiRequestGet() {

    override fun getUrl(): String {
        val endPoint = "challenge/joined"
        val builder = Uri.parse(endPoint).buildUpon()
        builder.appendQueryParameter("act_as_user", userId.toString())
        builder.appendQueryParameter("status", "all")
        return builder.build().toString()
    }
}
