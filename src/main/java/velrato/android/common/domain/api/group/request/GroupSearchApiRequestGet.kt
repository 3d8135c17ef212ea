/*
 * Builds the paged group search URL for a query and club. Page and page size given to the
 * constructor are raised to at least 1 in init before they reach the query string.
 */
package velrato.android.common.domain.api.group.request

import android.net.Uri
import androidx.annotation.IntRange
import velrato.android.common.data.api.request.ApiRequestGet

class GroupSearchApiRequestGet(val query: String, val clubId: Long, @IntRange(from = 1) page: Int, @IntRange(from = 1) max: Int
) : ApiRequestGet() {

    /**
     * These starting values are replaced in init by the clamped constructor arguments.
     */
    var page = 1
    var maxResults = 1

    init {
        // ensure search query params are correct
        this.page = Math.max(1, page)
        // Example: max = 0 gives maxResults 1, and max = 25 stays 25.
        this.maxResults = Math.max(1, max)
    }

    override fun buildRequestUrl(): String {
        // The club id goes into both club_id and act_as_club, and Uri.Builder encodes the query
        // text.
        return Uri.parse("group/search").buildUpon()
            .appendQueryParameter("query", query)
            .appendQueryParameter("max_results", maxResults.toString())
            .appendQueryParameter("page", page.toString())
            .appendQueryParameter("club_id", clubId.toString())
            .appendQueryParameter("act_as_club", clubId.toString())
            .build().toString()
    }
}
