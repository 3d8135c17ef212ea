/*
 * Drives a paged user list screen; subclasses only supply loadUserListItems. onResume subscribes
 * to row clicks, logs the screen, resets the view's paging and loads the first page. onPause drops
 * every subscription, including loads still running. Each page is requested from the count of
 * items loaded so far, and the view is switched between list, loader, empty and no-network states.
 */
package velrato.android.virtuagym.presentation.screen.userlist.presenter

import com.belvevia.certificatetransparency.applySchedulers
import rx.Single
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import javax.inject.Inject

/**
 * Base of the paged user lists: loads page after page from [loadUserListItems] and opens a user's profile
 * when a row is tapped.
 */
abstract class UserListPresenter<V : UserListPresenter.View> : ScreenPresenter() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userListBus: UserListBus
    @Inject lateinit var networkDetector: NetworkDetector

    private var listView: V? = null
    private val subscriptions = CompositeSubscription()
    /**
     * Offset of the next request; reset on page 0 and grown by each page's size.
     */
    private var loadedItems = 0

    interface View {
        val pageSize: Int
        fun setItems(items: List<UserListItem>)
        fun appendItems(items: List<UserListItem>)
        fun showList()
        fun hideList()
        fun showLoader()
        fun hideLoader()
        fun showNoContent()
        fun hideNoContent()
        fun showNoNetworkError()
        fun resetPagination()
    }

    /** The users from [offset], at most [limit] of them. */
    abstract fun loadUserListItems(offset: Int, limit: Int): Single<List<UserListItem>>

    open fun logScreenView() = trackScreenView()

    fun onViewAttached(view: V) {
        listView = view
    }

    fun onResume() {
        subscriptions.add(userListBus.subscribeToUserListItemClicks(Action1 { navigator.openUserProfile(it.id) }))
        logScreenView()
        listView?.resetPagination()
        loadPage(0)
    }

    /**
     * clear unsubscribes everything but keeps the composite usable, so the next onResume can add
     * to it.
     */
    fun onPause() = subscriptions.clear()

    /** Page 0 replaces the list, later pages are appended. */
    fun loadPage(page: Int) {
        // Nothing loads before onViewAttached.
        val view = listView ?: return
        if (!networkDetector.isConnected()) {
            view.hideLoader()
            view.hideList()
            view.showNoNetworkError()
            return
        }
        if (page == 0) {
            loadedItems = 0
            view.showLoader()
        }
        // The offset is the loaded count, not page times pageSize. With pageSize 20, page 1 asks
        // from 20; a short page of 7 then leaves the next request at 27.
        subscriptions.add(loadUserListItems(loadedItems, view.pageSize).applySchedulers().subscribe({ items ->
            view.hideLoader()
            if (page == 0) view.setItems(items) else view.appendItems(items)
            loadedItems += items.size
            // The list counts as empty only when nothing at all has loaded; an empty later page
            // keeps the list shown.
            if (loadedItems == 0) {
                view.hideList()
                view.showNoContent()
            } else {
                view.hideNoContent()
                view.showList()
            }
        }, {
            // Any load failure is shown as the no-network error, and the list stays as it was.
            view.hideLoader()
            view.showNoNetworkError()
        }))
    }
}
