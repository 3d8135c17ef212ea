package velrato.android.common.domain.prefs

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.common.domain.model.usersettings.UserSettingsBuilder
import javax.inject.Inject

/**
 * Keeps the user settings that are stored in preferences ("usersettings.*") and the time they were
 * last changed locally; a lastmodified above 0 means there are changes to send.
 */
class UserSettingsPrefsDataMapper @Inject constructor() {

    /** Marks the local settings as changed, so the next sync sends them instead of downloading. */
    fun saveLastModified() {
        VelratoAppBase.prefs.prefsName.edit().putLong(LAST_MODIFIED, System.currentTimeMillis()).apply()
    }

    fun clearLastModified() {
        VelratoAppBase.prefs.prefsName.edit().putLong(LAST_MODIFIED, 0L).apply()
    }

    fun getLastModified(): Long = VelratoAppBase.prefs.prefsName.getLong(LAST_MODIFIED, 0L)

    /** The settings kept locally, in the form the API takes. */
    fun readUserSettings(): UserSettings {
        val prefs = VelratoAppBase.prefs.prefsName
        val builder = UserSettingsBuilder()
            .withSetting(UserSettings.UserSettingsOption.ADD_NUTRITION_EXERCISE_CALORIES,
                if (prefs.getBoolean("usersettings.nutrition_add_calories_burned", false)) 1 else 0)
            .withSetting(UserSettings.UserSettingsOption.AVATAR_TYPE, prefs.getInt("usersettings.avatar_type", 0))
        return UserSettings(builder.settings)
    }

    companion object {
        const val LAST_MODIFIED = "usersettings.lastmodified"
    }
}
