/*
 * Rx subscriber callback that hands a fetched profile result straight to the presenter's
 * onProfileLoaded, which builds the screen.
 */
package velrato.android.virtuagym.presentation.screen.profile.presenter

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileRetrieveInteractor

class StartInitialLoadSubscription(val presenter: UserProfilePresenter) : (UserProfileRetrieveInteractor.Result) -> Unit {

    public override fun invoke(result: UserProfileRetrieveInteractor.Result) {
        presenter.onProfileLoaded(result)
    }
}
