package velrato.android.virtuagym.presentation.screen.settings.privacy.model

import velrato.android.common.domain.UserDetails

import javax.inject.Inject

/**
 * Three lists of value options kept side by side; the model does not keep them in step with each
 * other.
 */
class UserPrivacySettingsModel @Inject constructor() {
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Only these three values apply to the visible-name setting.
     */
    val nameOptions = listOf(
        UserPrivacySettingsValueOption.FULL_NAME,
        UserPrivacySettingsValueOption.FIRST_NAME_ONLY,
        UserPrivacySettingsValueOption.DISPLAY_NAME_ONLY
    )

    val selectedOptions = mutableListOf<UserPrivacySettingsValueOption>()
    val pendingOptions = mutableListOf<UserPrivacySettingsValueOption>()
    val savedOptions = mutableListOf<UserPrivacySettingsValueOption>()
}
