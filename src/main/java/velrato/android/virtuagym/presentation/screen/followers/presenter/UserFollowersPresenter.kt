/*
 * Supplies the shared user list presenter with pages of followers. Each page request carries the
 * group id read from the attached view, and the returned user compacts are mapped to list items.
 * attachView must run before any page loads, because loadUserListItems reads view.remoteGroupId.
 */
package velrato.android.virtuagym.presentation.screen.followers.presenter

import rx.Single
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.api.userprofile.request.UserProfileFollowersApiRequestGet
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import javax.inject.Inject

/** Loads the followers of a user, page by page, for the list screen. */
class UserFollowersPresenter @Inject constructor() : UserListPresenter<UserFollowersPresenter.View>() {

    internal lateinit var view: View

    @Inject lateinit var userProfileRequester: UserProfileRequester
    @Inject lateinit var userListItemMapper: UserListItemMapper
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Offset and limit come from the base presenter and pass through unchanged. A failed request
     * reaches the caller as an error of the returned Single.
     */
    override fun loadUserListItems(offset: Int, limit: Int): Single<List<UserListItem>> =
        userProfileRequester.fetchUserCompacts(UserProfileFollowersApiRequestGet(view.remoteGroupId, offset, limit))
            .map { userListItemMapper.mapUserCompacts(it) }

    override fun logScreenView() = analyticsInteractor.trackScreen(AnalyticsScreen.USER_FOLLOWERS)

    fun attachView(view: View) {
        this.view = view
        // The view is stored first, so any load started from onViewAttached can already read
        // remoteGroupId.
        super.onViewAttached(view)
    }

    interface View : UserListPresenter.View {
        val remoteGroupId: Int
    }
}
