/*
 * Holds a user's integer settings keyed by UserSettingsOption, as filled by UserSettingsMapper
 * through UserSettingsBuilder, and offers lookup by option. Converting an option to a string
 * yields its technical name rather than the constant name.
 */
package velrato.android.common.domain.model.usersettings

/**
 * The map is kept as passed, without copying, and getSettings returns that same map.
 */
class UserSettings(private val settings: Map<UserSettingsOption, Int>) {
    /** Every option with its value, e.g. for a request body. */
    fun getSettings(): Map<UserSettingsOption, Int> = settings

    /**
     * Returns null when the option was never put into the map.
     */
    fun getSetting(userSettingsOption: UserSettingsOption) : Int? {
        return settings[userSettingsOption]
    }

    /**
     * Through this enumeration one can request the value of certain user settings.
     */
    enum class UserSettingsOption(private val technicalName: String) {
        ADD_NUTRITION_EXERCISE_CALORIES("add_nutrition_exercise_calories"),
        PUSH_SOCIAL_PROFILE_REACTION("push_social_profile_reaction"),
        PUSH_SOCIAL_NEW_FOLLOWER("push_social_new_follower"),
        PUSH_SOCIAL_PRIVATE_MESSAGE("push_social_private_message"),
        PUSH_SOCIAL_ACHIEVEMENT("push_social_achievement"),
        PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT("push_social_comment_after_group_comment"),
        PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT("push_social_comment_after_blog_comment"),
        PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG("push_social_comment_after_group_msg"),
        PUSH_SOCIAL_COMMENT_AFTER_BLOG("push_social_comment_after_blog"),
        PUSH_SOCIAL_NEW_GROUP_MSG("push_social_new_group_msg"),
        PUSH_SOCIAL_LIKES("push_social_likes"),
        PUSH_SCHEDULE_EVENT_BOOKING("push_schedule_event_booking"),
        AVATAR_TYPE("avatar_type");

        /**
         * Because this returns technicalName, string formatting of an option, for example as a map
         * key, gives names like push_social_likes.
         */
        override fun toString(): String {
            return technicalName
        }
    }
}
