/*
 * Drives the home community tab: it listens on a bus for content-type changes, fetches joined
 * groups and the first stream page in parallel, and appends later pages as the view asks for them.
 * The items list is shared mutable state. reload replaces it with a groups item and a compose
 * item, onItemsLoaded appends stream items after them, and reloadGroups patches the groups item at
 * index 0 in place. view must be assigned before start, because every path calls into it. Load
 * failures are logged, shown as a network error, and the loading indicator is hidden.
 */
package velrato.android.virtuagym.presentation.screen.home.community.presenter

import kotlinx.coroutines.rx1.await
import com.belvevia.certificatetransparency.onWorkFinished
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.community.HomeCommunityBus
import velrato.android.virtuagym.presentation.screen.home.community.model.HomeCommunityRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.home.community.view.compose.model.CommunityStreamComposeItem
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.model.CommunityGroupsItem
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.model.GroupCardItemRepository
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.model.findJoined
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItemMessage
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class HomeCommunityPresenter @Inject constructor() : ScreenPresenter() {

    lateinit var view: HomeCommunityView

    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var retrieveInteractor: HomeCommunityRetrieveInteractor
    @Inject lateinit var bus: HomeCommunityBus
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var groupCardItemRepository: GroupCardItemRepository
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    private val subscriptions = CompositeSubscription()
    /**
     * Layout after a reload is groups item at index 0, compose item at index 1, then stream items;
     * only reload resets it, and paging only appends.
     */
    var items: MutableList<ListItem> = mutableListOf()
    /**
     * Stays ALL until the bus emits; both the first page and later pages are requested with it.
     */
    private var contentType = SocialUpdateRequester.ContentType.ALL

    var started = false

    override fun start() {
        view.hideLoading()

        // Each emitted content type replaces contentType and triggers a full reload; keeping the
        // subscription in subscriptions lets unload clear it.
        subscriptions.add(bus.subscribe(HomeCommunityBus.contentTypes, Action1<SocialUpdateRequester.ContentType> {
            contentType = it
            reload()
        }))

        trackScreenView()

        if (view.isScreenVisible()) {
            reloadGroups()
        }
    }

    /** Stops listening for content type changes while the tab is paused. */
    fun unload() = subscriptions.clear()

    fun reload() {
        presenterScope.launch {
            // coroutineScope ties both async jobs to this block, so a failure in either one is
            // rethrown here and reaches the catch below.
            try { coroutineScope {
                view.showLoading()

                // Joined groups and the first page of stream items are fetched in parallel
                val jobGroups = async { groupCardItemRepository.findJoined() }
                val jobStream = async { retrieveInteractor.retrieveNextPageOfUserStreamItems(contentType, 1) }

                val groups = jobGroups.await()
                // The list is rebuilt as soon as groups arrive, so the header items can show
                // before the stream page finishes; stream items are appended after them.
                items = mutableListOf(CommunityGroupsItem(groups), CommunityStreamComposeItem(contentType))
                view.showContent()

                val streamList = jobStream.await()
                // Passing page 1 lets an empty first page produce the empty-state message.
                onItemsLoaded(1, streamList)
            } } catch (error: Throwable) {
                handleError(error)
            }
        }
    }

    fun reloadGroups() {
        presenterScope.launch {
            try {
                val groups = groupCardItemRepository.findJoined()
                // Patches only when index 0 already holds a groups item, i.e. after reload built
                // the list; otherwise the fetched groups are dropped without updating the view.
                val groupsItem = items.getOrNull(0) as? CommunityGroupsItem
                groupsItem?.let {
                    it.items = groups
                    view.setItems(items)
                }
            } catch (error: Throwable) {
                // Failures here are only logged; unlike reload, no network error is shown.
                Logger.recordException(error)
            }
        }
    }

    override fun trackScreenView() {
        if (view.isScreenVisible()) {
            analyticsInteractor.trackScreen(AnalyticsScreen.HOME_COMMUNITY)
        }
    }

    fun onLoadNextPage(page: Int) {
        presenterScope.launch {
            try {
                val list = retrieveInteractor.retrieveNextPageOfUserStreamItems(contentType, page)
                onItemsLoaded(page, list)
            } catch (exception: Throwable) {
                handleError(exception)
            }
        }
    }

    private fun onItemsLoaded(page: Int, list: List<ListItem>) {
        // Example: page 1 returning nothing appends one StreamItemMessage; page 3 returning
        // nothing appends nothing and re-sends the unchanged list.
        if (page == 1 && list.isEmpty()) {
            items.add(StreamItemMessage(R.string.social_group_messages_no_content, R.drawable.ic_empty_community))
        } else {
            items.addAll(list)
        }

        view.setItems(items)
        view.hideLoading()
    }

    private fun handleError(error: Throwable) {
        Logger.recordException(error)
        view.showNetworkError()
        view.hideLoading()
    }

    fun startJoinedGroupsSync() {
        // On success the joined groups are re-read into the existing groups item; on failure
        // loading is hidden, and a network error is shown only for NO_NETWORK failures.
        syncWorkerManager.startSync(FitnessSyncWorkerType.JOINED_GROUPS_SYNC.type).onWorkFinished({ reloadGroups() }, { failure ->
            view.hideLoading()
            if (failure.type == SyncWorker.SyncFailure.Type.NO_NETWORK) {
                view.showNetworkError()
            }
        })
    }

    interface HomeCommunityView {
        fun isScreenVisible(): Boolean

        fun setItems(items: List<ListItem>)

        fun setCurrentPage(page: Int)

        fun showNetworkError()

        fun showLoading()

        fun hideLoading()

        fun showContent()
    }
}
