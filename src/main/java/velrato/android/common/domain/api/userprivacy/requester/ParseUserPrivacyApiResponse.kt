/*
 * Rx mapping step that turns a raw API response into the privacy model. For a successful response,
 * the body's result field is decoded into a UserPrivacyApiResponse, and its privacySettings are
 * returned.
 */
package velrato.android.common.domain.api.userprivacy.requester

import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel
import velrato.android.common.domain.api.userprivacy.response.UserPrivacyApiResponse
import velrato.android.logging.Logger
import org.json.JSONObject
import rx.functions.Func1

class ParseUserPrivacyApiResponse(val requester: UserPrivacyRequester) : Func1<Any, UserPrivacyJsonModel?> {

    override fun call(apiResponse: Any): UserPrivacyJsonModel? {
        // The input must be an ApiResponse; the cast sits outside the try, so any other type
        // throws instead of giving null.
        return if ((apiResponse as ApiResponse).isSuccess) {
            try {
                val jsonResponse = LoganSquare.parse(JSONObject(apiResponse.body).getString("result"), UserPrivacyApiResponse::class.java)
                jsonResponse.privacySettings
            } catch (e: Exception) {
                Logger.recordException(e)
                null
            }
        } else {
            null
        }
    }
}
