/*
 * Runs when a nutrition updates and awards option is picked: it writes the option's technical
 * value into viewNutrition on the presenter's loaded record and refreshes that row, with nothing
 * sent until save.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter

import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption

class NutritionUpdatesAwardsSettingClickedHandler(
    private val presenter: UserPrivacySettingsPresenter
) : (UserPrivacySettingsValueOption) -> Unit {
    override fun invoke(option: UserPrivacySettingsValueOption) {
        presenter.userPrivacy.viewNutrition = option.technicalValue
        presenter.view.updateNutritionUpdatesAwardsSetting(option)
    }
}
