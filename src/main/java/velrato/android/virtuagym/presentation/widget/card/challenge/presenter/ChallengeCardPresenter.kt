/*
 * Loads the joined challenges for the challenge card and sends taps on them to the navigator. view
 * must be set before refresh, because both result callbacks read it. Each refresh clears the
 * earlier subscriptions first, so only the latest load reaches the view.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.presenter

import com.belvevia.certificatetransparency.applySchedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.card.challenge.model.ChallengeCardModel
import javax.inject.Inject

/**
 * Shows the user's joined challenges on the plan screen; a tap opens the challenge, the card's action the
 * challenge overview.
 */
class ChallengeCardPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var model: ChallengeCardModel
    @Inject lateinit var navigator: Navigator

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    interface View {
        fun showChallenges(challenges: List<Challenge>)
        fun showEmptyState()
    }

    fun refresh() {
        subscriptions.clear()
        subscriptions.add(model.loadJoinedChallenges().applySchedulers().subscribe({
            // An empty list and a failed load both end in the empty state.
            if (it.isEmpty()) view.showEmptyState() else view.showChallenges(it)
        }, { view.showEmptyState() }))
    }

    fun onChallengeClicked(challenge: Challenge) = navigator.openChallengeDetail(challenge)

    fun onShowAllClicked() = navigator.openChallengeOverview()
}
