/*
 * Feeds the shared user list presenter with pages of group members. Each page request combines the
 * group's remote id from the attached view with the user's active club id, and the user compacts
 * it returns become list items. attachView must be called before loading, because view is a
 * lateinit that every page request reads.
 */
package velrato.android.virtuagym.presentation.screen.group.membersearch.presenter

import rx.Single
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.groupmember.request.GroupMembersApiRequestGet
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import velrato.android.common.domain.model.group.Group
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import javax.inject.Inject

/** Loads the members of a group in the active club, page by page, for the list screen. */
class GroupMembersPresenter @Inject constructor() : UserListPresenter<GroupMembersPresenter.View>() {

    private lateinit var view: View

    @Inject lateinit var userProfileRequester: UserProfileRequester
    @Inject lateinit var userListItemMapper: UserListItemMapper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * getGroup() is called again for each page, so if the view returns another group, later pages
     * come from that group. Offset and limit pass unchanged from the base presenter.
     */
    override fun loadUserListItems(offset: Int, limit: Int): Single<List<UserListItem>> =
        userProfileRequester.fetchUserCompacts(GroupMembersApiRequestGet(view.getGroup().remoteId, userDetails.activeClubId, offset, limit))
            .map { userListItemMapper.mapUserCompacts(it) }

    override fun logScreenView() = analyticsInteractor.trackScreen(AnalyticsScreen.GROUP_MEMBERS)

    fun attachView(view: View) {
        this.view = view
        // The view is stored before the base presenter is told, so any load started from
        // onViewAttached can already call getGroup.
        super.onViewAttached(view)
    }

    interface View : UserListPresenter.View {
        fun getGroup(): Group
    }
}
