/*
 * Runs each coach profile API call on the IO dispatcher, so callers can suspend from any thread
 * while the request runs off it. coachApiClient and mapper are field-injected after construction,
 * so injection must finish before any method is called; reading a lateinit field earlier throws.
 * Only the list call passes its response to mapListResult with mapper.
 */
package velrato.android.coaching.domain.api.coachprofile.requester

import com.belvevia.certificatetransparency.mapListResult
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.coachprofile.requestbody.CoachProfileRequestBody
import velrato.android.coaching.domain.api.coachprofile.response.CoachProfileDetailGetResponse
import velrato.android.coaching.domain.model.coachprofile.CoachProfileMapper
import velrato.android.common.data.api.requester.ApiRequester
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class CoachProfileRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var coachApiClient: CoachApiClient

    @Inject
    lateinit var mapper: CoachProfileMapper

    /**
     * Returns the raw Retrofit Response unmapped, so callers must check for success and read
     * body().result themselves.
     */
    suspend fun getProfileDetails(clubId: Long, profileId: Long, showAll: Boolean): Response<CoachProfileDetailGetResponse> = withContext(Dispatchers.IO) {
        coachApiClient.coachProfileApi.getCoachProfile(
            clubId,
            profileId,
            showAll
        )
    }

    /**
     * The API call and wrapping into mapListResult both happen on the IO dispatcher.
     */
    suspend fun getProfiles(clubId: Long) = withContext(Dispatchers.IO) {
        mapListResult(
            coachApiClient.coachProfileApi.getCoachProfiles(clubId),
            mapper
        )
    }

    /**
     * post and put send the same body type to separate API methods and return their results
     * unchanged.
     */
    suspend fun post(clubId: Long, body: CoachProfileRequestBody) = withContext(Dispatchers.IO) {
        coachApiClient.coachProfileApi.post(clubId, body)
    }

    suspend fun put(clubId: Long, body: CoachProfileRequestBody) = withContext(Dispatchers.IO) {
        coachApiClient.coachProfileApi.put(clubId, body)
    }
}
