/*
 * Reduces the challenge overview's joined items to their Challenge values for the card, keeping
 * their order; the Single succeeds or fails as the interactor's does.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.model

import rx.Single
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor
import javax.inject.Inject

/** The challenges the user has joined, for the challenge card. */
class ChallengeCardModel @Inject constructor() {
    @Inject lateinit var retrieveInteractor: ChallengeOverviewRetrieveInteractor

    fun loadJoinedChallenges(): Single<List<Challenge>> = retrieveInteractor.loadJoinedChallenges().map { items -> items.map { it.challenge } }
}
