/*
 * Copies each entry of the user settings into this JSON object as a property whose name is the
 * entry key's string form.
 */
package velrato.android.common.domain.api.usersettings.requestbody

import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject

class UserSettingsRequestBody(userSettings: UserSettings) : JSONObject() {

    init {
        try {
            for (entry in userSettings.getSettings().entries) {
                put(entry.key.toString(), entry.value)
            }
        } catch (e: JSONException) {
            // A failed put ends the loop, so entries added earlier stay in the body and later ones
            // are missing.
            Logger.recordException(Throwable(e.cause))
        }
    }
}
