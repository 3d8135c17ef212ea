package velrato.android.virtuagym.presentation.screen.profile.view.header.presenter

import android.graphics.Bitmap

import rx.functions.Action1

/**
 * Forwards each picked bitmap straight to the header view's image.
 */
class NewProfileImagePickedAction(private val view: HomeMeHeaderPresenter.View) : Action1<Bitmap> {
    override fun call(bitmap: Bitmap) {
        view.setImage(bitmap)
    }
}
