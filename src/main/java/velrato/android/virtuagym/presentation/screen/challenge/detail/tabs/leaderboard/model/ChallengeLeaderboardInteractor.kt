/*
 * Fetches one page of a challenge's rankings for the chosen rank option on the IO dispatcher and
 * turns each ranking into a ChallengeLeaderboardUserItem, keeping the order in which the API
 * returns them. A missing response body or result yields an empty list, while exceptions from the
 * call reach the caller.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Interactor for the challenge leaderboard.
 *
 * It Loads the current user listing, based on the rank option provided.
 * Returning an empty list is a successful call.
 */
class ChallengeLeaderboardInteractor @Inject constructor() {

    @Inject
    lateinit var apiClient: RetrofitApiClient

    suspend fun getRankedUsers(challengeId: Long, rankOption: ChallengeLeaderboardRankOption, page: Int): List<ListItem> =
        withContext(Dispatchers.IO) {
            // An unsuccessful Retrofit response has a null body, so it becomes an empty list
            // instead of an error.
            val remoteRankList = apiClient.challengesApi.getChallengeRankings(
                challengeId = challengeId,
                categoryId = rankOption.technicalName,
                pageSize = API_PAGE_SIZE,
                page = page
            ).body()?.result.orEmpty()
            val itemList = mutableListOf<ListItem>()
            for (rank in remoteRankList) {
                itemList.add(
                    ChallengeLeaderboardUserItem(
                        userId = rank.user_id,
                        rank = rank.ranking.toInt(),
                        imageId = rank.user_avatar,
                        userName = rank.user_displayname,
                        value = rank.dif_since_start,
                        unit = rank.unit
                    )
                )
            }

            // Returns a read-only copy so callers cannot change the list that was built.
            itemList.toList()
        }

    companion object {
        /**
         * Every request asks for 50 rows.
         */
        private const val API_PAGE_SIZE = 50
    }
}
