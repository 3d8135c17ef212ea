package shared.helper.outline.prefs

import android.content.SharedPreferences

/**
 * Shared preference writes, as called from several places (one value per call, applied
 * asynchronously).
 */
object PreferenceHelper {
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) = preferences.edit().putString(key, value).apply()
}
