/*
 * Builds the food/definition/club/mine URL, asking for definitions from the stored club sync
 * timestamp onward, in the preferred content language.
 */
package velrato.android.common.domain.api.fooddefinition.request;

import android.net.Uri;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.api.request.ApiRequestGet;
import velrato.android.common.domain.prefs.VelratoPrefs;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;

import java.util.Locale;

public class FoodDefinitionApiRequestGetClub extends ApiRequestGet {

    @Override
    public String buildRequestUrl() {
        // The FOOD_DEFINITION_CLUB tracker is read when the URL is built, so its current value is
        // sent; a stored 1500 gives sync_from=1500.
        long oldestRevision = CommonSyncTimestampTracker.getTracker(CommonSyncTimestampTracker.Options.FOOD_DEFINITION_CLUB).getTimestamp();
        VelratoPrefs prefs = VelratoAppBase.prefs;
        String contentLanguage = prefs.sharedPreferences.getString("profile.content_lang", Locale.getDefault().getLanguage());
        return Uri.parse("food/definition/club/mine")
                .buildUpon()
                .appendQueryParameter("sync_from", String.valueOf(oldestRevision))
                .appendQueryParameter("content_language", contentLanguage)
                .build()
                .toString();
    }
}
