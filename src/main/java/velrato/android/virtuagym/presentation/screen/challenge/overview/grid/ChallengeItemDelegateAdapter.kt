/*
 * Binds one challenge grid cell: the thumbnail, the pro badge, the time left, the name, the click
 * listener and, for joined challenges, a progress bar. The holder keeps the last bound challenge,
 * which decides whether the progress bar animates or jumps. It also keeps a countdown subscription
 * that updates the remaining time each second.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.grid

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.animation.ProgressBarAnimation
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.virtuagym.client.android.R
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import rx.Observable
import rx.schedulers.Schedulers

/**
 * itemWidth is a fraction of the parent's measured width; when it is null the layout's own size is
 * kept.
 */
class ChallengeItemDelegateAdapter(val itemWidth: Float? = null) : ViewTypeDelegateAdapter {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ChallengeViewHolder).let {
            val challenge = (item as ChallengeItem).challenge

            it.reset()

            var isSameChallenge = false
            // A holder with no earlier challenge also counts as the same challenge, so its first
            // bind can animate the bar from its current value.
            if (it.challenge == null || it.challenge?.remoteId == challenge.remoteId) {
                isSameChallenge = true
            }

            // Must be stored after the comparison above, since that comparison reads the previous
            // value.
            it.challenge = challenge

            val imageLoaderBuilder = it.imageLoader.loadThumb(challenge.thumb, ImageQualityPath.CHALLENGE_THUMB_600_600)
            imageLoaderBuilder.centerCrop()
            imageLoaderBuilder.into(it.itemView.findViewById<ImageView>(R.id.background_picture))

            if (challenge.isProOnly) {
                ViewRxDataHelpers.visible(it.itemView.findViewById<ImageView>(R.id.pro_icon))
            } else {
                ViewRxDataHelpers.gone(it.itemView.findViewById<ImageView>(R.id.pro_icon))
            }

            // show the remaining time
            val secondsLeft = challenge.secondsLeft
            if (secondsLeft < 1) {
                it.showNoTimeLeft()
            } else {
                // Rounds up at each step, for example 90000 s gives 25 hours, which is over 24,
                // and so ceil(25/24) = 2 days; 86400 s gives exactly 24 hours and shows the
                // countdown.
                val hoursLeft: Int = ceil(secondsLeft / 3600f).toInt()
                if (hoursLeft > 24) {
                    val daysLeft = ceil(hoursLeft / 24f).toInt()
                    // show the number of days left
                    ViewRxDataHelpers.visible(it.itemView.findViewById<TextView>(R.id.text_left))
                    it.itemView.findViewById<TextView>(R.id.text_left).text = it.itemView.resources.getQuantityString(R.plurals.x_days_left, daysLeft, daysLeft)
                } else {
                    // show the countdown
                    if (it.countdownTimer == null) {
                        // Ticks at once and then every second on the io scheduler. It is created
                        // only when the holder has none, so binding again never adds a second
                        // timer.
                        it.countdownTimer = ViewRxDataHelpers.subscribeSafely(ViewRxDataHelpers.applySchedulers(Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io()))) { _ ->
                            holder.updateRemainingTime()
                        }
                    }
                }
            }

            it.itemView.findViewById<TextView>(R.id.challenge_name).text = challenge.name

            it.itemView.setOnClickListener(it.bindItemClickListener())
            if (challenge.joined && item.showJoinedState) {
                val percentage = challenge.percentage
                val progressBar = it.itemView.findViewById<ProgressBar>(R.id.challenge_progress_bar)
                var progress = 0
                // Any nonzero percentage is raised to at least 8 so a small amount of progress
                // stays visible: 3 gives 8, 50 stays 50, and 0 or less stays 0.
                if (percentage > 0) {
                    progress = Math.max(percentage, 8)
                }

                // Animate the progress bar
                if (isSameChallenge && progress != progressBar.progress) {
                    val progressBarAnimation = ProgressBarAnimation(progressBar, progressBar.progress, progress, progressBar.getSecondaryProgress(), 0f)
                    progressBarAnimation.duration = 300
                    progressBar.startAnimation(progressBarAnimation)
                } else {
                    progressBar.progress = progress
                }

                ViewRxDataHelpers.visible(it.itemView.findViewById<ProgressBar>(R.id.challenge_progress_bar))
                // Joined cells with a progress bar use the diary overlay; every other cell gets
                // the text gradient below.
                it.itemView.findViewById<ImageView>(R.id.overlay_image).setImageDrawable(it.itemView.resources.getDrawable(R.drawable.diary_item_overlay, null))
            } else {
                val progressBar = it.itemView.findViewById<ProgressBar>(R.id.challenge_progress_bar)
                ViewRxDataHelpers.gone(progressBar)
                it.itemView.findViewById<ImageView>(R.id.overlay_image).setImageDrawable(it.itemView.resources.getDrawable(R.drawable.ic_gradient_under_text_view, null))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ViewRxDataHelpers.inflate(parent, R.layout.view_holder_challenge_grid_item, false, 2)
        if (itemWidth != null) {
            // Makes a square cell, for example a 1000 px parent with itemWidth 0.5 gives 500 by
            // 500 px.
            val width = (parent.measuredWidth * itemWidth).toInt()
            view.layoutParams.width = width
            view.layoutParams.height = width
        }
        return ChallengeViewHolder(view)
    }
}
