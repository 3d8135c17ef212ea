/*
 * Presenter for the social search screen that routes taps on group and user results from two event
 * buses. Each subscribe method adds one bus subscription to a shared CompositeSubscription, and
 * onPause clears it. attachView must run before any tap arrives, because both click actions read
 * view.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.socialsearch.SocialSearchBus
import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.SearchGroupsBus
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class SocialSearchPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    /**
     * Read by the click actions without a check, so a tap before attachView throws.
     */
    lateinit var view: SocialSearchView

    @Inject lateinit var socialSearchBus: SocialSearchBus
    @Inject lateinit var searchGroupsBus: SearchGroupsBus
    @Inject lateinit var userListBus: UserListBus
    val subscriptions = CompositeSubscription()

    fun attachView(view: SocialSearchView) {
        this.view = view
    }

    /**
     * clear() ends the current subscriptions but keeps the composite usable, so the subscribe
     * methods must be called again to receive taps after a pause.
     */
    fun onPause() = subscriptions.clear()

    /** A tapped group is returned (select mode) or opened. */
    fun subscribeSearchGroupsItemClicked() {
        subscriptions.add(searchGroupsBus.subscribe(SearchGroupsBus.groupsSubject, SearchGroupsItemClickedAction<Any>(this)))
    }

    /** A tapped user is returned (select mode) or the profile opened. */
    fun subscribeSearchUsersItemClicked() {
        subscriptions.add(userListBus.subscribe(UserListBus.userListItemClicked, SearchUsersItemClickedAction<Any>(this)))
    }

    /**
     * The option code tells the caller what kind of item was returned: 601 for a user and 602 for
     * a group.
     */
    interface SocialSearchView {
        fun isSelectMode(): Boolean
        fun returnItemJson(itemJson: String, option: Int)
    }

}
