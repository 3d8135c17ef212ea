/*
 * Upload error handler: logs the throwable, redraws all sections from the stored items and shows
 * the upload error.
 */
package velrato.android.virtuagym.presentation.screen.profile.presenter

import velrato.android.logging.Logger
import rx.functions.Action1

class UploadProfileImageOnErrorAction<T>(val presenter: UserProfilePresenter) : Action1<T> {

    public override fun call(value: T) {
        var e = value as Throwable
        Logger.recordException(e)
        presenter.updateView()
        presenter.view.showUploadError()
    }
}
