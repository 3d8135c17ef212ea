/*
 * Holds the privacy screen's fixed choice lists and three mutable lists of values. Nothing in this
 * class writes to the mutable lists; callers fill and read them. EVERYBODY is in no choice list,
 * and fromTechnicalValue never returns it.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.model

import velrato.android.common.domain.UserDetails

import javax.inject.Inject

class UserPrivacySettingsModel @Inject constructor() {
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * The name setting's choices.
     */
    val nameOptions = listOf(
        UserPrivacySettingsValueOption.FULL_NAME,
        UserPrivacySettingsValueOption.FIRST_NAME_ONLY,
        UserPrivacySettingsValueOption.DISPLAY_NAME_ONLY
    )

    /** Who may see or do something: the choices of every setting but the name and the leaderboard. */
    val audienceOptions = listOf(
        UserPrivacySettingsValueOption.EVERYONE_OF_MY_CLUB,
        UserPrivacySettingsValueOption.EMPLOYEES_OF_MY_CLUB,
        UserPrivacySettingsValueOption.FOLLOWERS_OF_FOLLOWERS,
        UserPrivacySettingsValueOption.PEOPLE_I_FOLLOW,
        UserPrivacySettingsValueOption.NOBODY
    )

    /** The leaderboard setting's choices. */
    val leaderboardOptions = listOf(
        UserPrivacySettingsValueOption.VISIBLE,
        UserPrivacySettingsValueOption.VISIBLE_FOR_CLUB,
        UserPrivacySettingsValueOption.NOT_VISIBLE
    )

    /**
     * These three lists are empty when the model is built and are changed only from outside this
     * class, so their contents and order are whatever the caller put there.
     */
    val selectedOptions = mutableListOf<UserPrivacySettingsValueOption>()
    val pendingOptions = mutableListOf<UserPrivacySettingsValueOption>()
    val savedOptions = mutableListOf<UserPrivacySettingsValueOption>()
}
