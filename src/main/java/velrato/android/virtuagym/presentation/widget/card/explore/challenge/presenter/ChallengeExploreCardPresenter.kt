package velrato.android.virtuagym.presentation.widget.card.explore.challenge.presenter

import kotlinx.coroutines.launch
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.virtuagym.presentation.widget.card.explore.challenge.ChallengeExploreItemInteractor
import javax.inject.Inject

/**
 * The explore screen's challenges card: loads a few club-wide challenges, or reports that there are none.
 */
class ChallengeExploreCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var interactor: ChallengeExploreItemInteractor

    lateinit var view: View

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
