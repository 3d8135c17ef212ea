/*
 * Supplies the likers of a stream item to the paging in UserListPresenter. loadUserListItems
 * chooses a requester by the view's Type, fetches one page by offset and limit, and maps the
 * returned user compacts to list items. attachView must run before any load, because both the type
 * and the entity id are read from the view.
 */
package velrato.android.virtuagym.presentation.screen.likers.stream.presenter

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.api.message.requester.MessageRequester
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.virtuagym.presentation.screen.likers.stream.view.StreamItemLikersActivity
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import javax.inject.Inject
import rx.Single

class StreamItemLikersPresenter @Inject constructor() : UserListPresenter<StreamItemLikersPresenter.View>() {

    /**
     * Set by attachView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    @Inject lateinit var socialUpdateRequester: SocialUpdateRequester
    @Inject lateinit var messageRequester: MessageRequester
    @Inject lateinit var mapper: UserListItemMapper

    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    override fun loadUserListItems(offset: Int, limit: Int): Single<List<UserListItem>> {
        // As an expression over the enum, this when must cover every Type, so a new Type does not
        // compile until it has a branch here.
        val single = when (view.getType()) {
            StreamItemLikersActivity.Type.SOCIAL_UPDATE -> socialUpdateRequester.fetchLikers(view.getEntityId(), offset, limit)
            StreamItemLikersActivity.Type.MESSAGE -> messageRequester.fetchMessageLikers(view.getEntityId(), offset, limit)
        }

        // Each emitted page of user compacts is converted to UserListItem models.
        return single.map { userCompacts -> mapper.mapUserCompacts(userCompacts) }
    }

    override fun trackScreenView() {
        analyticsInteractor.trackScreen(AnalyticsScreen.STREAM_ITEM_LIKERS)
    }

    fun attachView(view: View) {
        // Assigned before onViewAttached, so loadUserListItems can read the view from then on.
        this.view = view
        this.onViewAttached(view)
    }

    /**
     * Contract the screen fulfils so the presenter knows which entity's likers to fetch.
     */
    public interface View : UserListPresenter.View {
        fun getType() : StreamItemLikersActivity.Type
        fun getEntityId() : Int
    }
}
