/*
 * Builds the GET endpoint for a page of a challenge's updates, with the id in the path and the
 * paging values in the query string.
 */
package velrato.android.common.domain.api.socialupdate.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequestGet;

import java.util.Locale;

public class SocialUpdateChallengeApiRequestGet extends ApiRequestGet {

    public long challengeId;
    public int maxResults;
    public int page;

    public SocialUpdateChallengeApiRequestGet(long challengeId, int page, int maxResults) {
        this.challengeId = challengeId;
        this.page = page;
        this.maxResults = maxResults;
    }

    @Override
    public String getEndpoint() {
        // Parsing the formatted path first lets Uri.Builder append encoded query parameters in
        // call order, so id 42, page 2 and maxResults 20 give
        // "challenge/42/updates?max_results=20&page=2".
        Uri.Builder builder = Uri.parse(String.format(Locale.ENGLISH, "challenge/%s/updates", challengeId)).buildUpon();
        builder.appendQueryParameter("max_results", String.valueOf(maxResults));
        builder.appendQueryParameter("page", String.valueOf(page));
        return builder.build().toString();
    }
}
