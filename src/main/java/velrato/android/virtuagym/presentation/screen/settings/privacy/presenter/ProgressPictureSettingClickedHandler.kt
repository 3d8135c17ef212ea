/*
 * Runs when a progress pictures option is picked: it writes the option's technical value into
 * viewProgressPictures on the presenter's loaded record and refreshes that row, which is sent to
 * the server only on save.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter

import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption

class ProgressPictureSettingClickedHandler(
    private val presenter: UserPrivacySettingsPresenter
) : (UserPrivacySettingsValueOption) -> Unit {
    override fun invoke(option: UserPrivacySettingsValueOption) {
        presenter.userPrivacy.viewProgressPictures = option.technicalValue
        presenter.view.updateProgressPictureSetting(option)
    }
}
