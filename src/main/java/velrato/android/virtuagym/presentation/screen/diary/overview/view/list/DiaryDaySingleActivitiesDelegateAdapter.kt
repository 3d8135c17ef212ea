/*
 * Binds a diary list entry that sums up one day's activities into a card in a RecyclerView.
 * onCreateViewHolder inflates the card, and the inner ViewHolder takes a primary color and an
 * image loader from the fitness view component found through its item view. onBindViewHolder
 * stores the item on the holder, sets the texts and thumbnails for one activity or for several,
 * and starts a done-icon animation or a ripple animation depending on the item's counts and flags.
 * Click handlers report the item the holder holds when the click happens, so a later rebind
 * changes what a click sends to DiaryAdapter.Listener.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.enlargeTouchArea
import com.belvevia.certificatetransparency.inflate

import dagger.internal.Preconditions

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiarySingleActivitiesItem
import velrato.virtuagym.client.android.R

import app.db.sql.CommonUtils

import javax.inject.Inject

/**
 * Delegate for DiarySingleActivitiesItem rows only; both casts in onBindViewHolder throw
 * ClassCastException if it is handed another holder or item type.
 */
class DiaryDaySingleActivitiesDelegateAdapter(private val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.view_holder_diary_single_activities))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        val activityItem = item as DiarySingleActivitiesItem
        // Stored before any listener is set, because every click and animation callback below
        // reads viewHolder.item rather than the local activityItem.
        viewHolder.item = activityItem

        // SRC_ATOP tints only the opaque pixels of the ripple image, so its shape stays while its
        // color follows the primary color.
        viewHolder.itemView.findViewById<ImageView>(R.id.ripple_view).setColorFilter(viewHolder.primaryColor.getColor(), PorterDuff.Mode.SRC_ATOP)

        val card = viewHolder.itemView.findViewById<CardView>(R.id.card)
        viewHolder.setKeylineMargin(card, activityItem.isFullGrid)
        val title = viewHolder.itemView.findViewById<TextView>(R.id.title)
        // Only a count above one gets the plural title; a count of 0 or 1 gets the singular title
        // and, below, the activity name as its subtitle.
        if (activityItem.amountOfActivities > 1) {
            title.text = viewHolder.itemView.resources.getString(R.string.activities)
        } else {
            title.text = viewHolder.itemView.resources.getString(R.string.activity_single)
        }

        val subTitle = viewHolder.itemView.findViewById<TextView>(R.id.subtitle)
        if (activityItem.amountOfActivities > 1) {
            // For example, 2 done out of 5 puts "2/5" into the formatted string.
            subTitle.text = viewHolder.itemView.resources.getString(R.string.training_details_activities_done, "${activityItem.amountOfDoneActivities}/${activityItem.amountOfActivities}")
        } else {
            subTitle.text = activityItem.activityName
        }

        // Exactly one activity shows a single large thumbnail; any other count, including 0, takes
        // the thumbnail-row branch.
        if (activityItem.amountOfActivities == 1) {
            val activityList = viewHolder.itemView.findViewById<LinearLayout>(R.id.activity_list)
            activityList.gone()
            val activityImage = viewHolder.itemView.findViewById<ImageView>(R.id.single_activity_image)
            activityImage.visible()
            // lastIndex is -1 for an empty list, so an empty list is never indexed.
            val thumbUrl = if (activityItem.thumbs.lastIndex >= 0) activityItem.thumbs[0] else ""
            viewHolder.imageLoader.loadThumb(thumbUrl, ImageQualityPath.ACTIVITY_THUMB_180_180)
                    .resizeDimen(R.dimen.list_item_height_activity_thumb, R.dimen.list_item_height_activity_thumb)
                    .error(R.drawable.ic_activity_default)
                    .into(activityImage)
        } else {
            // replace single with multiple thumbs
            val activityImage = viewHolder.itemView.findViewById<ImageView>(R.id.single_activity_image)
            activityImage.gone()
            val activityList = viewHolder.itemView.findViewById<LinearLayout>(R.id.activity_list)
            activityList.visible()
            // Holders are recycled, so the row is cleared first; otherwise thumbnails from a
            // previous bind would pile up beside the new ones.
            viewHolder.itemView.findViewById<LinearLayout>(R.id.activity_list).removeAllViews()
            activityItem.thumbs.forEachIndexed { index, url ->
                if (index < 7) {
                    val image = ImageView(viewHolder.itemView.context)
                    viewHolder.imageLoader.loadThumb(url, ImageQualityPath.ACTIVITY_THUMB_180_180)
                            .resizeDimen(R.dimen.list_item_height_activity_thumb, R.dimen.list_item_height_activity_thumb)
                            .error(R.drawable.ic_activity_default)
                            .into(image)
                    image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    image.adjustViewBounds = true
                    viewHolder.itemView.findViewById<LinearLayout>(R.id.activity_list).addView(image)
                }
            }
        }

        // Done when done meets or exceeds the total; with 0 activities and 0 done this is true, so
        // the done icon shows.
        if (activityItem.amountOfDoneActivities >= activityItem.amountOfActivities) {
            val doneIcon = viewHolder.itemView.findViewById<ImageView>(R.id.done_icon)
            // check for visibility of done icon - which means 'does this activity was done before (and displayed)?
            if (doneIcon.visibility == View.GONE) {
                // animate: show 'done' icon with animation
                doneIcon.visible()
                // Starting at alpha 0 keeps the icon invisible during the 250 ms before its
                // animator begins.
                doneIcon.alpha = 0f
                doneIcon.scaleX = 0.5f
                doneIcon.scaleY = 0.5f
                val sparkles = viewHolder.itemView.findViewById<ImageView>(R.id.sparkles)
                sparkles.visible()
                sparkles.scaleX = 0f
                sparkles.scaleY = 0f
                sparkles.alpha = 1f
                CommonUtils.animateImageView(doneIcon, 1f, 1f, 1f, "doneImageAnimation").apply {
                    duration = 400L
                    // A tension of 3 makes the icon grow past its end size and settle back.
                    interpolator = OvershootInterpolator(3f)
                    startDelay = 250L
                    start()
                }
                CommonUtils.animateImageView(sparkles, 0f, 1.8f, 1.8f, "sparklesAnimation").apply {
                    // Sparkles begin 50 ms after the done icon and run twice as long, 800 ms
                    // against 400 ms.
                    duration = 800L
                    interpolator = DecelerateInterpolator()
                    startDelay = 300L
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?) {
                            // start the sparkles from a small scale
                            viewHolder.itemView.findViewById<ImageView>(R.id.sparkles).scaleX = 0.3f
                            viewHolder.itemView.findViewById<ImageView>(R.id.sparkles).scaleY = 0.3f
                        }

                        override fun onAnimationEnd(animation: Animator?) {}
                    })
                    start()
                }
            }
        } else {
            // hide done icon
            val doneIcon = viewHolder.itemView.findViewById<ImageView>(R.id.done_icon)
            doneIcon.gone()
        }

        if (activityItem.isNewAdded) {
            // A newly added item takes precedence; its ripple is not played even when
            // hasUpdatedData is also set.
            viewHolder.showDisplayAnimation(activityItem)
        } else if (activityItem.hasUpdatedData) {
            // activity has updated data - show ripple effect and fade out animation
            viewHolder.itemView.findViewById<ImageView>(R.id.ripple_view).clearAnimation()
            // Any running ripple is cleared and the scale reset so a repeated update restarts from
            // a known state.
            viewHolder.itemView.findViewById<ImageView>(R.id.ripple_view).visible()
            viewHolder.itemView.findViewById<ImageView>(R.id.ripple_view).scaleX = 1f
            viewHolder.itemView.findViewById<ImageView>(R.id.ripple_view).scaleY = 1f

            // false lets each child keep its own interpolator instead of sharing one from the set.
            val animationSet = AnimationSet(false)
            // ripple effect
            val rippleFactor = viewHolder.itemView.resources.displayMetrics.widthPixels.toFloat()
            // The screen width in pixels is used as a scale factor, not a size: on a
            // 1080-pixel-wide screen the view grows from 0 to 1080 times its own size around its
            // center.
            val rippleAnimation = ScaleAnimation(0f, rippleFactor, 0f, rippleFactor, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rippleAnimation.interpolator = AccelerateInterpolator(2f)
            // The ripple runs from 200 ms to 800 ms; the fade below runs from 600 ms to 800 ms,
            // overlapping its last 200 ms.
            rippleAnimation.startOffset = 200L
            rippleAnimation.duration = 600L
            // Keeps the final large scale so the ripple does not snap back before the fade ends.
            rippleAnimation.fillAfter = true
            rippleAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {}
                override fun onAnimationStart(p0: Animation?) {}
                override fun onAnimationEnd(p0: Animation?) {
                    // Clears the flag so a later rebind of the same item does not replay the
                    // ripple; it writes to whatever item the holder holds when the animation ends.
                    viewHolder.item.hasUpdatedData = false
                }
            })

            animationSet.addAnimation(rippleAnimation)

            // fade out animation
            val rippleFadeAnimation = AlphaAnimation(1f, 0f)
            rippleFadeAnimation.startOffset = 600L
            rippleFadeAnimation.duration = 200L
            rippleFadeAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {}
                override fun onAnimationStart(p0: Animation?) {}
                override fun onAnimationEnd(p0: Animation?) {
                    // Hidden once the fade completes, so the enlarged ripple stays GONE until the
                    // next update.
                    viewHolder.itemView.findViewById<ImageView>(R.id.ripple_view).gone()
                    viewHolder.itemView.clearAnimation()
                }
            })
            animationSet.addAnimation(rippleFadeAnimation)
            viewHolder.itemView.findViewById<ImageView>(R.id.ripple_view).startAnimation(animationSet)
        }

        card.setOnClick {
            // Reads the holder's item at click time, so a recycled card reports its current item.
            listener.onItemClicked(viewHolder.item)
        }
        // The menu needs menu actions and at least one activity that is not external: 3 activities
        // with 3 external shows no menu.
        if (activityItem.hasMenuActions && activityItem.amountOfActivities > activityItem.amountOfExternalActivities) {
            val menuIcon = viewHolder.itemView.findViewById<ImageView>(R.id.menu_icon)
            menuIcon.visible()
            menuIcon.setOnClick {
                listener.onItemSelected(viewHolder.item)
            }
            menuIcon.enlargeTouchArea()
        } else {
            val menuIcon = viewHolder.itemView.findViewById<ImageView>(R.id.menu_icon)
            menuIcon.gone()
            // The listener is removed so a hidden, recycled icon keeps no handler from an earlier
            // item.
            menuIcon.setOnClickListener(null)
        }
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; its dependencies come from the
     * component found through itemView, so that view's hierarchy must provide
     * DaggerFitnessViewComponent.
     */
    inner class ViewHolder(itemView: View) : DiaryDayViewHolder(itemView) {

        @Inject lateinit var primaryColor: PrimaryColor
        @Inject lateinit var imageLoader: ImageLoader

        /**
         * Set in onBindViewHolder; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: DiarySingleActivitiesItem

        init {
            val fitnessViewComponent = Injector.findComponent<DaggerFitnessViewComponent>(itemView)
            // Preconditions.checkNotNull throws NullPointerException with this message if the
            // component returns null, so the holder never keeps a null color.
            primaryColor = Preconditions.checkNotNull(fitnessViewComponent.applicationComponent.getPrimaryColor(), "Cannot return null from a non-@Nullable component method")
            imageLoader = fitnessViewComponent.imageLoader()
        }
    }
}
