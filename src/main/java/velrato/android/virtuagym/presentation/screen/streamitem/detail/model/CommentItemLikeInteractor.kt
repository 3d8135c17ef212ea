package velrato.android.virtuagym.presentation.screen.streamitem.detail.model

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.common.data.http.HttpResponse
import velrato.android.common.domain.api.comment.request.CommentLikeApiRequestPut
import velrato.android.common.domain.api.comment.requester.CommentRequester
import javax.inject.Inject

/**
 * Sends a comment's like or unlike. The screen has already changed the comment's like state and count when
 * this runs; a failed request puts them back (CommentItemLikeLikeAction undoes a like,
 * CommentItemLikeUnlikeAction undoes an unlike).
 */
class CommentItemLikeInteractor @Inject constructor() {

    @Inject lateinit var commentRequester: CommentRequester

    fun like(commentItem: StreamItemDetailCommentItem): Single<HttpResponse> =
        commentRequester.executeApiRequest(CommentLikeApiRequestPut(commentItem.remoteId, true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { CommentItemLikeLikeAction(commentItem)() }
            .map(CommentItemLikeExecuteFunc(CommentItemLikeLikeAction(commentItem)))

    fun unlike(commentItem: StreamItemDetailCommentItem): Single<HttpResponse> =
        commentRequester.executeApiRequest(CommentLikeApiRequestPut(commentItem.remoteId, false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { CommentItemLikeUnlikeAction(commentItem)() }
            .map(CommentItemLikeExecuteFunc(CommentItemLikeUnlikeAction(commentItem)))
}
