/*
 * Runs when a followers option is picked: it writes the technical value into
 * viewFollowersAndFollowing on the presenter's record and refreshes the row, with the server
 * updated only when the user saves.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter

import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption

class FollowersSettingClickedHandler(
    private val presenter: UserPrivacySettingsPresenter
) : (UserPrivacySettingsValueOption) -> Unit {
    override fun invoke(option: UserPrivacySettingsValueOption) {
        presenter.userPrivacy.viewFollowersAndFollowing = option.technicalValue
        presenter.view.updateFollowersSetting(option)
    }
}
