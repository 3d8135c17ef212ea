/*
 * Sends club member updates as a PUT request through the inherited apiClient, using the club id,
 * member id and body, and returns an Rx Single of the response. The put method is an alias that
 * delegates to updateClubMember.
 */
package velrato.android.common.domain.api.clubmember.requester

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.clubmember.request.ClubMemberApiRequestPut
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberJsonRequestBody
import rx.Single
import javax.inject.Inject

class ClubMemberRequester @Inject constructor() : ApiRequester() {

    /**
     * The request object only carries the ids and body, and the Single comes straight from
     * apiClient.
     */
    fun updateClubMember(clubId: Long, memberId: Long, requestBody: ClubMemberJsonRequestBody): Single<ApiResponse> =
            apiClient.request(ClubMemberApiRequestPut(clubId, memberId, requestBody))

    /** Same as updateClubMember (PUT club/{clubId}/member/{memberId}). */
    fun put(clubId: Long, memberId: Long, requestBody: ClubMemberJsonRequestBody): Single<ApiResponse> =
            updateClubMember(clubId, memberId, requestBody)

}
