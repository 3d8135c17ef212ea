package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.presenter

import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardHeaderItem
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardHeaderItemViewHolder
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Main presenter for the leaderboard tab of the challenge detail screen.
 *
 * If the challenge has participants and the network is available, the presenter loads the leaderboard
 * list and shows the empty state or the content based on if the network result has data or not.
 */
class ChallengeLeaderboardPresenter @Inject constructor() : Presenter() {

    lateinit var view: View

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var interactor: ChallengeLeaderboardInteractor

    lateinit var headerItem: ChallengeLeaderboardHeaderItem

    /**
     * Methods the view needs to implement in order to provide updating the
     * leaderboard list view based on the state (no participants, no network, empty, results)
     * of the calls
     */
    interface View {
        fun getChallenge(): Challenge

        fun showNoParticipants()
        fun showNoNetwork()
        fun showContent()
        fun showEmptyState()

        fun showRankedUsers(items: List<ListItem>)
        fun appendRankedUsers(items: List<ListItem>)
    }

    fun reloadRankedUsers() {
        // A missing participant count counts as zero, so the no-participants state wins over the
        // network check.
        if ((view.getChallenge().numberOfParticipants ?: 0) <= 0) {
            view.showNoParticipants()
        } else if (!networkDetector.isConnected()) {
            view.showNoNetwork()
        } else {
            presenterScope.launch {
                // Any failure while loading the first page, including thrown API errors, is shown
                // as the no-network state.
                runCatching {
                    val firstPageList = interactor.getRankedUsers(
                        challengeId = view.getChallenge().remoteId,
                        rankOption = headerItem.selectedOption,
                        page = 1
                    )

                    // Create the full list to show to the user
                    val fullList = mutableListOf<ListItem>()
                    // The header goes first in every list, even when empty, so the user can still
                    // switch rank options.
                    fullList.add(headerItem)
                    if (firstPageList.isEmpty()) {
                        view.showEmptyState()
                    } else {
                        fullList.addAll(firstPageList)
                        view.showContent()
                    }

                    // Replaces the whole list with header plus first page; later pages are added
                    // through appendRankedUsers.
                    view.showRankedUsers(fullList)
                }.onFailure {
                    view.showNoNetwork()
                }
            }
        }
    }

    /**
     * Failures here are only logged; the list keeps what it already shows and the view is not
     * told.
     */
    fun onLoadNextPage(page: Int) {
        presenterScope.launch {
            try {
                val nextPageItems = interactor.getRankedUsers(
                    challengeId = view.getChallenge().remoteId,
                    rankOption = headerItem.selectedOption,
                    page = page
                )

                view.appendRankedUsers(nextPageItems)
            } catch (t: Throwable) {
                Logger.recordException(t)
            }
        }
    }

    fun createHeaderItemListener() =
        object : ChallengeLeaderboardHeaderItemViewHolder.OnLeaderboardRankTypeChangedListener {
            override fun onRankTypeChanged(rankOption: ChallengeLeaderboardRankOption) {
                // The selected option is stored on the shared header item before reloading, so the
                // reload and later pages request this option.
                headerItem.selectedOption = rankOption
                reloadRankedUsers()
            }
        }
}
