/*
 * Reads the uploaded image's file name from the response body's result object, then finds the
 * selected client, stamps that name on it through UpdateMemberPictureFunc and maps the outcome to
 * true.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.model

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

class UploadProfileImageFunc(private val interactor: MemberPictureInteractor) : Func1<ApiResponse, Any?> {
    override fun call(apiResponse: ApiResponse): Any? {
        try {
            val response = JSONObject(apiResponse.body)
            val fileName = response.getJSONObject("result").getString("filename")
            Logger.d("Image file name : $fileName")

            return interactor.coachClientRepository
                .findSelected()
                .flatMap(UpdateMemberPictureFunc(interactor, fileName))
                .map(IsTrueFunc)
        } catch (e: JSONException) {
            // Malformed JSON or a missing result or filename is recorded and yields a Single of
            // false.
            Logger.recordException(e)
            return ScalarSynchronousSingle.create(false)
        }
    }
}
