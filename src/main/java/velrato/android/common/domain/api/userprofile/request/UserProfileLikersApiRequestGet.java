/*
 * Builds the relative GET URL for one page of the users who liked a given user, appending
 * max_results and then page to the user path.
 */
package velrato.android.common.domain.api.userprofile.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.data.api.request.ApiRequestGet;

import java.util.Locale;

public class UserProfileLikersApiRequestGet extends ApiRequestGet {

    public final int userId;
    public int maxResults;
    public int page;

    public UserProfileLikersApiRequestGet(int userId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        this.userId = userId;
        // Page and page size below 1 are clamped to 1 here, because @IntRange alone does not
        // enforce this at runtime.
        this.page = page < 1 ? 1 : page;
        this.maxResults = maxResults < 1 ? 1 : maxResults;
    }

    @Override
    public String getUrl() {
        // userId 5, page 3 and maxResults 10 give user/5/likes?max_results=10&page=3.
        return Uri
                .parse(String.format(Locale.ENGLISH, "user/%s/likes", userId))
                .buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }
}
