/*
 * Runs when a visible name option is picked: it stores the option's technical value as visibleName
 * on the presenter's loaded record and redraws the row; it needs a completed load.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter

import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption

class VisibleNameSettingClickedHandler(
    private val presenter: UserPrivacySettingsPresenter
) : (UserPrivacySettingsValueOption) -> Unit {
    override fun invoke(option: UserPrivacySettingsValueOption) {
        presenter.userPrivacy.visibleName = option.technicalValue
        presenter.view.updateVisibleNameSetting(option)
    }
}
