/*
 * Wraps the club member coach calls of CoachApiClient: assigning a coach to a member, listing a
 * member's assigned coaches and unassigning one. Each call runs on Dispatchers.IO. The list call
 * maps the response body to coach member ids. Assign and unassign return the raw Response, so
 * callers must check its success themselves.
 */
package velrato.android.coaching.domain.api.clubmember.coaches.requester

import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.clubmember.coaches.requestbody.ClubMemberCoachesAssignRequestBody
import velrato.android.common.data.api.requester.ApiRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import velrato.android.coaching.domain.api.clubmember.coaches.jsonmodel.ClubMemberCoachesJsonModel
import velrato.android.networking.api.response.GetResponseWithListResult
import javax.inject.Inject

class ClubMemberCoachesRequester @Inject constructor() : ApiRequester() {

    /**
     * Field-injected, so calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var coachApiClient: CoachApiClient

    suspend fun assignCoachToMember(clubId: Long, memberId: Long, coachId: Long): Response<Void> = withContext(Dispatchers.IO) {
        val payload = ClubMemberCoachesAssignRequestBody(coachId)
        coachApiClient.clubMemberApi.assignCoachToMember(clubId, memberId, payload)
    }

    suspend fun getAssignedCoaches(clubId: Long, memberId: Long): ArrayList<Long> = withContext(Dispatchers.IO) {
        val response = coachApiClient.clubMemberApi.getCoaches(clubId, memberId)

        // Copied into an ArrayList to match the return type; a result with coach_member_id 7 and 9
        // gives [7, 9].
        ArrayList(mapResponse(response, coachIdsMapper()))
    }

    suspend fun unassignMemberFromCoach(clubId: Long, memberId: Long, coachId: Long): Response<Void> = withContext(Dispatchers.IO) {
        // Unlike assigning, this sends no body and passes the coach id directly.
        coachApiClient.clubMemberApi.unassignMemberFromCoach(clubId, memberId, coachId)
    }

    /** The coach member ids of the assigned coaches. */
    private fun coachIdsMapper(): (ClubMemberCoachesJsonModel) -> Long = { it.coach_member_id }

    /** The response's result list mapped; empty for a failed response. */
    private fun <J, T> mapResponse(response: Response<out GetResponseWithListResult<J>>, mapper: (J) -> T): List<T> =
        response.body()?.result?.map(mapper) ?: emptyList()
}
