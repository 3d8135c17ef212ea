/*
 * Builds a food search URL for a name, always asking for the first page of at most 15 results,
 * with type fixed to 0 and the preferred content language.
 */
package velrato.android.common.domain.api.fooddefinition.request;

import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.api.request.ApiRequestGet;
import velrato.android.common.domain.prefs.VelratoPrefs;

import java.util.Locale;

public class FoodDefinitionApiRequestGetSearch extends ApiRequestGet {

    private final String name;

    public FoodDefinitionApiRequestGetSearch(String name) {
        this.name = name;
    }

    @Override
    public String buildRequestUrl() {
        VelratoPrefs prefs = VelratoAppBase.prefs;
        String defaultLanguage = Locale.getDefault().getLanguage();
        String contentLanguage;

        // Falls back to the device locale language when profile.content_lang is unset.
        contentLanguage = prefs.sharedPreferences.getString("profile.content_lang", defaultLanguage);

        // Page stays at 0 and is not a constructor argument, so this request can only fetch that
        // one page.
        return Uri.parse("food/search")
                .buildUpon()
                .appendQueryParameter("name", name)
                .appendQueryParameter("page", "0")
                .appendQueryParameter("max_results", "15")
                .appendQueryParameter("type", "0")
                .appendQueryParameter("content_language", contentLanguage)
                .build()
                .toString();
    }
}
