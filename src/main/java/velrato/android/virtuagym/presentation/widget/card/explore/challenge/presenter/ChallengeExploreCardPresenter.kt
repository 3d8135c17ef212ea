/*
 * Loads challenges in presenterScope and passes them to the view. Any failure is logged and turned
 * into an empty list, so the view receives either items or showEmpty. Challenge taps come from the
 * shared ChallengeAdapterBus subject. Only one subscription to it is held at a time, and a tap is
 * ignored unless the presenter's lifecycle is at least RESUMED.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.challenge.presenter

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.launch
import rx.Subscription
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.challenge.overview.ChallengeAdapterBus
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.virtuagym.presentation.widget.card.explore.challenge.ChallengeExploreItemInteractor
import javax.inject.Inject

/**
 * The explore screen's challenges card: loads a few club-wide challenges, or reports that there are none.
 */
class ChallengeExploreCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var interactor: ChallengeExploreItemInteractor
    @Inject lateinit var navigator: Navigator

    lateinit var view: View

    /**
     * The single bus subscription; each subscribeToChallengeClicks replaces it and unsubscribe
     * ends it.
     */
    private var challengeClicks: Subscription? = null

    /** A tapped challenge (its tile posts it on ChallengeAdapterBus) opens its detail while this screen is in front. */
    fun subscribeToChallengeClicks() {
        // Ending the previous subscription first keeps repeated subscribe calls from opening a
        // challenge more than once per tap.
        challengeClicks?.unsubscribe()
        challengeClicks = ChallengeAdapterBus.challengeSubject.subscribe { challenge ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) navigator.openChallengeDetail(challenge)
        }
    }

    fun unsubscribe() {
        challengeClicks?.unsubscribe()
    }

    fun loadData() {
        presenterScope.launch {
            val challenges = try {
                interactor.getChallenges()
            } catch (e: Throwable) {
                Logger.recordException(e)
                emptyList()
            }
            if (challenges.isEmpty()) view.showEmpty() else view.showChallenges(challenges)
        }
    }

    interface View {
        fun showChallenges(challenges: List<ChallengeItem>)
        fun showEmpty()
    }
}
