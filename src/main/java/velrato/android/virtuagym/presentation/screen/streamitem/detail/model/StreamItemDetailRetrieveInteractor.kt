/*
 * Loads a stream item's social update together with its comments and merges them into one adapter
 * list, the update first, then one row per comment. retrieve stores the item in streamItem, builds
 * the comment request, and zips the update with the loaded comments through MergeIntoResult, which
 * also corrects the update's comment count and flags comments from blocked users. Other code reads
 * streamItem afterwards, so retrieve must run first. UpdateSocialUpdateLocally writes a changed
 * update back to local storage.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model

import velrato.android.common.domain.api.comment.requester.CommentRequester
import velrato.android.common.domain.api.message.requester.MessageRequester
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.domain.model.comment.Comment
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.domain.db.socialupdate.SocialUpdateDataMapper
import velrato.android.virtuagym.domain.db.socialupdate.operation.ReplaceSocialUpdates
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.api.comment.request.MessageCommentsApiRequestGet
import velrato.android.common.domain.api.comment.request.SocialUpdateCommentsApiRequestGet
import rx.functions.Func1
import rx.functions.Func2
import javax.inject.Inject

class StreamItemDetailRetrieveInteractor @Inject
constructor() {


    @Inject
    lateinit var socialUpdateDataMapper: SocialUpdateDataMapper

    @Inject
    lateinit var socialUpdateRequester: SocialUpdateRequester

    @Inject
    lateinit var messageRequester: MessageRequester

    @Inject
    lateinit var commentRequester: CommentRequester

    @Inject
    lateinit var blockUserInteractor: BlockUserInteractor

    // Set only by retrieve; stays null until then, and UpdateDetailTextFunc dereferences it with
    // !!, so it needs retrieve to have run.
    var streamItem: StreamItem? = null

    internal fun createStreamItem(update: SocialUpdate): StreamItem {
        return StreamItem(update, false, true, true, true)
    }

    // A null item or update counts as zero comments, giving false.
    val hasComments: Boolean
        get() = (streamItem?.socialUpdate?.nrComments ?: 0) > 0

    /**
     * The update of [item] followed by its comments (from the API; none when the update allows no comments).
     * A message's comments are asked by message id, any other update's by its remote id. Delivered on the
     * main thread.
     */
    fun retrieve(item: StreamItem): Single<Result> {
        // Stored before any loading so hasComments and UpdateDetailTextFunc see this item even
        // while the request is still running.
        streamItem = item
        val update = item.socialUpdate
        val messageId = update.messageId
        val request: ApiRequestGet =
            if (update.isDerivedFromMessage && messageId != null) MessageCommentsApiRequestGet(messageId)
            else SocialUpdateCommentsApiRequestGet(update.remoteId.toLong())
        val comments: Single<List<Comment>> =
            if (update.isCommentSectionAllowed) commentRequester.loadComments(request) else Single.just(emptyList())
        // If loading comments fails, zip fails too, so the Single errors instead of emitting an
        // update without comments.
        return Single.zip(Single.just(update), comments, MergeIntoResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    inner class Result internal constructor(val listItems: List<ListItem>, val socialUpdate: SocialUpdate)

    // Runs on the io scheduler as the zip combiner; blockUserInteractor is queried here, off the
    // main thread.
    inner class MergeIntoResult internal constructor() : Func2<SocialUpdate, List<Comment>, Result> {

        override fun call(update: SocialUpdate, comments: List<Comment>): Result {
            val items = ArrayList<ListItem>()
            items.add(createStreamItem(update))

            // With comments disallowed the list holds only the update row and nrComments is left
            // as it was.
            if (update.isCommentSectionAllowed) {
                // Replaces the stored count with the loaded size; the same update object sits in
                // streamItem, so hasComments follows, e.g. 5 loaded gives nrComments 5 and
                // hasComments true.
                update.nrComments = comments.size

                for (comment in comments) {
                    // Each comment's author is checked separately, so one blocked user marks only
                    // that user's comments.
                    val isBlocked = blockUserInteractor.isUserBlocked(comment.userId)
                    items.add(StreamItemDetailCommentItem(comment.remoteId, comment.text, comment.userId,
                            comment.userName, comment.userImageId, comment.numberOfLikes, comment.userLiked,
                            comment.timestamp, comment.isPostedByEmployee, isBlocked))
                }
            }

            return Result(items, update)
        }
    }

    // Replaces the stored copy of the update, then emits that same update object so the chain can
    // continue with it.
    inner class UpdateSocialUpdateLocally : Func1<SocialUpdate, Single<SocialUpdate>> {
        override fun call(update: SocialUpdate): Single<SocialUpdate> {
            return ReplaceSocialUpdates(mutableListOf(update)).toSingle().map { update }
        }
    }
}
