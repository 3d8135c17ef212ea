package velrato.android.common.presentation.image.uploader

import android.graphics.Bitmap
import org.json.JSONObject
import rx.Single
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.domain.api.image.ImageUploadRequester
import javax.inject.Inject

/**
 * Uploads an image and gives the file name the server stored it under (result.filename), which
 * other requests then refer to.
 */
class ImageUploaderInteractor @Inject constructor() {

    @Inject
    lateinit var imageUploadRequester: ImageUploadRequester

    fun uploadImage(image: Bitmap): Single<String> =
        imageUploadRequester.uploadImage(image).map { response ->
            if (!response.isSuccess) throw HttpError(response)
            JSONObject(response.body).getJSONObject("result").getString("filename")
        }
}
