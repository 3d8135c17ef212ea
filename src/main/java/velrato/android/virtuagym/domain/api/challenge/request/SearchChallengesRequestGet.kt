/*
 * Builds a paged challenge search URL; Uri.Builder percent-encodes the query text.
 */
package velrato.android.virtuagym.domain.api.challenge.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet

class SearchChallengesRequestGet(val query: String, val page: Int, val clubId: Long, val userId: Int, val maxResults: Int) : ApiRequestGet() {

    override fun getUrl(): String {
        val endPoint = "challenge/search"
        val builder = Uri.parse(endPoint).buildUpon()
                .appendQueryParameter("act_as_user", userId.toString())
                .appendQueryParameter("page", page.toString())
                .appendQueryParameter("max_results", maxResults.toString())
                .appendQueryParameter("query", query)

        // A clubId of zero or below leaves out act_as_club; query yoga, page 2, clubId 0, userId 7
        // and maxResults 20 give challenge/search?act_as_user=7&page=2&max_results=20&query=yoga.
        if (clubId > 0) {
            builder.appendQueryParameter("act_as_club", clubId.toString())
        }

        return builder.build().toString()
    }
}
