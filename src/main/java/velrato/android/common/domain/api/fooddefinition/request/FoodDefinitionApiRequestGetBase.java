/*
 * Builds a general food search URL that asks for up to 100 results in the content language passed
 * to the constructor.
 */
package velrato.android.common.domain.api.fooddefinition.request;

import android.net.Uri;

import velrato.android.common.data.api.request.ApiRequestGet;

public class FoodDefinitionApiRequestGetBase extends ApiRequestGet {

    public String mLanguage;

    public FoodDefinitionApiRequestGetBase(String language) {
        mLanguage = language;
    }

    @Override
    public String buildRequestUrl() {
        // For example, language en gives food/search?max_results=100&content_language=en.
        return Uri.parse("food/search")
                .buildUpon()
                .appendQueryParameter("max_results", "100")
                .appendQueryParameter("content_language", mLanguage)
                .build()
                .toString();
    }
}
