/*
 * Handles pictures from the picker for the client detail screen. Each bitmap is resized to 500 by
 * 500, uploaded for the member, and the client is reloaded after the upload emits so the new
 * picture shows; picker errors are ignored.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter

import android.graphics.Bitmap

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController

class CoachClientImageListener(val presenter: CoachClientDetailPresenter) :
    ImagePickerController.Listener {

    override fun onImageReady(bitmap: Bitmap) {
        val resizedBitmap = presenter.bitmapResizer.resize(bitmap, 500f, 500f)
        presenter.subscriptions.add(
            ViewRxDataHelpers.subscribeSafely(presenter.memberPictureInteractor.uploadProfileImage(resizedBitmap)) {
                presenter.loadSelectedClientData()
            }
        )
    }

    override fun onImageError() {
        /* Not needed */
    }
}
