/*
 * Runs when an activity updates option is picked: it stores the option's technical value as
 * viewExercises on the presenter's loaded record and redraws that row; the change stays local
 * until save.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter

import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption

class ActivitiesSettingClickedHandler (
    private val presenter: UserPrivacySettingsPresenter
) : (UserPrivacySettingsValueOption) -> Unit {
    override fun invoke(option: UserPrivacySettingsValueOption) {
        presenter.userPrivacy.viewExercises = option.technicalValue
        presenter.view.updateActivitiesSetting(option)
    }
}
