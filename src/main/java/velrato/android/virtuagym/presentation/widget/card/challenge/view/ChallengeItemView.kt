/*
 * Binds one challenge to a list item view. Construction inflates the item layout into this view,
 * injects the image loader and shows the loading state. setData then writes the name, the
 * thumbnail, the two progress texts and the progress bar, and hides the loading state last. Each
 * setter looks its view up by id on every call, so setData can run again on the same view.
 */
package velrato.android.virtuagym.presentation.widget.card.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedCornersImageView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class ChallengeItemView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Set by inject in init and read by setBackGround, so setData depends on construction having
     * finished injection.
     */
    @Inject lateinit var imageLoader: ImageLoader

    init {
        inflate(R.layout.view_holder_challenge_item, true)

        (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)

        visible(findViewById(R.id.loading_state) as ConstraintLayout)
    }

    private fun setBackGround(thumb: String) {
        val requestBuilder = imageLoader
                .loadThumb(thumb, ImageQualityPath.CHALLENGE_THUMB_600_600)
        requestBuilder.centerCrop()
        requestBuilder.into(findViewById(R.id.background_picture) as RoundedCornersImageView)
    }

    private fun setName(name: String) {
        (findViewById(R.id.challenge_name) as TextView).text = name
    }

    private fun setProgressBar(percentage: Int) {
        // Any progress above zero is shown as at least 4 so it stays visible
        (findViewById(R.id.challenge_progress_bar) as ProgressBar)
                .progress = if (percentage > 0) Math.max(percentage, 4) else 0
    }

    private fun setProgressPercentage(percentage: String) {
        (findViewById(R.id.text_right) as TextView).text = percentage
    }

    private fun setProgressValue(progressValue: String) {
        (findViewById(R.id.text_left) as TextView).text = progressValue
    }

    private fun setTimeLeft(challenge: Challenge) {
        // Rounds seconds up to whole hours, so any part of an hour counts as a full one: 3601 s
        // gives 1.0003, which ceil turns into 2.
        val hours = challenge.secondsLeft.toFloat().div(3600)
                .let { Math.ceil(it.toDouble()).toFloat() }.toInt()
        // Worked example: 90000 s is 25 hours, which is over 24, so days is ceil(25/24) = 2. 7200
        // s gives 2 hours. 3600 s gives exactly 1 hour and falls through to the less-than-one-hour
        // text.
        val timeLeft = if (hours > 24) {
            val days = hours.toFloat().div(24)
                    .let { Math.ceil(it.toDouble()).toFloat() }.toLong()
            resources.getQuantityString(R.plurals.x_days_left, days.toInt(), days)
        } else if (hours > 1) {
            resources.getQuantityString(R.plurals.x_hours_left, hours, hours)
        } else {
            resources.getString(R.string.less_than_one_hour_left)
        }
        (findViewById(R.id.text_left) as TextView).text = timeLeft
    }

    fun setData(challenge: Challenge) {
        setName(challenge.name)
        setBackGround(challenge.thumb)
        (findViewById(R.id.text_left) as TextView).text = ""
        (findViewById(R.id.text_right) as TextView).text = ""
        // The time left is shown only when the end time is still ahead, so setTimeLeft never sees
        // zero or negative seconds. Otherwise the left text gets the progress label instead.
        if (challenge.hasEndTime && challenge.secondsLeft > 0) {
            setTimeLeft(challenge)
        } else {
            setProgressValue(challenge.progressLabel)
        }
        if (challenge.hasGoal) {
            setProgressPercentage(challenge.percentText)
        }
        // Example: a percentage of 2 is drawn as 4, 0 stays 0 and 60 stays 60.
        setProgressBar(challenge.percentage)
        // Runs last, after every field is filled, on the loading state container that was passed
        // to visible during construction.
        gone(findViewById(R.id.loading_state) as ConstraintLayout)
    }
}
