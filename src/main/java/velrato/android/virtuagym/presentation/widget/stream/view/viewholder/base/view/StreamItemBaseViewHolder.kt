/*
 * Fills one recycler row from a social stream item: the author name, a staff badge, a report menu,
 * the main text with an optional deeplink span, the comment and like counts, and the relative
 * posted time. The injected fields are filled in init, before any bind call. bind stores the item,
 * wires clicks to the presenter, then gives the presenter this holder and the item. The presenter
 * answers through the View callbacks, which replace streamItem and redraw the like icon, the count
 * and the likers button.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.setTypefaceStyle
import com.belvevia.certificatetransparency.visible

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.presenter.StreamItemBasePresenter
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.widget_stream_item.view.*

import javax.inject.Inject

open class StreamItemBaseViewHolder(view: View) : RecyclerView.ViewHolder(view), StreamItemBasePresenter.View {
    /**
     * Set by bind and by every like or unlike callback, and read by updateLikeState,
     * bindLikeCount, bindMainText and bindProfileImage, so any of those called before the first
     * bind throws.
     */
    lateinit var streamItem: StreamItem
    var isSelected = false

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var presenter: StreamItemBasePresenter

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var reportPresenter: ReportPresenter

    init {
        val fitnessViewComponent = Injector.fitnessViewComponent(view)
        fitnessViewComponent.inject(this)
    }

    /**
     * Although named delay, the argument is the animation duration. It scales state_liked down to
     * 0 on an accelerating curve, and 0 makes the change immediate.
     */
    fun hideLikeIcon(delay: Long) {
        itemView.state_liked.clearAnimation()
        itemView.state_liked.animate()
                .setInterpolator(AccelerateInterpolator(1.2f))
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(delay)
    }

    /**
     * Overshoot tension 4 makes the icon grow past full size before it settles at scale 1, for a
     * pop effect over the given duration.
     */
    fun showLikeIcon(delay: Long) {
        itemView.state_liked.clearAnimation()
        itemView.state_liked.animate()
                .setInterpolator(OvershootInterpolator(4f))
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(delay)
    }

    override fun showLikersText(likersNames: String) {
        itemView.likers_button.text = likersNames
    }

    /**
     * Only makes likers_button visible. Its text keeps whatever showLikersText last set.
     */
    override fun clearLikers() {
        itemView.likers_button.visible()
    }

    /**
     * Redraws from the given item without animation, because updateLikeState uses zero duration,
     * so the icon matches the item's userLiked flag at once.
     */
    override fun restoreLikeState(streamItem: StreamItem) {
        this.streamItem = streamItem
        updateLikeState()
        presenter.updateLikersButton()
    }

    /**
     * Liking grows the icon over 160 ms; the unlike path shrinks it again with the same duration.
     */
    override fun showLikeState(streamItem: StreamItem) {
        this.streamItem = streamItem
        // The icon shown after a like is state_liked, the same view updateLikeState shows when
        // the item is liked.
        showLikeIcon(160)
        bindLikeCount()
        presenter.updateLikersButton()
    }

    /**
     * Only shows a short toast. No other view is changed here.
     */
    override fun hideUnlikeProgress() {
        val context = itemView.context
        Toast.makeText(context, R.string.social_error_cant_unlike, Toast.LENGTH_SHORT).show()
    }

    override fun restoreUnlikeState(streamItem: StreamItem) {
        this.streamItem = streamItem
        updateLikeState()
        presenter.updateLikersButton()
    }

    override fun hideLikersButton() {
        itemView.likers_button.gone()
    }

    override fun showUnlikeState(streamItem: StreamItem) {
        this.streamItem = streamItem
        hideLikeIcon(160)
        bindLikeCount()
        presenter.updateLikersButton()
    }

    override fun hideLikeProgress() {
        val context = itemView.context
        Toast.makeText(context, R.string.social_error_cant_like, Toast.LENGTH_SHORT).show()
    }

    /**
     * bind passes the relative posted time through this method, so the text ends up in
     * posted_time.
     */
    override fun showErrorMessage(postedTimeText: String) {
        itemView.posted_time.text = postedTimeText
    }

    /**
     * Removing the old child first keeps recycled holders from stacking content views on each
     * rebind.
     */
    fun setContent(contentView: View) {
        itemView.content.removeAllViews()
        itemView.content.addView(contentView)
    }

    open fun bind(streamItem: StreamItem) {
        this.streamItem = streamItem

        bindProfileImage()

        with(itemView) {
            // An empty display name is shown as "-" so the name field is never blank.
            var username = streamItem.socialUpdate.userDisplayname
            if (username.isEmpty()) {
                username = "-"
            }
            this.username.text = username

            if (streamItem.socialUpdate.isPostedByEmployee) {
                val color = accentColor.getColor()
                val colorDrawable = ColorDrawable(color)
                // With an opaque accent, alpha 50 out of 255 gives a tint of roughly 20% opacity,
                // and colorDrawable.color returns the colour with that alpha applied.
                colorDrawable.alpha = 50
                this.staff.backgroundTintList = ColorStateList.valueOf(colorDrawable.color)
                this.staff.visible()
            } else {
                this.staff.gone()
            }

            // The report menu appears only on posts by someone other than the logged-in user, and
            // only when the item allows reporting.
            val isReferringUserOrTrainer = streamItem.socialUpdate.userId != userDetails.loggedInUserId
            if (isReferringUserOrTrainer && streamItem.enableReportAction) {
                menu_icon.visible()
                menu_icon.setOnClick { reportPresenter.onReportClicked(this@StreamItemBaseViewHolder.streamItem) }
            } else {
                menu_icon.gone()
            }

            bindMainText()
            // A null highlighted text falls back to "". The span replaces bindMainText's plain
            // text only for a known deeplink path and a user without coaching features.
            var fullStringText = streamItem.socialUpdate.highlightedMsgText ?: ""
            var url = streamItem.socialUpdate.highlightedMsgAppLink
            if (DeeplinkHandler.isKnownDeeplinkPath(Uri.parse(url))) {
                userDetails.apply {
                    if (!this.hasCoachingFeatures()) {
                        with(stream_main_text) {
                            accentColor.getColor().let {
                                // highlights the clickable part of the main text and opens the deeplink on click
                                ClickSpan.setTextWithClickSpan(this, fullStringText, { deeplinkHandler.openDeeplink(url) }, it)
                            }
                        }

                    }
                }
            }
            updateLikeState()
            val commentsTouchArea = itemView.comment_touch_area
            // The comment icon, the touch area and the count are shown together, and only when
            // comments are allowed and the item isn't showing likers.
            if (streamItem.socialUpdate.isCommentSectionAllowed && !streamItem.showLikers) {
                this.comment_icon.visible()
                commentsTouchArea.visible()
                val numberOfComments = this.number_of_comments
                numberOfComments.visible()
                numberOfComments.text = streamItem.socialUpdate.nrComments.toString()
            } else {
                this.comment_icon.gone()
                commentsTouchArea.gone()
                val numberOfComments = this.number_of_comments
                numberOfComments.gone()
            }

            if (!streamItem.enableItemClick) {
                this.bottom_spacing.gone()
            }
        }

        with(itemView) {
            // A disabled card ignores clicks, so a listener left from an earlier bind does not
            // fire.
            if (streamItem.enableItemClick) {
                this.card.isEnabled = true
                this.card.setOnClickListener { presenter.onCardClicked() }
            } else {
                this.card.isEnabled = false
            }

            this.like_touch_area.setOnClickListener { presenter.onLikeClicked() }
            this.comment_touch_area.setOnClickListener { presenter.onCommentClicked() }

            // The profile, name and likers listeners are set only for users without coaching
            // features in a club that isn't non-fitness, and only when the item allows profile
            // clicks.
            if (!userDetails.hasCoachingFeatures() && !clubFeatures.isNonFitness() && streamItem.enableProfileClick) {
                this.user_profile_image.setOnClickListener { presenter.onProfileClicked() }
                this.username.setOnClickListener { presenter.onProfileClicked() }
                this.likers_button.setOnClickListener { presenter.onLikersClicked() }

            }
        }

        // The presenter needs the view and the item before updateLikersButton runs, so these
        // assignments must come first.
        presenter.view = this
        presenter.streamItem = this.streamItem
        // the timestamp is in seconds
        val timeString = DateUtils.getRelativeTimeSpanString(this.streamItem.socialUpdate.timestamp * 1000L, System.currentTimeMillis(), 0).toString()
        this.presenter.view.showErrorMessage(timeString)
        this.presenter.updateLikersButton()

    }

    /**
     * Hides the shadow only on the last row. For example, with itemCount 10, position 9 hides it
     * and positions 0 to 8 show it.
     */
    open fun updateBottomShadow(itemCount: Int) {
        if (adapterPosition == itemCount - 1) {
            itemView.bottom_shadow.gone()
        } else {
            itemView.bottom_shadow.visible()
        }
    }

    /**
     * Zero duration snaps the icon to the item's like state without animating, for use when
     * binding or restoring.
     */
    fun updateLikeState() {
        if (streamItem.socialUpdate.userLiked) {
            showLikeIcon(0)
        } else {
            hideLikeIcon(0)
        }
        bindLikeCount()
    }

    /**
     * Passes style 0 before each bind, shows the message when it is non-empty and hides the text
     * view otherwise.
     */
    open fun bindMainText() {
        val itemMainText = streamItem.socialUpdate.message

        itemMainText.let {
            with(itemView.stream_main_text) {
                setTypefaceStyle(0)

                if (it.isNotEmpty()) {
                    visible()
                    text = it
                } else {
                    gone()
                }
            }
        }

    }

    /**
     * nrLikes is shown as a plain number with no formatting or abbreviation.
     */
    fun bindLikeCount() {
        val likesCount = streamItem.socialUpdate.nrLikes
        itemView.number_of_likes.text = likesCount.toString()
    }

    /**
     * Loads the author's avatar as a 64×64 stream thumbnail and centre-crops it into the profile
     * image.
     */
    open fun bindProfileImage() {
        imageLoader.loadThumb(
                streamItem.socialUpdate.userAvatar,
                ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64)
                .centerCrop()
                .into(itemView.user_profile_image)
    }

    companion object

}
