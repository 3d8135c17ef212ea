/*
 * Builds the relative URL for fetching one group by its remote id, with the club id passed in the
 * act_as_club query parameter.
 */
package velrato.android.common.domain.api.group.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet

class GroupDetailApiRequestGet(val groupRemoteId: Long, val clubId: Long) : ApiRequestGet() {

    override fun buildRequestUrl(): String =
        Uri.parse("group/$groupRemoteId").buildUpon().appendQueryParameter("act_as_club", clubId.toString()).build().toString()
}
