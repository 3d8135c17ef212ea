/*
 * Hands a GET or PUT request object for the given club to the inherited apiClient and returns its
 * Single of the raw ApiResponse.
 */
package velrato.android.common.domain.api.supportaccess.requester

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.supportaccess.request.SupportAccessApiRequestGet
import velrato.android.common.domain.api.supportaccess.request.SupportAccessApiRequestPut
import rx.Single
import javax.inject.Inject

/**
 * Reads and changes whether support may access the current user's data (user/current/support_access).
 */
class SupportAccessRequester @Inject constructor() : ApiRequester() {

    fun getSupportAccess(clubId: Long): Single<ApiResponse> = apiClient.request(SupportAccessApiRequestGet(clubId))

    /**
     * grantAccess goes into the PUT request unchanged, and success is not checked here, so callers
     * must read the response themselves.
     */
    fun putSupportAccess(clubId: Long, grantAccess: Boolean): Single<ApiResponse> =
        apiClient.request(SupportAccessApiRequestPut(clubId, grantAccess))
}
