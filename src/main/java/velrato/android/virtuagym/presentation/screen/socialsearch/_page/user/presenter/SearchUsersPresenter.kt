/*
 * Drives the users page of the social search. On resume it listens for query changes and loads
 * page 1: a text search, or the active user's followings when the view is following-only and the
 * query is empty. Search loads and following loads live in separate composites, which a query
 * change clears before asking for page 1 again. Results are mapped to list items by
 * userListItemMapper; page 1 replaces the list and later pages append. The loader, empty and error
 * states are switched around each load. attachView has to run before resume.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.user.presenter

import com.belvevia.certificatetransparency.applySchedulers
import rx.Single
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.userprofile.request.UserProfileFollowingsApiRequestGet
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import velrato.android.common.domain.api.usersearch.request.UserSearchApiRequestGet
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.socialsearch.SocialSearchBus
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The users page of the social search: the users matching the typed query, or (following-only) the users
 * the user follows; pages of [View.getPageSize] users, page 1 first.
 */
class SearchUsersPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var socialSearchBus: SocialSearchBus
    @Inject lateinit var userProfileRequester: UserProfileRequester
    @Inject lateinit var userListItemMapper: UserListItemMapper
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: View

    /**
     * Recreated on every resume, because an RxJava CompositeSubscription that has been
     * unsubscribed immediately unsubscribes anything added to it later.
     */
    var subscriptions = CompositeSubscription()
    var followingSubscriptions = CompositeSubscription()
    private var searchSubscriptions = CompositeSubscription()

    private var query = ""

    interface View {
        fun isFollowingOnly(): Boolean
        fun isInFragmentWrapper(): Boolean
        fun getPageSize(): Int
        fun resetPagination()
        fun showLoader()
        fun hideLoader()
        fun showList()
        fun hideList()
        fun appendItems(items: List<UserListItem>)
        fun setItems(items: List<UserListItem>)
        fun showNoContent()
        fun hideNoContent()
        fun setNoContentText(resId: Int)
        fun showNoNetworkError()
    }

    fun attachView(view: View) {
        this.view = view
    }

    /** Listens to the query again (the subscriptions are dropped on pause) and reloads the first page. */
    fun resume() {
        subscriptions = CompositeSubscription()
        followingSubscriptions = CompositeSubscription()
        searchSubscriptions = CompositeSubscription()
        // Nesting searchSubscriptions here means unsubscribing subscriptions also stops search
        // loads; followingSubscriptions is not nested this way.
        subscriptions.add(searchSubscriptions)
        subscriptions.add(socialSearchBus.subscribe(SocialSearchBus.queryChangedSubject, rx.functions.Action1<String> {
            // Pending loads for the old query are dropped before page 1 is requested, so a late
            // answer cannot overwrite the new list.
            searchSubscriptions.clear()
            followingSubscriptions.clear()
            query = it
            view.resetPagination()
            loadPage(1)
        }))
        analyticsInteractor.trackScreen(AnalyticsScreen.SEARCH_USERS)
        loadPage(1)
    }

    fun loadPage(page: Int) {
        if (!networkDetector.isConnected()) {
            view.hideList()
            view.showNoNetworkError()
            return
        }
        // Cases: following-only with an empty query loads the followings, and any non-empty query
        // searches. Otherwise the query is empty and no request is made; the hint text is shown
        // instead. For example, an empty query in following-only mode lists the people the user
        // follows.
        val following = view.isFollowingOnly() && query.isEmpty()
        if (!following && query.isEmpty()) {
            view.hideLoader()
            view.hideList()
            view.setNoContentText(R.string.social_search_users_hint)
            view.showNoContent()
            return
        }
        if (page == 1) view.showLoader()
        val request = if (following) {
            UserProfileFollowingsApiRequestGet(userDetails.getActiveUserId(), page, view.getPageSize())
        } else {
            UserSearchApiRequestGet(query, page, view.getPageSize())
        }
        val single: Single<List<UserListItem>> = userProfileRequester.fetchUserCompacts(request).map { userListItemMapper.mapUserCompacts(it) }
        (if (following) followingSubscriptions else searchSubscriptions).add(single.applySchedulers().subscribe({ items ->
            view.hideLoader()
            // An empty later page appends nothing and keeps the list visible; only an empty page 1
            // shows the no-users text.
            if (page == 1) view.setItems(items) else view.appendItems(items)
            if (page == 1 && items.isEmpty()) {
                view.hideList()
                view.setNoContentText(R.string.social_search_no_users)
                view.showNoContent()
            } else {
                view.hideNoContent()
                view.showList()
            }
        }, {
            view.hideLoader()
            view.showNoNetworkError()
        }))
    }
}
