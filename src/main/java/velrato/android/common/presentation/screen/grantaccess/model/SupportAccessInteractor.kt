package velrato.android.common.presentation.screen.grantaccess.model

import org.json.JSONObject
import rx.Single
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.supportaccess.requester.SupportAccessRequester
import javax.inject.Inject

/**
 * Support access of the user's account: whether, and until when, support staff may look into it.
 * The server answers {"result": {"support_access_until": <seconds>}}; 0 or missing means no access.
 */
class SupportAccessInteractor @Inject constructor() {

    @Inject lateinit var requester: SupportAccessRequester
    @Inject lateinit var userDetails: UserDetails

    /** Access is granted until timestamp; a moment in the past means no access. */
    class SupportAccessDetails(val timestamp: Timestamp)

    fun loadSupportAccess(): Single<SupportAccessDetails> =
        requester.getSupportAccess(userDetails.activeClubId).map { toDetails(it) }

    fun grantAccess(): Single<SupportAccessDetails> =
        requester.putSupportAccess(userDetails.activeClubId, true).map { toDetails(it) }

    fun revokeAccess(): Single<ApiResponse> =
        requester.putSupportAccess(userDetails.activeClubId, false).map { response ->
            if (!response.isSuccess) throw HttpError(response)
            response
        }

    private fun toDetails(response: ApiResponse): SupportAccessDetails {
        if (!response.isSuccess) throw HttpError(response)
        val result = JSONObject(response.body).optJSONObject("result")
        val seconds = result?.optLong("support_access_until", 0L) ?: 0L
        return SupportAccessDetails(Timestamp.fromSeconds(seconds))
    }
}
