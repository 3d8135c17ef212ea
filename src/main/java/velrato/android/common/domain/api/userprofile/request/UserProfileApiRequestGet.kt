/*
 * GET request for one user's profile as seen by a club: user 42 and club 7 give
 * user/42?act_as_club=7.
 */
package velrato.android.common.domain.api.userprofile.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import java.util.Locale

class UserProfileApiRequestGet(val remoteUserId: Int, val clubId: Long) : ApiRequestGet() {

    override fun getEndpoint(): String {
        val endPoint = String.format(Locale.ENGLISH, "user/%s", remoteUserId)
        return Uri.parse(endPoint).buildUpon().appendQueryParameter("act_as_club", clubId.toString()).build().toString()
    }
}
