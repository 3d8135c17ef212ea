/*
 * Builds the JSON body for an email-and-password user request. It adds the default supported
 * locale, its language, the device time zone and a fixed origin of android. A JSONException is
 * reported through Logger, and the keys put so far stay in place.
 */
package velrato.android.common.domain.api.user.requestbody;

import velrato.android.common.data.Language;
import velrato.android.common.domain.api.JsonObject;
import velrato.android.logging.Logger;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

public class UserJsonRequestBody extends JsonObject {

    public UserJsonRequestBody(String email, String password, String adId) {
        try {
            Locale currentLocale = Language.getDefaultSupportedLocale();

            put("email", email);
            put("password", password);
            // For a locale of en_US, lang becomes en and locale becomes en_US.
            put("lang", currentLocale.getLanguage());
            put("locale", currentLocale.toString());
            put("timezone", TimeZone.getDefault().getID());
            put("origin", "android");
            // The adId argument is stored under the ipaddress key.
            putOptional("ipaddress", adId);
        } catch (JSONException e) {
            Logger.recordException(new Throwable(e.getCause()));
        }
    }
}
