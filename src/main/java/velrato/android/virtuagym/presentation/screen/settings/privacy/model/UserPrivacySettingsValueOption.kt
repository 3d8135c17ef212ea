/*
 * Pairs each privacy value with its technical string and a display string resource, and parses
 * technical strings back to values. Parsing folds EVERYBODY into EVERYONE_OF_MY_CLUB, so a lookup
 * never yields EVERYBODY.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.model

import velrato.virtuagym.client.android.R

enum class UserPrivacySettingsValueOption(val technicalValue: String, val nameResId: Int) {
    DISPLAY_NAME_ONLY("display_name_only", R.string.display_name), // Used in name options
    FIRST_NAME_ONLY("first_name_only", R.string.first_name_only),
    FULL_NAME("full_name", R.string.full_name),
    NOBODY("nobody", R.string.nobody),
    PEOPLE_I_FOLLOW("people_i_follow", R.string.people_i_follow),
    FOLLOWERS_OF_FOLLOWERS("followers_of_followers", R.string.followers_of_followers),
    EMPLOYEES_OF_MY_CLUB("employees_of_my_club", R.string.employees_of_my_club),
    EVERYONE_OF_MY_CLUB("everyone_of_my_club", R.string.everyone_of_my_club),
    EVERYBODY("everybody", R.string.everybody),
    VISIBLE("visible", R.string.visible_for_everyone),
    VISIBLE_FOR_CLUB("visible_for_club", R.string.visible_for_club),
    NOT_VISIBLE("not_visible", R.string.not_visible);

    /**
     * The String extension lives in the companion, so callers must import it before they can write
     * "x".toUserPrivacySettingValueOption().
     */
    companion object {
        /** The option with this technical value (see fromTechnicalValue), or null. */
        fun String.toUserPrivacySettingValueOption(): UserPrivacySettingsValueOption? = fromTechnicalValue(this)

        /**
         * Linear search of values() with an exact, case-sensitive match; the first hit wins.
         * Examples: "full_name" returns FULL_NAME; "everybody" finds EVERYBODY, which the when
         * below turns into EVERYONE_OF_MY_CLUB; an unknown string returns null.
         */
        fun fromTechnicalValue(technicalValue: String): UserPrivacySettingsValueOption? {
            return UserPrivacySettingsValueOption.values()
                .firstOrNull { it.technicalValue == technicalValue }
                ?.let {
                    when (it) {
                        UserPrivacySettingsValueOption.EVERYBODY -> UserPrivacySettingsValueOption.EVERYONE_OF_MY_CLUB

                        else -> it
                    }
                }
        }
    }
}
