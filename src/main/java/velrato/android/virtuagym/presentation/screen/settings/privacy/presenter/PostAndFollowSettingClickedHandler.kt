/*
 * Runs when a post and follow option is picked: it stores the technical value in
 * canSendMessagesAndBuddyInvites on the presenter's loaded record and redraws the row, which stays
 * local until the user saves.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter

import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption

class PostAndFollowSettingClickedHandler(
    private val presenter: UserPrivacySettingsPresenter
) : (UserPrivacySettingsValueOption) -> Unit {
    override fun invoke(option: UserPrivacySettingsValueOption) {
        presenter.userPrivacy.canSendMessagesAndBuddyInvites = option.technicalValue
        presenter.view.updatePostAndFollowSetting(option)
    }
}
