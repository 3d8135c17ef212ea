/*
 * Runs when a leaderboard option is picked: it stores its technical value as visibleOnLeaderboard
 * on the presenter's loaded record and redraws the row; it needs a completed load.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter

import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption

class LeaderboardSettingClickedHandler(
    private val presenter: UserPrivacySettingsPresenter
) : (UserPrivacySettingsValueOption) -> Unit {
    override fun invoke(option: UserPrivacySettingsValueOption) {
        presenter.userPrivacy.visibleOnLeaderboard = option.technicalValue
        presenter.view.updateLeaderboardSetting(option)
    }
}
