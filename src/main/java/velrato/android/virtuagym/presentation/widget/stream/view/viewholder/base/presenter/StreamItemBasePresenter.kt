/*
 * Drives one stream card: it forwards card, comment and profile clicks to the navigator, opens the
 * likers screen and toggles likes. The caller must set streamItem and view before any handler
 * runs, because both are lateinit and every handler reads them. A like click changes the item's
 * social update in place and updates the view before the request completes. The four Like/Unlike
 * action classes then handle the request's outcome by calling back into view and
 * updateLikersButton. All subscriptions go into one CompositeSubscription that the presenter
 * holds.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.presenter

import android.content.Intent
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.domain.api.message.request.MessageLikeApiRequestPut
import velrato.android.common.domain.api.socialupdate.request.SocialUpdateLikeApiRequestPut
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.virtuagym.presentation.screen.likers.stream.view.StreamItemLikersActivity
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.LikeAction
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.UnlikeAction
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.StreamItemLikeInteractor
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The three lateinit dependencies are supplied by field injection, and reading one before that
 * throws.
 */
class StreamItemBasePresenter @Inject constructor() {
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var likeInteractor: StreamItemLikeInteractor
    @Inject lateinit var likersInteractor: StreamItemLikersInteractor

    interface View {
        fun showLikeState(streamItem: StreamItem)
        fun showErrorMessage(errorMessage: String)
        fun showLikersText(text: String)
        fun clearLikers()
        fun hideLikersButton()
        fun hideLikeProgress()
        fun restoreLikeState(streamItem: StreamItem)
        fun showUnlikeState(streamItem: StreamItem)
        fun hideUnlikeProgress()
        fun restoreUnlikeState(streamItem: StreamItem)
    }

    lateinit var streamItem: StreamItem
    lateinit var view: View
    /**
     * Holds every subscription started by onLikeClicked and updateLikersButton.
     */
    val subscriptions = CompositeSubscription()

    fun openProfile() {
        navigator.openUserProfile(streamItem.socialUpdate.userId)
    }

    fun onCardClicked() = navigator.openStreamItemDetail(streamItem)

    fun onCommentClicked() = navigator.openStreamItemDetail(streamItem)

    fun onProfileClicked() = openProfile()

    /** Opens the list of users who liked the message or social update. */
    fun onLikersClicked() {
        val update = streamItem.socialUpdate
        // A message is identified by messageId, falling back to remoteId when that is null; a
        // social update always uses remoteId.
        val intent = Intent(navigator.activity, StreamItemLikersActivity::class.java)
            .putExtra(StreamItemLikersActivity.EXTRA_ENTITY_TYPE, if (update.isDerivedFromMessage) StreamItemLikersActivity.Type.MESSAGE else StreamItemLikersActivity.Type.SOCIAL_UPDATE)
            .putExtra(StreamItemLikersActivity.EXTRA_ENTITY_ID, if (update.isDerivedFromMessage) update.messageId ?: update.remoteId else update.remoteId)
        navigator.startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    /**
     * Likes or unlikes at once on screen, then sends the request; a failed request undoes the change
     * (LikeAction / UnlikeAction) and the view restores its state.
     */
    fun onLikeClicked() {
        val update = streamItem.socialUpdate
        // Toggles before any request is sent: for example, userLiked false with nrLikes 4 becomes
        // userLiked true with nrLikes 5.
        val like = !update.userLiked
        update.userLiked = like
        update.nrLikes += if (like) 1 else -1
        // Updates derived from a message go through the message requester, with the same
        // messageId-or-remoteId choice as onLikersClicked.
        val request = if (update.isDerivedFromMessage) {
            likeInteractor.messageRequester.executeApiRequest(MessageLikeApiRequestPut(update.messageId ?: update.remoteId, like))
        } else {
            likeInteractor.socialUpdateRequester.executeApiRequest(SocialUpdateLikeApiRequestPut(update.remoteId, like))
        }
        // The view shows the new state at once. The matching action class then runs on success or
        // failure, and its error path restores the state and refreshes the likers button.
        if (like) {
            view.showLikeState(streamItem)
            subscriptions.add(likeInteractor.execute(request, LikeAction(update)).subscribe(LikePostSuccessAction(this), LikePostErrorAction<Throwable>(this)))
        } else {
            view.showUnlikeState(streamItem)
            subscriptions.add(likeInteractor.execute(request, UnlikeAction(update)).subscribe(UnlikePostSuccessAction(this), UnlikePostErrorAction<Throwable>(this)))
        }
    }

    fun updateLikersButton() {
        // items of this view type never show the likers button
        if (streamItem.showLikers && streamItem.socialUpdate.nrLikes > 0 && !(streamItem.viewType == 2147483642)) {
            val subscription = likersInteractor.retrieveLikersText(streamItem)
                    .subscribeSafely {
                        // Old likers are cleared before the new text is shown.
                        view.clearLikers()
                        view.showLikersText(it)
                    }
            // Each call adds another subscription; earlier ones are not removed here.
            subscriptions.add(subscription)
        } else {
            view.hideLikersButton()
        }
    }
}
