/*
 * Shows falling confetti. Once started, a main-thread timer adds a randomly chosen image every 60
 * ms. Each piece falls from just above the top edge to the bottom while drifting sideways and
 * rotating, then removes itself from the layout when its animation ends. The spawning subscription
 * lives in a shared CompositeSubscription, which each start clears first.
 */
package velrato.android.common.presentation.widget.confetti

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import velrato.android.features.common.R
import java.util.Random
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class ConfettiView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * One of these drawables is picked at random for each piece.
     */
    val images = intArrayOf(R.drawable.confetti_line, R.drawable.confetti_circle, R.drawable.confetti_plus, R.drawable.confetti_stip)

    val subscriptions = CompositeSubscription()

    private fun spawnConfetti() {
        val random = Random()
        val confettiImage = ImageView(context)
        confettiImage.setImageDrawable(ContextCompat.getDrawable(context, images[random.nextInt(images.size)]))

        this.addView(confettiImage)

        // measuredWidth must be positive here because Random.nextInt rejects a bound of zero; each
        // piece starts at a random x across the width, 100 px above the top.
        confettiImage.translationX = random.nextInt(measuredWidth).toFloat()
        confettiImage.translationY = -100f
        // Opacity comes out as 0.3, 0.4 or 0.5.
        confettiImage.alpha = 0.3f + random.nextInt(3).toFloat() / 10

        val widthVariance = measuredWidth / 10
        // With a width of 1000, widthVariance is 100, so the drift target lies anywhere from 100
        // px left to 100 px right of the start x.
        val randomXPosition = confettiImage.translationX + random.nextInt(widthVariance * 2 + 1) - widthVariance
        // Fall time ranges from 1800 to 2299 ms.
        val animationDuration = 1800 + random.nextInt(500)

        // Move confetti down while it drifts sideways and rotates a little
        confettiImage.animate()
                .setDuration(animationDuration.toLong())
                .translationY(measuredHeight.toFloat())
                .setInterpolator(LinearInterpolator())
                .translationX(randomXPosition)
                .rotation(random.nextInt(360).toFloat())
                .setListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // When done, remove from parent
                        this@ConfettiView.removeView(confettiImage)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                .start()
    }

    /**
     * Clearing first unsubscribes any earlier timer, so repeated starts don't stack spawners; the
     * interval keeps spawning until the subscriptions are cleared again.
     */
    fun startConfetti(duration: Long?) {
        subscriptions.clear()
        subscriptions.add(Observable.interval(60.toLong(), TimeUnit.MILLISECONDS).subscribeOn(
                AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : Action1<Long> {
                    override fun call(l: Long?) {
                        spawnConfetti()
                    }
                }, ConfettiErrorHandler.instance))
    }
}
