/*
 * Builds the relative endpoint for listing food instances since the last food-instance sync
 * timestamp. Paging parameters are added only when both page and maxResults are set. That happens
 * only through the two-argument constructor, which clamps each value to at least 1.
 */
package velrato.android.common.domain.api.foodinstance.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.data.api.request.ApiRequestGet;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;

public class FoodInstanceApiRequestGet extends ApiRequestGet {

    /**
     * Both stay null with the no-argument constructor, which requests the unpaged list.
     */
    public Integer page = null;
    public Integer maxResults = null;

    public FoodInstanceApiRequestGet() {
    }

    public FoodInstanceApiRequestGet(@IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        super();
        // @IntRange is only a lint hint, so out-of-range values are clamped here: (0, 50) becomes
        // page 1 and maxResults 50.
        if (maxResults < 1) {
            maxResults = 1;
        }
        if (page < 1) {
            page = 1;
        }
        this.page = page;
        this.maxResults = maxResults;
    }

    @Override
    public String getEndpoint() {

        String syncFrom = String.valueOf(CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.FOOD_INSTANCE).getSeconds());

        Uri uri = Uri.parse("food").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build();

        // With page 2, maxResults 50 and seconds 100 the result is
        // "food?sync_from=100&max_results=50&page=2"; if either value is null, only sync_from is
        // sent.
        if (page != null && maxResults != null) {
            uri = uri.buildUpon()
                    .appendQueryParameter("max_results", String.valueOf(maxResults))
                    .appendQueryParameter("page", String.valueOf(page))
                    .build();
        }

        return uri.toString();
    }
}
