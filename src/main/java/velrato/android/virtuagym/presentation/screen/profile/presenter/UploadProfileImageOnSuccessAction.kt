/*
 * Upload result handler: a false result redraws the sections and shows the upload error, while
 * true needs nothing.
 */
package velrato.android.virtuagym.presentation.screen.profile.presenter

import rx.functions.Action1

class UploadProfileImageOnSuccessAction<T>(val presenter: UserProfilePresenter) : Action1<T> {

    public override fun call(value: T) {
        var successful = value as Boolean
        if (!successful) {
            presenter.updateView()
            presenter.view.showUploadError()
        }
    }
}
