/*
 * Ignores the emitted value and reloads the first page of social updates, replacing the ones
 * listed.
 */
package velrato.android.virtuagym.presentation.screen.profile.presenter

import rx.functions.Action1

class SubscribeProfileLikedAction<T>(val presenter: UserProfilePresenter) : Action1<T> {

    public override fun call(value: T) {
        presenter.loadNextPageOfSocialUpdates(1)
    }
}
