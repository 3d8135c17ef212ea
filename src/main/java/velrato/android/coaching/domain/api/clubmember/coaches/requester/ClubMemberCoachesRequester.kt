package velrato.android.coaching.domain.api.clubmember.coaches.requester

import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.clubmember.coaches.requestbody.ClubMemberCoachesAssignRequestBody
import velrato.android.common.data.api.requester.ApiRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import javax.inject.Inject

class ClubMemberCoachesRequester @Inject constructor() : ApiRequester() {

    /**
     * Field-injected after construction, so it must not be used before injection completes.
     */
    @Inject
    lateinit var apiClient: CoachApiClient

    suspend fun assignCoachToMember(clubId: Long, memberId: Long, coachId: Long): Response<Void> = withContext(Dispatchers.IO) {
        val payload = ClubMemberCoachesAssignRequestBody(coachId)
        apiClient.clubMemberApi.assignCoachToMember(clubId, memberId, payload)
    }

    /**
     * Runs on Dispatchers.IO, so callers may invoke it from the main thread; the returned list is
     * a fresh ArrayList the caller may mutate.
     */
    suspend fun getAssignedCoaches(clubId: Long, memberId: Long): ArrayList<Long> = withContext(Dispatchers.IO) {
        val response = apiClient.clubMemberApi.getCoaches(clubId, memberId)

        ArrayList(mapResponse(response, coachIdsMapper()))
    }

    /**
     * Returns the raw Retrofit response; callers must check isSuccessful themselves, since no
     * mapping or error handling happens here.
     */
    suspend fun unassignMemberFromCoach(clubId: Long, memberId: Long, coachId: Long): Response<Void> = withContext(Dispatchers.IO) {
        apiClient.clubMemberApi.unassignMemberFromCoach(clubId, memberId, coachId)
    }
}
