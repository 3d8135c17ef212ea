/*
 * Collects option values one chained call at a time, and setting an option again overwrites its
 * earlier value.
 */
package velrato.android.common.domain.model.usersettings

class UserSettingsBuilder {
    val settings = mutableMapOf<UserSettings.UserSettingsOption, Int>()

    fun withSetting(userSettingsOption: UserSettings.UserSettingsOption, value: Int): UserSettingsBuilder{
        settings[userSettingsOption] = value
        return this
    }
}
