/*
 * Builds the paged URL for the account's used food definitions, sending the FOOD_DEFINITION sync
 * timestamp with a page number and page size that the constructor keeps at 1 or more.
 */
package velrato.android.common.domain.api.fooddefinition.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import velrato.android.common.data.api.request.ApiRequestGet;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;

/**
 * Request all the used foods in an account.
 */
public class FoodDefinitionApiRequestGetUsed extends ApiRequestGet {

    public Integer page;
    public Integer maxResults;

    public FoodDefinitionApiRequestGetUsed(@IntRange(from = 1) int page,
                                           @IntRange(from = 1) int maxResults) {
        // Request can't be lower than 1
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
    public String buildRequestUrl() {
        // The tracker is read when the URL is built, so each page request uses the timestamp held
        // at that moment.
        long revision =
                CommonSyncTimestampTracker.getTracker(CommonSyncTimestampTracker.Options.FOOD_DEFINITION).getTimestamp();

        return Uri.parse("food/definition/used")
                .buildUpon()
                .appendQueryParameter("sync_from", String.valueOf(revision))
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build()
                .toString();
    }
}
