package velrato.android.virtuagym.presentation.screen.challenge.overview.model

import com.belvevia.certificatetransparency.applySchedulers
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.challenge.Challenge
import rx.Single
import javax.inject.Inject
import kotlin.math.abs

class ChallengeOverviewRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var challengeRequester: ChallengeRequester
    @Inject
    lateinit var userDetails: UserDetails

    var joinedChallenges: List<Challenge> = arrayListOf()

    fun loadJoinedChallenges(): Single<List<ChallengeItem>> {
        // The source depends on whose profile is shown; both branches store the result in
        // joinedChallenges.
        return if (userDetails.isViewingOtherUser) {
            getJoinedChallengeForOtherUser()
        } else {
            getJoinedChallengeForLoggedInUser()
        }
    }

    private fun getJoinedChallengeForOtherUser(): Single<List<ChallengeItem>> {
        return challengeRequester.getJoinedChallengesForOtherUser(
            userDetails.activeUserId,
            userDetails.activeClubId
        )
            .map {
                // Kept so searchChallenges can size its limit from the joined count; it stays
                // empty until a joined load has emitted.
                joinedChallenges = it
                it
            }
            .flatMap { challenge ->
                toChallengeItems(challenge)
            }
            .applySchedulers()
    }

    private fun getJoinedChallengeForLoggedInUser(): Single<List<ChallengeItem>> {
        return challengeRequester.getJoinedChallengesForLoggedInUser(userDetails.activeUserId)
            .map {
                // Same caching as for another user; a later search depends on it, so this must run
                // before the search limit is computed.
                joinedChallenges = it
                it
            }
            .flatMap { challenge ->
                toChallengeItems(challenge)
            }
            .applySchedulers()
    }

    /**
     * This method searches for challenges through the API. The limit is set to 25 so that we will always
     * get enough challenges to make sure our first page is full. However, if the user joined many
     * challenges, has a really small screen or has a font setting that increases the height of the
     * views, the grid might not be filled completely. The extra amount can be added to the limit so
     * that way, we will always have enough challenges.
     */
    fun searchChallenges(query: String, page: Int): Single<List<ChallengeItem>> {
        // Worked example: with 18 joined challenges this is 7, below 10, so the limit becomes 25 +
        // 7 = 32; with 5 joined it stays 25 - 5 = 20.
        val numberOfUncombinedChallenges = 25 - joinedChallenges.size
        val limit = if (numberOfUncombinedChallenges < 10) {
            25 + abs(25 - joinedChallenges.size)
        } else {
            25 - joinedChallenges.size
        }
        return challengeRequester.searchChallenges(
            query,
            page,
            userDetails.activeClubId,
            userDetails.activeUserId,
            limit
        ).flatMap { challenges ->
            toChallengeItems(challenges)
        }.applySchedulers()
    }

    /**
     * Every item is built with showJoinedState set to true, whether it came from the joined list
     * or from a search.
     */
    private fun toChallengeItems(challenges: List<Challenge>): Single<List<ChallengeItem>> {
        val challengeItems = challenges.map { challenge ->
            ChallengeItem(challenge, showJoinedState = true)
        }.toMutableList()
        return Single.just(challengeItems)
    }
}
