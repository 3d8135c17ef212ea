/*
 * Builds the relative GET URL for one page of a user's followers by appending max_results and then
 * page to the user path.
 */
package velrato.android.common.domain.api.userprofile.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.data.api.request.ApiRequestGet;

import java.util.Locale;

public class UserProfileFollowersApiRequestGet extends ApiRequestGet {

    public final int userId;
    public int maxResults;
    public int page;

    public UserProfileFollowersApiRequestGet(int userId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        this.userId = userId;
        // @IntRange is only a lint hint, so values below 1 are raised to 1 here at runtime.
        this.page = page < 1 ? 1 : page;
        this.maxResults = maxResults < 1 ? 1 : maxResults;
    }

    @Override
    public String getUrl() {
        // userId 42, page 2 and maxResults 20 give user/42/followers?max_results=20&page=2.
        return Uri
                .parse(String.format(Locale.ENGLISH, "user/%s/followers", userId))
                .buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }
}
