/*
 * Builds the relative GET URL for one page of the users that a given user follows, appending
 * max_results and then page to the user path.
 */
package velrato.android.common.domain.api.userprofile.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.data.api.request.ApiRequestGet;

import java.util.Locale;

public class UserProfileFollowingsApiRequestGet extends ApiRequestGet {

    public final int userId;
    public int maxResults;
    public int page;

    public UserProfileFollowingsApiRequestGet(int userId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        this.userId = userId;
        // Values below 1 are raised to 1 at runtime, since @IntRange only guides lint: page 0
        // becomes 1.
        this.page = page < 1 ? 1 : page;
        this.maxResults = maxResults < 1 ? 1 : maxResults;
    }

    @Override
    public String getUrl() {
        // userId 7, page 1 and maxResults 50 give user/7/following?max_results=50&page=1.
        return Uri
                .parse(String.format(Locale.ENGLISH, "user/%s/following", userId))
                .buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }
}
