/*
 * Runs when a fit profile option is picked: it stores the option's technical value as viewProfile
 * on the presenter's loaded record and redraws the row; it needs a completed load.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter

import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption

class FitProfileSettingClickedHandler(
    private val presenter: UserPrivacySettingsPresenter
) : (UserPrivacySettingsValueOption) -> Unit {
    override fun invoke(option: UserPrivacySettingsValueOption) {
        presenter.userPrivacy.viewProfile = option.technicalValue
        presenter.view.updateFitProfileSetting(option)
    }
}
