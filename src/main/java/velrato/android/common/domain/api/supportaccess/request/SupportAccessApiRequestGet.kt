/*
 * Builds the GET endpoint for the current user's support access for one club, passed as a club_id
 * query parameter.
 */
package velrato.android.common.domain.api.supportaccess.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet

class SupportAccessApiRequestGet(private val clubId: Long) : ApiRequestGet() {
    override fun getEndpoint(): String = run {
            // String.format with no arguments returns the path text unchanged.
            val uri = Uri.parse(String.format("user/current/support_access"))
                    .buildUpon()
                    .appendQueryParameter("club_id", clubId.toString())
                    .build()

            uri.toString()
        }
}
