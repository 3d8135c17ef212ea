/*
 * Fetches challenges from the API and turns each response into Challenge entities through a
 * two-step Rx pipeline: a response parser produces JSON models, then ChallengeMapper maps them to
 * entities. The single-challenge lookup uses its own parser and keeps only the first entity.
 * Search and both joined-challenge lists share one list parser through parseChallengesResponse.
 * Nothing runs until the returned Single is subscribed.
 */
package velrato.android.virtuagym.domain.api.challenge

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.virtuagym.domain.api.challenge.request.ChallengeApiRequestGet
import velrato.android.virtuagym.domain.api.challenge.request.JoinedChallengeForLoggedInUserRequestGet
import velrato.android.virtuagym.domain.api.challenge.request.JoinedChallengeForOtherUserRequestGet
import velrato.android.virtuagym.domain.api.challenge.request.SearchChallengesRequestGet
import velrato.android.virtuagym.domain.api.challenge.response.ChallengeApiResponseParser
import velrato.android.virtuagym.domain.api.challenge.response.ChallengesApiResponseParser
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.domain.model.challenge.ChallengeMapper
import rx.Single
import javax.inject.Inject

class ChallengeRequester
@Inject constructor() : ApiRequester() {

    // All three collaborators must be injected before any fetch method is called, because each
    // method reads them while building its pipeline.
    @Inject lateinit var challengeMapper: ChallengeMapper
    @Inject lateinit var challengeApiResponseParser: ChallengeApiResponseParser
    @Inject lateinit var challengesApiResponseParser: ChallengesApiResponseParser

    fun getChallengeById(challengeId: Long, userId: Int, clubId: Long): Single<Challenge> {
        val request = ChallengeApiRequestGet(challengeId, userId, clubId)

        return apiClient.request(request)
                .map(ParseApiResponseToJsonModels(challengeApiResponseParser))
                .map(MapJsonModelsToEntities(challengeMapper))
                .map { it.first() }
    }

    fun searchChallenges(query: String, page: Int, clubId: Long, userId: Int, maxResults: Int): Single<List<Challenge>> {
        val request = SearchChallengesRequestGet(query, page, clubId, userId, maxResults)
        val response = apiClient.request(request)

        return parseChallengesResponse(response)
    }

    fun getJoinedChallengesForLoggedInUser(userId: Int): Single<List<Challenge>> =
            parseChallengesResponse(apiClient.request(JoinedChallengeForLoggedInUserRequestGet(userId)))

    fun getJoinedChallengesForOtherUser(userId: Int, clubId: Long): Single<List<Challenge>> =
            parseChallengesResponse(apiClient.request(JoinedChallengeForOtherUserRequestGet(userId, clubId)))

    // Shared by the three list endpoints; unlike getChallengeById, it emits the whole mapped list.
    private fun parseChallengesResponse(response: Single<ApiResponse>): Single<List<Challenge>> {
        return response
                .map(ParseApiResponseToJsonModels(challengesApiResponseParser))
                .map(MapJsonModelsToEntities(challengeMapper))
    }
}
