/*
 * Shows a countdown as a number that shrinks and fades each second. startCounter shows the start
 * value and runs a one-second CountDownTimer whose ticks show each lower number until onFinish
 * hides the holder and calls onFinished. cancel, which a tap on the holder also runs, stops the
 * timer, hides the holder and calls onCancelled.
 */
package velrato.android.common.presentation.widget.secondscounter.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.R
import kotlinx.android.synthetic.main.widget_counter.view.*

class SecondsCounter(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    // Kept so that a restart or a cancel can stop the running timer first.
    private var countDownTimer: CountDownTimer? = null
    // Start value read by startCounter, and read again on every tick to skip the first one.
    var seconds: Int = 0
    var listener: Listener? = null

    init {
        inflate(context, R.layout.widget_counter, this)
        CommonInjector.getViewComponent(this).inject(this)
        counter_holder.setOnClickListener {
            cancel()
        }
    }

    // Calls onCancelled on every call, even when no countdown is running.
    fun cancel() {
        countDownTimer?.cancel()
        number_text_view.clearAnimation()
        counter_holder.visibility = View.INVISIBLE
        listener?.onCancelled()
    }

    /** Shows the counter and counts down from seconds, one number a second, then hides it and calls onFinished. */
    fun startCounter() {
        countDownTimer?.cancel()
        counter_holder.visibility = View.VISIBLE
        showNumber(seconds)
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The first tick comes right at the start, when the first number already shows.
                val secondsLeft = ((millisUntilFinished + 999) / 1000).toInt()
                // Rounds up: with seconds 3, 2990 ms left gives 3 and is skipped, and 1990 ms
                // gives 2.
                if (secondsLeft < seconds) showNumber(secondsLeft)
            }

            override fun onFinish() {
                hideCounter()
                listener?.onFinished()
            }
        }.start()
    }

    interface Listener {
        fun onFinished()
        fun onCancelled()
    }

    internal fun showNumber(second: Int) {
        number_text_view.animateNextNumber(second)
    }

    internal fun hideCounter() {
        counter_holder.visibility = View.INVISIBLE
    }

    private fun android.widget.TextView.animateNextNumber(second: Int) {
        text = second.toString()
        alpha = 1f
        // Shrinks to a quarter about the view centre over the full second, while the fade waits
        // 400 ms and then runs 600 ms, so both end together at 1000 ms.
        val scaleAnimation = ScaleAnimation(1f, .25f, 1f, .25f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        scaleAnimation.duration = 1000
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.startOffset = 400
        alphaAnimation.duration = 600
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        startAnimation(animationSet)
        // fillAfter keeps the shrunk, transparent end state until the next number starts a new
        // set.
        animation.fillAfter = true
    }

    companion object
}
