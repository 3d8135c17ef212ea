/*
 * Drives the challenge list screen by loading the joined challenges and a first unfiltered search
 * page together, merging them by id and rendering them as a sectioned list. A non-empty query
 * switches to paged search results, while a null or empty query goes back to the joined load. Both
 * paths end in showChallenges, which splits the items by their joined flag and hands one flat list
 * to the View. Every load and the bus click listener sit in one CompositeSubscription, so a new
 * search clears pending work first. The view property must be assigned before any load runs.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.presenter

import com.belvevia.certificatetransparency.zipAll
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.challenge.overview.ChallengeAdapterBus
import velrato.android.virtuagym.presentation.screen.challenge.overview.grid.ChallengeSubHeaderItem
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor
import rx.Single
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ChallengeOverviewPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var networkDetector: NetworkDetector
    @Inject
    lateinit var retrieveInteractor: ChallengeOverviewRetrieveInteractor
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager
    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor
    @Inject
    lateinit var challengeOverviewBus: ChallengeAdapterBus

    private var searchQuery: String = ""
    private var challengeItems: MutableList<ChallengeItem> = arrayListOf()
    private var listItems: MutableList<ListItem> = arrayListOf()
    private val subscriptions = CompositeSubscription()

    lateinit var view: View

    fun loadJoinedChallenges() {
        if (!networkDetector.isConnected()) {
            view.showErrorView()
            return
        }
        view.hideContent()
        view.showLoader()

        val observables: MutableList<Single<List<ChallengeItem>>> = arrayListOf()
        observables.add(retrieveInteractor.loadJoinedChallenges())
        observables.add(retrieveInteractor.searchChallenges("", 1))
        // Both requests are combined here; the success callback receives one result list per
        // request, which is flattened below.
        val itemsSubscription = zipAll(observables)
            .subscribe(
                { challenges ->
                    val alreadyAddedChallengeIds = HashSet<Long>()
                    // HashSet.add returns false for an id already seen, so only the first item per
                    // remoteId is kept; for example, ids [3, 5] and [5, 7] give [3, 5, 7].
                    val filteredChallenges = challenges
                        .flatten()
                        .filter { challengeItem -> alreadyAddedChallengeIds.add(challengeItem.challenge.remoteId) }
                        .toMutableList()
                    // Kept so that search pages can be merged into it later.
                    challengeItems = filteredChallenges
                    showChallenges(challengeItems)
                },
                {
                    view.showErrorView()
                }
            )
        subscriptions.add(itemsSubscription)
    }

    private fun showChallenges(challengeItems: List<ChallengeItem>) {
        listItems = arrayListOf()
        // The destructured (challenge) is the item's first component. For example, 2 joined and 3
        // other items give header 0, 2 rows, header 1 and 3 rows, which is 7 list items.
        val (joinedChallenges, otherChallenges) = challengeItems.partition { (challenge) -> challenge.joined }
        if (joinedChallenges.isNotEmpty()) {
            listItems.add(
                ChallengeSubHeaderItem(
                    0,
                    resourceRetriever.getFormattedInt(
                        velrato.virtuagym.client.android.R.string.joined_amount_x,
                        joinedChallenges.size
                    )
                )
            )
            listItems.addAll(joinedChallenges)

            // The "other" header only separates the two sections, so with no joined items the
            // remaining challenges are listed without any header.
            if (otherChallenges.isNotEmpty()) {
                listItems.add(
                    ChallengeSubHeaderItem(
                        1,
                        resourceRetriever.getString(velrato.android.coaching.R.string.other)
                    )
                )
            }
        }

        listItems.addAll(otherChallenges)
        view.hideEmptyView()
        view.hideLoader()
        view.setItems(listItems)

        // An empty result still pushes an empty list to the view but then shows the error view
        // instead of the content.
        if (challengeItems.isEmpty()) {
            view.showErrorView()
        } else {
            view.showContent()
        }
    }

    fun search(query: String?) {
        // Clearing also drops the click listener on the bus, so it is subscribed again straight
        // away; without that, taps would stop opening the challenge detail.
        subscriptions.clear()
        subscribeToItemClicks()

        searchQuery = query ?: ""
        if (searchQuery.isNotEmpty()) {
            challengeItems.clear()
            view.showLoader()
            loadSearchPage(searchQuery, 1)
        } else {
            loadJoinedChallenges()
        }
    }

    private fun loadSearchPage(query: String, page: Int) {
        val subscription =
            retrieveInteractor.searchChallenges(query, page).subscribe(
                { challenges ->
                    view.hideLoader()
                    if (challenges.isNotEmpty()) {
                        // Joined challenges are left out of search results, and contains compares
                        // by ChallengeItem data-class equality, so a row already listed is not
                        // added twice.
                        challengeItems.addAll(challenges.filter {
                            !it.challenge.joined && !challengeItems.contains(
                                it
                            )
                        })
                    }

                    showChallenges(challengeItems)
                },
                {
                    view.showErrorView()
                }
            )
        subscriptions.add(subscription)
    }

    /** Drops the loads and the click subscription on the shared bus once the screen is destroyed. */
    fun unsubscribe() = subscriptions.clear()

    private fun subscribeToItemClicks() {
        val subscription = challengeOverviewBus.subscribe(
            ChallengeAdapterBus.challengeSubject,
            Action1<Challenge> { challenge ->
                navigator.openChallengeDetail(challenge)
            })
        subscriptions.add(subscription)
    }

    interface View {

        fun setItems(items: List<ListItem>)

        fun showLoader()
        fun hideLoader()

        fun showErrorView()
        fun hideEmptyView()

        fun hideContent()
        fun showContent()

        fun setSearchQuery(searchQuery: String)
        fun getSearchQuery(): String?
    }
}
