package velrato.android.virtuagym.presentation.screen.coach.client.detail.model

import android.graphics.Bitmap
import com.belvevia.certificatetransparency.applySchedulers
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.domain.api.image.ImageUploadRequester
import rx.Single
import javax.inject.Inject

/** Uploads a new picture for the selected client and stores its file name on the client. */
class MemberPictureInteractor @Inject constructor() {

    @Inject lateinit var imageUploadRequester: ImageUploadRequester
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper

    /** Emits true once the selected client has the uploaded picture (false when the response could not be read). */
    @Suppress("UNCHECKED_CAST")
    fun uploadProfileImage(bitmap: Bitmap): Single<Any?> =
        imageUploadRequester.uploadImage(bitmap).flatMap { UploadProfileImageFunc(this).call(it) as Single<Any?> }.applySchedulers()
}
