/*
 * Supplies the base list presenter with a page loader and a screen-tracking event for users who
 * liked something. attachView must run before any load, because every request reads groupId from
 * the view.
 */
package velrato.android.virtuagym.presentation.screen.likers.user.presenter

import rx.Single
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.api.userprofile.request.UserProfileLikersApiRequestGet
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import javax.inject.Inject

/** Loads the users who liked a user's posts, page by page, for the list screen. */
class UserLikersPresenter @Inject constructor() : UserListPresenter<UserLikersPresenter.View>() {

    internal lateinit var view: View

    @Inject lateinit var userProfileRequester: UserProfileRequester
    @Inject lateinit var userListItemMapper: UserListItemMapper
    @Inject lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * The base decides offset and limit. The request carries them with groupId, and the user
     * compacts that come back are mapped into list items.
     */
    override fun loadUserListItems(offset: Int, limit: Int): Single<List<UserListItem>> =
        userProfileRequester.fetchUserCompacts(UserProfileLikersApiRequestGet(view.groupId, offset, limit))
            .map { userListItemMapper.mapUserCompacts(it) }

    override fun logScreenView() = firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.USER_LIKERS)

    fun attachView(view: View) {
        // The view is stored before the base attach runs, so any load the base starts on attach
        // already finds groupId.
        this.view = view
        super.onViewAttached(view)
    }

    interface View : UserListPresenter.View {
        val groupId: Int
    }
}
