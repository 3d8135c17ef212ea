/*
 * Provides the followings version of the shared user list presenter. For each page, it builds a
 * followings request from the view's remote group id, offset and limit, fetches compact user
 * records, and maps them to list items. attachView must run before loadUserListItems, because view
 * is lateinit.
 */
package velrato.android.virtuagym.presentation.screen.following.presenter

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.api.userprofile.request.UserProfileFollowingsApiRequestGet
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter

import javax.inject.Inject

import rx.Single

class UserFollowingsPresenter @Inject constructor() : UserListPresenter<UserFollowingsPresenter.View>() {

    /**
     * Typed as this presenter's View so that remoteGroupId is readable. Only attachView sets it.
     */
    internal lateinit var view: View

    @Inject
    lateinit var userProfileRequester: UserProfileRequester
    @Inject
    lateinit var userListItemMapper: UserListItemMapper
    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    override fun loadUserListItems(offset: Int, limit: Int): Single<List<UserListItem>> {
        // remoteGroupId is read on every call, so each page uses the id the view reports at that
        // moment.
        val request = UserProfileFollowingsApiRequestGet(view.remoteGroupId, offset, limit)
        return userProfileRequester.fetchUserCompacts(request)
                .map { userCompacts -> userListItemMapper.mapUserCompacts(userCompacts) }
    }

    override fun logScreenView() {
        analyticsInteractor.trackScreen(AnalyticsScreen.USER_FOLLOWING)
    }

    /**
     * The view is stored before super.onViewAttached runs, so it is already set for anything that
     * call leads to.
     */
    fun attachView(view: View) {
        this.view = view
        super.onViewAttached(view)
    }

    interface View : UserListPresenter.View {

        val remoteGroupId: Int
    }
}
