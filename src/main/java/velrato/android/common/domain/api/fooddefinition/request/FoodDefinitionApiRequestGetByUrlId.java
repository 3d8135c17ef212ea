package velrato.android.common.domain.api.fooddefinition.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequestGet;

/**
 * Get a food definition via its unique url id fragment.
 */
public class FoodDefinitionApiRequestGetByUrlId extends ApiRequestGet {

    private final String urlId;

    public FoodDefinitionApiRequestGetByUrlId(String urlId) {
        this.urlId = urlId;
    }

    /**
     * Targets food/definition/<urlId>, with no query parameters added.
     */
    @Override
    public String buildRequestUrl() {
        return Uri.parse("food/definition")
                .buildUpon()
                .appendPath(urlId)
                .build()
                .toString();
    }
}
