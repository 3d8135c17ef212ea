/*
 * Builds the GET endpoint for a page of one user's updates, adding the ContentType filter, the
 * paging values and, when a club id is set, an act_as_club parameter.
 */
package velrato.android.common.domain.api.socialupdate.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequestGet;
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester;

import java.util.Locale;

public class SocialUpdateUserApiRequestGet extends ApiRequestGet {

    public int userId;
    public SocialUpdateRequester.ContentType contentType;
    public long clubId;
    public int maxResults;
    public int page;

    public SocialUpdateUserApiRequestGet(int userId, long clubId, SocialUpdateRequester.ContentType contentType, int page, int maxResults) {
        this.userId = userId;
        this.clubId = clubId;
        this.contentType = contentType;
        this.page = page;
        this.maxResults = maxResults;
    }

    @Override
    public String getEndpoint() {
        // With userId 7, YOU, page 1 and maxResults 10 this yields
        // "user/7/updates?content=self&max_results=10&page=1"; contentType must be non-null
        // because getId is called on it.
        Uri.Builder builder = Uri.parse(String.format(Locale.ENGLISH, "user/%s/updates", userId)).buildUpon();
        builder.appendQueryParameter("content", contentType.getId());
        builder.appendQueryParameter("max_results", String.valueOf(maxResults));
        builder.appendQueryParameter("page", String.valueOf(page));

        // Only positive club ids are sent, so 0 leaves the parameter out, while clubId 5 appends
        // "&act_as_club=5".
        if (clubId > 0) {
            builder.appendQueryParameter("act_as_club", String.valueOf(clubId));
        }

        return builder.build().toString();
    }
}
