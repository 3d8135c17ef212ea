/*
 * Builds the relative GET URL for searching users by text, with query, max_results and page as
 * query parameters.
 */
package velrato.android.common.domain.api.usersearch.request;

import android.net.Uri;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import velrato.android.common.data.api.request.ApiRequestGet;

public class UserSearchApiRequestGet extends ApiRequestGet {

    public String query;
    public int maxResults;
    public int page;

    public UserSearchApiRequestGet(@NonNull String query, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        // A null query becomes an empty string, and a page or page size below 1 becomes 1, before
        // getUrl appends them.
        this.query = query == null ? "" : query;
        this.page = page < 1 ? 1 : page;
        this.maxResults = maxResults < 1 ? 1 : maxResults;
    }

    @Override
    public String getUrl() {
        // appendQueryParameter percent-encodes the text: query "ann lee", page 0 and maxResults 10
        // give user/search?query=ann%20lee&max_results=10&page=1.
        return Uri
                .parse("user/search")
                .buildUpon()
                .appendQueryParameter("query", query)
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }
}
