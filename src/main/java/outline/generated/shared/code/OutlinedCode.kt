package outline.generated.shared.code

import android.content.SharedPreferences

/** Code shared by several callers: writes one int preference, applied asynchronously. */
object OutlinedCode {
    @JvmStatic
    fun putInt(preferences: SharedPreferences, key: String, value: Int) = preferences.edit().putInt(key, value).apply()
}
