/*
 * Binds one comment row of a stream item's detail list and reports taps from it.
 * onCreateViewHolder inflates the row and builds a holder that injects its image loader when it is
 * constructed. onBindViewHolder hands the item to bind, which fills the texts, avatar and like
 * state and keeps the item for later like-count updates. Author taps are pushed into two subjects
 * shared by every adapter instance, so a subscriber sees taps from all comment lists.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.view

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import rx.subjects.PublishSubject
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.streamitem.detail.model.StreamItemDetailCommentItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * A comment under a stream item: author picture and name, text, age and likes. A tap on the like button
 * toggles the like (LikeClickListener tells the listener: onCommentClicked = liked, onCommentDeleteRequested =
 * like taken back). Taps on the author go out through [userImageClicked] / [userNameClicked] with the user id.
 * Comments of users this user blocked show a placeholder text instead of theirs.
 */
class StreamItemDetailCommentItemDelegateAdapter(val listener: StreamItemDetailAdapter.Listener) : ViewTypeDelegateAdapter {

    companion object {
        @JvmField
        val userImageClicked: PublishSubject<Int> = PublishSubject.create()
        @JvmField
        val userNameClicked: PublishSubject<Int> = PublishSubject.create()
    }

    class StreamItemDetailCommentItemViewHolder(
        val view: View,
        val adapter: StreamItemDetailCommentItemDelegateAdapter
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Set by the injection in init, before any bind can use it.
         */
        @Inject lateinit var imageLoader: ImageLoader

        /**
         * Kept so updateLikeCount can read the current count after bind; calling updateLikeCount
         * before the first bind throws, because the property is lateinit.
         */
        lateinit var item: StreamItemDetailCommentItem

        /**
         * The like views are looked up once per holder, since updateLikeCount and the animate
         * methods reach them outside bind.
         */
        private val likeButton: ImageView = view.findViewById(R.id.comment_like_button)!!
        private val likeCount: TextView = view.findViewById(R.id.comment_like_count)!!

        init {
            Injector.viewComponent(view).inject(this)
        }

        fun bind(commentItem: StreamItemDetailCommentItem) {
            item = commentItem
            view.findViewById<TextView>(R.id.comment_user_name)!!.text = commentItem.userName
            // Blocked authors still show their name and picture; only the comment text is
            // replaced.
            view.findViewById<TextView>(R.id.comment_text)!!.text =
                if (commentItem.isBlockedByUser) view.resources.getString(R.string.user_content_is_blocked) else commentItem.text
            // the timestamp is in seconds
            view.findViewById<TextView>(R.id.comment_time)!!.text =
                DateUtils.getRelativeTimeSpanString(commentItem.timestamp * 1000L, System.currentTimeMillis(), 0).toString()
            val userImage = view.findViewById<ImageView>(R.id.comment_user_image)!!
            // The thumbnail is requested at the 64x64 stream-thumb quality and center-cropped into
            // the image view.
            imageLoader.loadThumb(commentItem.userImageId, ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64).centerCrop().into(userImage)
            // Listeners are set again on every bind and capture this item's userId, so a recycled
            // row reports the user it now shows.
            userImage.setOnClickListener { userImageClicked.onNext(commentItem.userId) }
            view.findViewById<View>(R.id.comment_user_name)!!.setOnClickListener { userNameClicked.onNext(commentItem.userId) }
            // Selected state and an alpha of 1 or 0.5 match the end states of animateLike and
            // animateUnlike, so a freshly bound row looks like one that was just animated.
            likeButton.isSelected = commentItem.userLiked
            likeButton.alpha = if (commentItem.userLiked) 1F else 0.5F
            likeButton.setOnClickListener(LikeClickListener(this))
            updateLikeCount()
        }

        fun updateLikeCount() {
            likeCount.text = item.numberOfLikes.toString()
            // INVISIBLE rather than GONE keeps the count's space, so the row does not shift when
            // the first like arrives; zero likes hides the number.
            likeCount.visibility = if (item.numberOfLikes > 0) View.VISIBLE else View.INVISIBLE
        }

        fun animateLike(duration: Long) {
            likeButton.isSelected = true
            // Scale is reset to 1 as well as alpha, so the button ends at full size whatever scale
            // it had before.
            likeButton.animate().alpha(1F).scaleX(1F).scaleY(1F).setDuration(duration).start()
        }

        fun animateUnlike(duration: Long) {
            likeButton.isSelected = false
            likeButton.animate().alpha(0.5F).setDuration(duration).start()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        StreamItemDetailCommentItemViewHolder(parent.inflate(R.layout.view_holder_stream_item_detail_comment), this)

    /**
     * The casts assume only comment items reach this delegate; any other holder or item type
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemDetailCommentItemViewHolder).bind(item as StreamItemDetailCommentItem)
    }
}
