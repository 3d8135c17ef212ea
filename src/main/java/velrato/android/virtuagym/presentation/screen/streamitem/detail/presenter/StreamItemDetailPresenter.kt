package velrato.android.virtuagym.presentation.screen.streamitem.detail.presenter

import rx.Subscription
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.streamitem.detail.StreamItemDetailBus
import velrato.android.virtuagym.presentation.screen.streamitem.detail.model.CommentItemLikeInteractor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.model.SendCommentInteractor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.model.StreamItemDetailCommentItem
import velrato.android.virtuagym.presentation.screen.streamitem.detail.model.StreamItemDetailRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.view.StreamItemDetailCommentItemDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import javax.inject.Inject

/**
 * Detail of a stream item (a social update or a message): the item with its comments, a field to comment,
 * likes on comments. The item comes in the screen's intent (Navigator.openStreamItemDetail sends it as JSON);
 * the comments are loaded on start and on every refresh. When the screen closes, the (possibly changed) item
 * goes back as its result, and the stream is asked to refresh it when a comment was posted.
 */
class StreamItemDetailPresenter @Inject constructor() : Presenter() {

    interface View {
        val itemId: Int
        val itemJson: StreamItem?
        val entityType: StreamItem.Type
        val newMessageText: String
        fun stopRefreshing()
        fun finishWithResult(item: StreamItem?)
        fun showOfflineMessage()
        fun update(listItems: List<ListItem>)
        fun scrollToBottom()
        fun clearNewMessageText()
        fun hideKeyboard()
        fun showCommentErrorMessage()
        fun didStartLoading()
        fun finishedLoading()
        fun setSendButtonColor()
        fun setSendButtonDisabled()
    }

    @Inject lateinit var retrieveInteractor: StreamItemDetailRetrieveInteractor
    @Inject lateinit var streamItemDetailBus: StreamItemDetailBus
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var sendCommentInteractor: SendCommentInteractor
    @Inject lateinit var commentLikeInteractor: CommentItemLikeInteractor
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var blockUserInteractor: BlockUserInteractor

    lateinit var view: View

    /** Click subscriptions of the screen (added on resume, cleared on pause). */
    val subscriptions = CompositeSubscription()

    /** Loads that outlive a pause: the item's comments, posting a comment. */
    private val loadSubscriptions = CompositeSubscription()

    /** Set by the screen when a user was blocked while it was in the background; the next refresh resets it. */
    var refreshAfterBlock = false

    /** Whether a comment was posted here, so the stream must show the new comment count. */
    private var commented = false

    fun start(view: View) {
        this.view = view
        val item = view.itemJson
        retrieveInteractor.streamItem = item
        if (item != null) {
            view.update(listOf(item))
        }
        view.setSendButtonColor()
        refresh()
    }

    /** Reloads the item's comments. */
    fun refresh() {
        val item = retrieveInteractor.streamItem
        if (item == null) {
            Logger.d("StreamItemDetail: no stream item for id " + view.itemId + " (" + view.entityType + ")")
            view.stopRefreshing()
            return
        }
        view.didStartLoading()
        loadSubscriptions.add(retrieveInteractor.retrieve(item).subscribe({ result ->
            retrieveInteractor.streamItem = item.copy(socialUpdate = result.socialUpdate)
            refreshAfterBlock = false
            view.update(result.listItems)
            view.stopRefreshing()
            view.finishedLoading()
        }, { error ->
            Logger.recordException(error)
            view.stopRefreshing()
            view.finishedLoading()
            view.showOfflineMessage()
        }))
    }

    /** Posts the text of the comment field; an empty field does nothing. */
    fun sendComment() {
        val item = retrieveInteractor.streamItem ?: return
        val text = view.newMessageText.trim()
        if (text.isEmpty()) {
            return
        }
        view.setSendButtonDisabled()
        loadSubscriptions.add(sendCommentInteractor.send(item, text).subscribe({ response ->
            view.setSendButtonColor()
            if (response.isSuccess) {
                commented = true
                view.clearNewMessageText()
                view.hideKeyboard()
                refreshThenScrollToBottom(item)
            } else {
                view.showCommentErrorMessage()
            }
        }, { error ->
            Logger.recordException(error)
            view.setSendButtonColor()
            view.showCommentErrorMessage()
        }))
    }

    private fun refreshThenScrollToBottom(item: StreamItem) {
        loadSubscriptions.add(retrieveInteractor.retrieve(item).subscribe({ result ->
            retrieveInteractor.streamItem = item.copy(socialUpdate = result.socialUpdate)
            view.update(result.listItems)
            view.scrollToBottom()
        }, { error -> Logger.recordException(error) }))
    }

    /** The comment was liked on screen (state and count already changed); a failed request undoes it. */
    fun onCommentLikeClicked(commentItem: StreamItemDetailCommentItem) {
        loadSubscriptions.add(commentLikeInteractor.like(commentItem).subscribe({ }, { error ->
            Logger.recordException(error)
            view.showOfflineMessage()
        }))
    }

    /** The like of the comment was taken back on screen; a failed request undoes it. */
    fun onCommentUnlikeClicked(commentItem: StreamItemDetailCommentItem) {
        loadSubscriptions.add(commentLikeInteractor.unlike(commentItem).subscribe({ }, { error ->
            Logger.recordException(error)
            view.showOfflineMessage()
        }))
    }

    /** A tap on a commenter's picture opens that user's profile. */
    fun subscribeUserImageClicked(): Subscription =
        StreamItemDetailCommentItemDelegateAdapter.userImageClicked.subscribe { userId -> navigator.openUserProfile(userId) }

    /** A tap on a commenter's name opens that user's profile. */
    fun subscribeUserNameClicked(): Subscription =
        StreamItemDetailCommentItemDelegateAdapter.userNameClicked.subscribe { userId -> navigator.openUserProfile(userId) }

    /** Closes the screen with the item as result; after a comment the stream refreshes that item. */
    fun onFinish() {
        loadSubscriptions.clear()
        val item = retrieveInteractor.streamItem
        if (commented && item != null) {
            StreamItemDetailBus.refreshSubject.onNext(item.socialUpdate.remoteId)
        }
        view.finishWithResult(item)
    }
}
