/*
 * Binds a social stream update as a card with an optional photo and an optional video thumbnail.
 * The adapter creates holders on the shared base layout and records the parent's width, which each
 * holder later uses to size the photo. On each bind, the holder first clears pending Vimeo
 * requests, then takes its collaborators from the view's injection component. It then runs the
 * base bind, swaps in the video content view and fills in the photo and the video. It ends by
 * passing the adapter's current item count to the bottom-shadow update.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.subscribeSafely
import com.belvevia.certificatetransparency.inflate
import dagger.internal.Preconditions
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.video.StreamingVideoActivity
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.virtuagym.client.android.R
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * itemCount is a lambda, so the list size is read at each bind rather than fixed when the adapter
 * is built.
 */
class StreamItemDefaultDelegateAdapter(
    val itemCount: () -> Int
) : ViewTypeDelegateAdapter {

    /**
     * Overwritten each time a holder is created, so all holders size their photo from the parent
     * width seen at the latest creation. It stays 0 until a holder is created.
     */
    private var measuredWidth: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_stream_item_base)
        measuredWidth = parent.measuredWidth
        return StreamItemDefaultViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemDefaultViewHolder).bind(item as StreamItem)
    }

    /**
     * Inner, so that bind can read the adapter's measuredWidth and itemCount.
     */
    inner class StreamItemDefaultViewHolder(view: View) : StreamItemBaseViewHolder(view) {
    
        @Inject
        lateinit var navigator: Navigator
        @Inject
        lateinit var vimeoThumbnailRequester: VimeoMetaDetailRequester

        private val rootView = view
        private val subscriptions = CompositeSubscription()

        /**
         * Steps run in a fixed order: clear old subscriptions, fill dependencies, run the base
         * bind, replace the content, then photo, video and shadow.
         */
        override fun bind(streamItem: StreamItem) {
            subscriptions.clear()
            // Dependencies are reassigned on every bind, before super.bind and before the code
            // below reads imageLoader and navigator. The cast fails with ClassCastException if the
            // view's component is of another type.
            val networkComponent = Injector.viewComponent(rootView) as DaggerFitnessViewComponent
            deeplinkHandler = networkComponent.deeplinkHandler()
            imageLoader = networkComponent.imageLoader()
            userDetails = networkComponent.userDetails()
            clubFeatures = networkComponent.clubFeatures()
            presenter = networkComponent.streamItemBasePresenter()
            // A null accent color throws NullPointerException with the given message instead of
            // being stored.
            accentColor = Preconditions.checkNotNull(networkComponent.applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method")
            reportPresenter = networkComponent.reportPresenter()
            navigator = networkComponent.navigator()
            // Each bind builds a fresh requester and client rather than reusing the ones from an
            // earlier bind.
            vimeoThumbnailRequester = VimeoMetaDetailRequester()
            vimeoThumbnailRequester.client = vimeoThumbnailRequester.Client()
            networkComponent.externalActionHandler()

            super.bind(streamItem)

            itemView.findViewById<FrameLayout>(R.id.content).setPadding(0, 0, 0, 0)
            // A new video content view is inflated on each bind and handed to setContent. The
            // thumbnail and play views looked up below come from this view.
            val imageView = View.inflate(itemView.context, R.layout.widget_stream_video_image_view, null)
            setContent(imageView)

            // TextUtils.isEmpty is true for both null and "", so the load and the non-null
            // assertion in the click listener only run with a real image path.
            if (!TextUtils.isEmpty(this.streamItem.socialUpdate.image)) {
                imageLoader.loadImage(this.streamItem.socialUpdate.image, ImageQualityPath.GROUP_THUMB_600_600).into(itemView.findViewById<ImageView>(R.id.image_thumbnail))
                val params = itemView.findViewById<ImageView>(R.id.image_thumbnail).layoutParams as ConstraintLayout.LayoutParams
                params.width = measuredWidth
                // The height is width divided by aspect ratio, capped at three widths. For width
                // 1080 and a 1200x900 image, 1080 / 1.333 gives 810. With no size, 1080 / 1.33
                // gives 812. For a 300x2000 image the uncapped 7200 is cut to 3240.
                params.height = Math.min(
                        measuredWidth * 3,
                        (params.width.toFloat() / (
                                when (this.streamItem.socialUpdate.imageWidth > 0 && this.streamItem.socialUpdate.imageHeight > 0) {
                                    // Only used when both dimensions are positive, which also
                                    // rules out division by zero.
                                    true -> this.streamItem.socialUpdate.imageWidth.toFloat() / this.streamItem.socialUpdate.imageHeight
                                    false -> 1.33f
                                }
                                )).toInt()
                )
                itemView.findViewById<ImageView>(R.id.image_thumbnail).layoutParams = params
                itemView.findViewById<ImageView>(R.id.image_thumbnail).setOnClickListener {
                    // The lambda reads streamItem when clicked, so it opens the image of the item
                    // bound at that moment.
                    navigator.openImage(this.streamItem.socialUpdate.image!!)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.image_thumbnail).gone()
            }

            when {
                // The branches are checked in order, so a YouTube id wins when both video ids are
                // set.
                this.streamItem.socialUpdate.youtubeVideoId.isNotEmpty() -> {
                    // The thumbnail URL is built directly from the YouTube video id, with no
                    // network lookup.
                    val imageUrl = "https://img.youtube.com/vi/${this.streamItem.socialUpdate.youtubeVideoId}/0.jpg"
                    loadThumbnail(imageUrl)
                    itemView.findViewById<ImageView>(R.id.video_thumbnail).setOnClickListener {
                        navigator.openYoutubeVideo(this.streamItem.socialUpdate.youtubeVideoId)
                    }
                }

                this.streamItem.socialUpdate.vimeoVideoId.isNotEmpty() -> {
                    // Vimeo thumbnails need an asynchronous metadata request. The click handler
                    // and thumbnail are set only when the result arrives.
                    val subscription = vimeoThumbnailRequester
                        .requestMetaData(this.streamItem.socialUpdate.vimeoVideoId)
                        .applySchedulers()
                        .subscribeSafely { metaData ->
                            when (metaData) {
                                // Null metadata hides both the thumbnail and the play button, the
                                // same as having no video.
                                null -> hideVideo()
                                else -> {
                                    itemView.findViewById<ImageView>(R.id.video_thumbnail).setOnClickListener {
                                        startVideo(navigator, metaData.videoUrl, metaData.videoTitle)
                                    }
                                    showVimeoThumbnail(metaData.videoThumbnailUrl)
                                }
                            }
                        }
                    // The subscription is kept in this holder's composite. That composite is
                    // cleared at the start of each bind, so a recycled holder does not receive the
                    // result for an earlier item.
                    subscriptions.add(subscription)
                }

                else -> {
                    // With neither video id set, both the video thumbnail and the play button are
                    // hidden.
                    hideVideoThumbnails()
                }
            }

            // The count is evaluated now, so it reflects the list size at this bind.
            updateBottomShadow(itemCount.invoke())
        }

        private fun startVideo(navigator: Navigator, videoUrl: String, title: String) {
            // Uses the navigator's activity as the context for the intent.
            val intent = StreamingVideoActivity.createIntent(navigator.activity, videoUrl, title)
            // The video activity is started on top of the current screens, which stay in place.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            navigator.startIntent(intent)
        }

        private fun loadThumbnail(imageUrl: String) {
            // The image is center-cropped to fill the video thumbnail view. Both the YouTube and
            // the Vimeo paths end here.
            imageLoader.loadUrl(imageUrl)
                    .centerCrop()
                    .into(itemView.findViewById<ImageView>(R.id.video_thumbnail) as ImageView)
        }

        private fun showVimeoThumbnail(thumbNailUrl: String) {
            loadThumbnail(thumbNailUrl)
        }

        private fun hideVideo() {
            hideVideoThumbnails()
        }

        private fun hideVideoThumbnails() {
            itemView.findViewById<ImageView>(R.id.video_thumbnail).gone()
            itemView.findViewById<ImageView>(R.id.button_play).gone()
        }

    }
}
