package velrato.android.common.domain.api.userprivacy.requester

import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel
import velrato.android.common.domain.api.userprivacy.request.UserPrivacyApiRequestGet
import velrato.android.common.domain.api.userprivacy.request.UserPrivacyApiRequestPut
import rx.Single
import javax.inject.Inject

/**
 * Reads and writes the privacy settings of the current user.
 */
class UserPrivacyRequester @Inject constructor() : ApiRequester() {

    /** The current settings, or null when the call failed or the body could not be read. */
    fun getPrivacySettings(): Single<UserPrivacyJsonModel?> =
        apiClient.request(UserPrivacyApiRequestGet()).map(ParseUserPrivacyApiResponse(this))

    /** Saves the settings; a refused request ends the Single with an HttpError. */
    fun putPrivacySettings(settings: UserPrivacyJsonModel): Single<ApiResponse> =
        apiClient.request(UserPrivacyApiRequestPut(settings)).map { response ->
            if (!response.isSuccess) throw HttpError(response)
            response
        }
}
