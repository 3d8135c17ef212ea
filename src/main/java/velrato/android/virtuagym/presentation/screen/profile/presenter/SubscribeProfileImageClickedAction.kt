/*
 * Handles a tap on the profile header picture: the logged-in user gets the picture options, and
 * another user's picture opens full size unless that user is blocked.
 */
package velrato.android.virtuagym.presentation.screen.profile.presenter

import velrato.android.virtuagym.presentation.screen.profile.view.header.model.UserProfileHeaderItem
import rx.functions.Action1

class SubscribeProfileImageClickedAction<T>(val presenter: UserProfilePresenter) : Action1<T> {

    public override fun call(value: T) {
        // The bus must emit UserProfileHeaderItem values; any other type makes this cast throw.
        var item = value as UserProfileHeaderItem
        if (presenter.isCurrentUser(item.userProfile.userId)) {
            presenter.view.showProfileImageOptions()
        } else {
            if (!presenter.blockUserInteractor.isUserBlocked(item.userProfile.userId)) {
                presenter.navigator.navigateToProfileImage(item.userProfile.userAvatar)
            }
        }
    }
}
