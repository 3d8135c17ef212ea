/*
 * Loads challenges for the user's active club and logged-in user off the main thread and turns
 * them into a short, random list of ChallengeItem values. The Rx stream from searchChallenges
 * passes through filterChallenges and then ChallengeItemMapper before await returns the result to
 * the caller. Both injected fields must be set before getChallenges runs.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.challenge

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.await
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.functions.Func1
import javax.inject.Inject

class ChallengeExploreItemInteractor @Inject constructor() {
    @Inject
    lateinit var challengeRequester: ChallengeRequester
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Runs on Dispatchers.IO, so the requester call and the mapping steps do not block the calling
     * thread.
     */
    suspend fun getChallenges(): List<ChallengeItem> = withContext(Dispatchers.IO) {
        await(
            challengeRequester
                .searchChallenges("", 1, userDetails.activeClubId, userDetails.loggedInUserId, 50)
                .map { challenges ->
                    filterChallenges(this@ChallengeExploreItemInteractor, challenges)
                }
                .map(ChallengeItemMapper)
                .applySchedulers()
        )
    }

    private fun filterChallenges(interactor: ChallengeExploreItemInteractor, challenges: List<Challenge>): List<Challenge> {
        // An empty list is returned unchanged.
        if (challenges.isNotEmpty()) {
            // Only show clubwide challenges
            val filteredChallenges = challenges.shuffled().filterNot { it.isPersonal }
            // The cap uses the unfiltered size, but take accepts a count larger than the list. For
            // example, 8 challenges of which 3 are club-wide returns all 3.
            return filteredChallenges.take(Math.min(challenges.size, MAX_CHALLENGE_AMOUNT))
        }
        return challenges
    }

    private object ChallengeItemMapper : Func1<List<Challenge>, List<ChallengeItem>> {
        override fun call(challenges: List<Challenge>): List<ChallengeItem> {
            // Every item is built with false as its second argument.
            return challenges.map { challenge ->
                ChallengeItem(challenge, false)
            }
        }
    }

    companion object {
        private const val MAX_CHALLENGE_AMOUNT = 5
    }
}
