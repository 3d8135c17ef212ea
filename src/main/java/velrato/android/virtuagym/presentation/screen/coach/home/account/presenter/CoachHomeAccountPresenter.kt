/*
 * Presents the coach's account tab. After subscribeProfileImageClicked, each event from
 * ProfilePickerBus opens the image picker when the network is available. The fragment launches the
 * gallery or camera through ImagePickerController and forwards onActivityResult here. A ready
 * image is resized and uploaded, and the profile card is refreshed afterwards; a failure shows the
 * upload error instead. setView must come first, because view is lateinit.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.account.presenter

import android.content.Intent
import android.graphics.Bitmap
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.ProfilePickerBus
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The coach's account tab: a tap on the profile picture (ProfilePickerBus) offers a new picture,
 * which is uploaded as the user's profile image; the settings item opens the settings.
 */
class CoachHomeAccountPresenter @Inject constructor() : ScreenPresenter(), ImagePickerController.Listener {

    /** The fragment starts the picker itself (Fragment.startActivityForResult), so it gets the result. */
    interface View : ImagePickerController.ActivityStarter {
        fun showNetworkError()
        fun showUploadImageError()
        fun refreshProfileCard()
        fun showImagePicker()
    }

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var imagePickerController: ImagePickerController
    @Inject lateinit var bitmapResizer: BitmapResizer
    @Inject lateinit var userProfileImageInteractor: UserProfileImageInteractor

    lateinit var view: View
        private set

    /** Unsubscribed when the tab pauses; a new one is made when the tab subscribes again. */
    var compositeSubscription = CompositeSubscription()

    fun setView(view: View) {
        this.view = view
    }

    fun refresh() {
        view.refreshProfileCard()
    }

    fun subscribeProfileImageClicked() {
        // A CompositeSubscription cannot be reused once it is unsubscribed, because anything added
        // to it later is unsubscribed at once. A fresh one therefore replaces it before
        // subscribing again.
        if (compositeSubscription.isUnsubscribed) compositeSubscription = CompositeSubscription()
        compositeSubscription.add(ProfilePickerBus.voidSubject.subscribe {
            // The network check runs on each tap, not once at subscription time.
            if (networkDetector.isNetworkAvailable()) view.showImagePicker() else view.showNetworkError()
        })
    }

    fun goToSettings() {
        navigator.openSettings()
    }

    fun launchGalleryPick() {
        imagePickerController.launchGalleryPick(view)
    }

    fun launchCameraCapture() {
        imagePickerController.launchCameraCapture(view)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored here.
        if (imagePickerController.isImageRequest(requestCode)) {
            imagePickerController.onActivityResult(requestCode, resultCode, data, this)
        }
    }

    override fun onImageReady(bitmap: Bitmap) {
        // The image is scaled to fit 500 by 500 before upload. The upload joins
        // compositeSubscription, so unsubscribing it also drops the callbacks of a pending upload.
        compositeSubscription.add(userProfileImageInteractor.uploadProfileImage(bitmapResizer.resize(bitmap, 500f, 500f))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.refreshProfileCard() }, { view.showUploadImageError() }))
    }

    override fun onImageError() {
        view.showUploadImageError()
    }
}
