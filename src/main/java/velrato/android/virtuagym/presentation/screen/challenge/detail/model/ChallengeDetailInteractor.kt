package velrato.android.virtuagym.presentation.screen.challenge.detail.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import javax.inject.Inject

/**
 * The challenge detail's data: the challenge itself (challengeRequester, for the active user and club) and
 * joining or leaving it.
 */
class ChallengeDetailInteractor @Inject constructor() {

    @Inject lateinit var challengeRequester: ChallengeRequester
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var apiClient: RetrofitApiClient

    /** Joins ([joined] true) or leaves the challenge [challengeId] for the active user. */
    suspend fun changeJoinState(challengeId: Long, joined: Boolean): Response<*> = withContext(Dispatchers.IO) {
        if (joined) {
            apiClient.challengesApi.join(challengeId, userDetails.getActiveUserId())
        } else {
            apiClient.challengesApi.leave(challengeId, userDetails.getActiveUserId())
        }
    }
}
