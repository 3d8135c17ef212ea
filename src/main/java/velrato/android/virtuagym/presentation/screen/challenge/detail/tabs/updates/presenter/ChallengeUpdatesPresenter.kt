/*
 * Loads a challenge's social updates page by page and hands the accumulated list to its view. Each
 * page request goes through the interactor's requester, is mapped to stream items, runs on the
 * schedulers from applySchedulers and is subscribed with subscribeSafely. The subscription is kept
 * in subscriptions so the owner can cancel it. The view must be set before loadPage is called,
 * since the request reads the challenge id from it.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.presenter

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely

import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.api.socialupdate.request.SocialUpdateChallengeApiRequestGet
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.model.ChallengeUpdatesRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.model.ChallengeUpdatesRetrieveListItemsMapper

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class ChallengeUpdatesPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var retrieveInteractor: ChallengeUpdatesRetrieveInteractor

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var blockUserInteractor: BlockUserInteractor

    /**
     * The fragment clears this in onPause, which cancels any page still loading.
     */
    val subscriptions = CompositeSubscription()

    private var items = arrayListOf<ListItem>()

    lateinit var view: View

    /**
     * Loads the given page and shows a list with the loaded items
     * @param page Page to load
     */
    fun loadPage(page: Int) {
        val callable =
            retrieveInteractor.socialUpdateRequester.fetchSocialUpdates(
                SocialUpdateChallengeApiRequestGet(view.getChallenge().remoteId, page, 30)
            ).map(ChallengeUpdatesRetrieveListItemsMapper)
        // Page 1 or lower replaces the list and resets pagination, while later pages append. With
        // 30 items per page, page 2 brings the list to 60, and the whole list is shown again.
        val s = subscribeSafely(applySchedulers(callable)) { socialUpdates ->
            if (page <= 1) {
                items = socialUpdates as ArrayList<ListItem>
                view.resetPagination()
                if (items.isNotEmpty()) {
                    view.showContent()
                } else {
                    view.showEmpty()
                }
            } else {
                items.addAll(socialUpdates)
            }
            view.showItems(items)
        }
        subscriptions.add(s)
    }

    interface View {
        fun showContent()
        fun showEmpty()
        fun showNotJoined()
        fun showItems(items: List<ListItem>)
        fun getChallenge(): Challenge
        fun resetPagination()
        fun showNoNetwork()
        fun refreshList()
    }
}
