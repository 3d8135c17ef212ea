package velrato.android.common.domain.api.club.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet

/**
 * Searches the clubs of the club finder by [query] (name or place), limited to clubs offering all of
 * [serviceIds] (sent comma separated; left out when empty).
 */
class ClubSearchApiRequestGet(val query: String, val serviceIds: List<String>) : ApiRequestGet() {

    override fun getEndpoint(): String {
        val builder = Uri.parse("club/search").buildUpon().appendQueryParameter("query", query)
        if (serviceIds.isNotEmpty()) {
            builder.appendQueryParameter("service_ids", serviceIds.joinToString(","))
        }
        return builder.build().toString()
    }
}
