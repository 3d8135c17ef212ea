/*
 * Describes a GET request whose relative URL is user/{userId}/following with max_results and page
 * query parameters. The constructor raises a page or maxResults below 1 to 1, because @IntRange is
 * only checked by lint. For example, (42, 0, 20) yields user/42/following?max_results=20&page=1.
 * The public fields can still be changed later without that check.
 */
package velrato.android.common.domain.api.userfollowings.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.data.api.request.ApiRequestGet;

import java.util.Locale;

public class UserFollowingsApiRequestGet extends ApiRequestGet {

    public int userId;
    public int page;
    public int maxResults;

    public UserFollowingsApiRequestGet(int userId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        this.userId = userId;
        this.page = (page < 1) ? 1 : page;
        this.maxResults = (maxResults < 1) ? 1 : maxResults;
    }

    @Override
    public String getUrl() {
        return Uri.parse(String.format(Locale.ENGLISH, "user/%s/following", userId))
                .buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }
}
