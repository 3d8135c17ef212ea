/*
 * Runs when an option is picked in the achievements and challenges dialog: it writes the option's
 * technical value into the presenter's loaded privacy record and refreshes that row, with nothing
 * sent until save.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter

import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption

class AchievementsChallengesSettingClickedHandler(
    private val presenter: UserPrivacySettingsPresenter
) : (UserPrivacySettingsValueOption) -> Unit {
    override fun invoke(option: UserPrivacySettingsValueOption) {
        presenter.userPrivacy.viewProgressAndChallenges = option.technicalValue
        presenter.view.updateAchievementsChallengesSetting(option)
    }
}
