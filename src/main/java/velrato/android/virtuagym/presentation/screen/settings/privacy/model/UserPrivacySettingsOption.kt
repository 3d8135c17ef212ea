/*
 * Lists the privacy settings a user can change, each paired with a string resource for its title
 * and one for its explanation. The screen can build one row per constant from these two ids, in
 * declaration order when it walks values().
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.model

import velrato.virtuagym.client.android.R

/**
 * Both parameters are R.string ids, not text; whoever shows a setting resolves them against a
 * Context.
 */
enum class UserPrivacySettingsOption(
    val nameResId: Int,
    val explanationResId: Int
) {
    VISIBLE_NAME(
        R.string.privacy_visible_name_title,
        R.string.privacy_visible_name_explanation
    ),
    FIT_PROFILE(
        R.string.privacy_fit_profile_title,
        R.string.privacy_fit_profile_explanation
    ),
    PROFILE_POST_AND_FOLLOW(
        R.string.privacy_profile_post_and_follow_title,
        R.string.privacy_profile_post_and_follow_explanation
    ),
    PROGRESS_PICTURES(
        R.string.privacy_progress_pictures_title,
        R.string.privacy_progress_pictures_explanation
    ),
    NUTRITION_UPDATES_AWARDS(
        R.string.privacy_nutrition_updates_title,
        R.string.privacy_nutrition_updates_explanation
    ),
    PROGRESS_CHALLENGES(
        R.string.privacy_progress_and_challenges_title,
        R.string.privacy_progress_and_challenges_explanation
    ),
    FOLLOWERS_AND_FOLLOWING(
        R.string.privacy_followers_title,
        R.string.privacy_followers_explanation
    ),
    ACTIVITY_UPDATES(
        R.string.privacy_activity_updates_title,
        R.string.privacy_activity_updates_explanation
    ),
    LEADERBOARD(
        R.string.privacy_leaderboard_title,
        R.string.privacy_leaderboard_explanation
    )
}
