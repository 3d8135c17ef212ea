package velrato.android.virtuagym.presentation.screen.streamitem.detail.model

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.comment.request.MessageCommentsApiRequestPut
import velrato.android.common.domain.api.comment.request.SocialUpdateCommentsApiRequestPut
import velrato.android.common.domain.api.comment.requester.CommentRequester
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import javax.inject.Inject

/**
 * Posts a comment under a stream item: a message is commented by its message id, any other social update by
 * its remote id (the same split as the comments are read by).
 */
class SendCommentInteractor @Inject constructor() {

    @Inject lateinit var commentRequester: CommentRequester

    /** The API's answer, delivered on the main thread; a failed post is an unsuccessful response. */
    fun send(item: StreamItem, comment: String): Single<ApiResponse> {
        val update = item.socialUpdate
        val messageId = update.messageId
        val request =
            if (update.isDerivedFromMessage && messageId != null) MessageCommentsApiRequestPut(messageId, comment)
            else SocialUpdateCommentsApiRequestPut(update.remoteId.toLong(), comment)
        return commentRequester.executeApiRequest(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
