package velrato.android.common.domain.api.socialupdate.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.data.api.request.ApiRequestGet;

import java.util.Locale;

public class SocialUpdateLikersApiRequestGet extends ApiRequestGet {

    public int updateId;
    public int maxResults;
    public int page;

    /**
     * @param updateId   The id of the social update
     * @param page       The page number to request
     * @param maxResults The number of results per page
     */
    public SocialUpdateLikersApiRequestGet(int updateId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        // The @IntRange hints are only checked by lint, so the constructor clamps values below 1
        // up to 1 at runtime.
        this.updateId = updateId;

        // Page 0 or a negative page becomes page 1.
        if (page < 1) {
            page = 1;
        }
        this.page = page;

        // Zero or a negative page size becomes 1 result per page.
        if (maxResults < 1) {
            maxResults = 1;
        }
        this.maxResults = maxResults;
    }

    @Override
    public String getEndpoint() {
        Uri.Builder builder = Uri.parse(String.format(Locale.ENGLISH, "update/%s/likes", updateId)).buildUpon();
        builder.appendQueryParameter("max_results", String.valueOf(maxResults));
        builder.appendQueryParameter("page", String.valueOf(page));
        return builder.build().toString();
    }
}
