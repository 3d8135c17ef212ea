package velrato.android.virtuagym.presentation.screen.profile.view.header.presenter

import android.graphics.Bitmap
import rx.functions.Action1

/** Shows a newly picked profile image in the header straight away. */
class ProfileImagePickedAction(private val view: UserProfileHeaderItemPresenter.View) : Action1<Bitmap> {
    override fun call(bitmap: Bitmap) = view.setImage(bitmap)
}
