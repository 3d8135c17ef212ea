/*
 * Builds a food search URL that looks a product up by its barcode, in the content language saved
 * in the app preferences.
 */
package velrato.android.common.domain.api.fooddefinition.request;

import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.api.request.ApiRequestGet;
import velrato.android.common.domain.prefs.VelratoPrefs;

import java.util.Locale;

public class FoodDefinitionApiRequestGetByBarcode extends ApiRequestGet {

    private final String barcode;

    public FoodDefinitionApiRequestGetByBarcode(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public String buildRequestUrl() {
        VelratoPrefs prefs = VelratoAppBase.prefs;
        String defaultLanguage = Locale.getDefault().getLanguage();
        String contentLanguage;

        // This is read on each build rather than in the constructor, so a preference change before
        // sending is picked up; an unset profile.content_lang falls back to the device locale
        // language, such as en.
        contentLanguage = prefs.sharedPreferences.getString("profile.content_lang", defaultLanguage);

        return Uri.parse("food/search")
                .buildUpon()
                .appendQueryParameter("barcode", barcode)
                .appendQueryParameter("content_language", contentLanguage)
                .build()
                .toString();
    }
}
