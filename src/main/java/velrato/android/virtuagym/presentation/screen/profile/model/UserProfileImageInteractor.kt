/*
 * Turns the uploader's answer into a yes/no result. The upload is subscribed on the IO scheduler,
 * and its result is mapped on the Android main thread, so the preference write and the sync
 * request below run there. A null or empty file name counts as failure: the stored avatar and the
 * sync are left untouched.
 */
package velrato.android.virtuagym.presentation.screen.profile.model

import android.graphics.Bitmap
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.db.user.UserRepository
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import javax.inject.Inject

/**
 * Makes a picked picture the user's profile picture: the image is uploaded, its file name stored as the
 * user's avatar ("profile.avatar"), and a sync sends the change. Emits whether it worked.
 */
class UserProfileImageInteractor @Inject constructor() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var userDataMapper: UserDataMapper
    @Inject lateinit var imageUploaderInteractor: ImageUploaderInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    fun uploadProfileImage(bitmap: Bitmap): Single<Boolean> =
        imageUploaderInteractor.uploadImage(bitmap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { imageFilename: String? ->
                if (imageFilename.isNullOrEmpty()) {
                    // No file name came back, so nothing is stored or synced, and the caller gets
                    // false rather than an error.
                    false
                } else {
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background, so the main thread is not blocked here.
                    VelratoAppBase.prefs.preferences.edit().putString("profile.avatar", imageFilename).apply()
                    syncWorkerManager.appendSync(FitnessSyncWorkerType.FULL_SYNC.type)
                    true
                }
            }
}
