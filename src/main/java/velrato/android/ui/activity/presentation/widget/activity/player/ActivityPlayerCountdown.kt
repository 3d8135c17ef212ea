/*
 * Runs an on-screen countdown as a view that inflates its layout, prepares an audio player from
 * the injected view component and shows each remaining second as animated text. startCounter posts
 * a runnable that notifies the listener and starts a CountDownTimer polling every 100 ms; each
 * full second it lowers the count, reports a tick and shrinks the number away. When a shrink ends,
 * the next number, or "GO" after 1, grows in with its sound. On finish it shows "GO", plays the
 * start sound and notifies the listener; stopCounter cancels the posted runnable and the timer.
 */
package velrato.android.ui.activity.presentation.widget.activity.player

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer

import javax.inject.Inject

class ActivityPlayerCountdown(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    /** Only the start is required; the other events are optional. */
    interface Listener {
        fun onCountdownStarted()
        fun onCountdownFinished() {}
        fun onCountdownTick(startTime: Int, secondsLeft: Int) {}
    }

    companion object

    /**
     * Assigned in init from the view component, so it is set before any countdown can play a
     * sound.
     */
    @Inject
    lateinit var audioPlayer: ActivityAudioPlayer

    var listener: Listener? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Passed unchanged as the first argument of every onCountdownTick; this class only reads it.
     */
    var startTime = 0
    /**
     * Last runnable posted by startCounter, kept so stopCounter can remove it before it runs.
     */
    private var pendingAction: Runnable? = null

    init {
        inflate(context, R.layout.widget_activity_player_countdown, this)
        (InjectorActivityUI.viewComponent(this) as DaggerActivityUIViewComponent).createActivityAudioPlayer().apply {
            audioPlayer = this
            prepare()
        }
    }

    /**
     * stepPrefix is the number shown first and must parse as an Int, or toInt throws; duration is
     * the timer length in seconds.
     */
    fun startCounter(
        stepPrefix: String,
        duration: Int
    ) {
        countDownTimer?.cancel()
        countDownTimer = null

        val stepDurationMillisStep = 1000
        val stepDurationMillis = duration * stepDurationMillisStep
        var remainingMillis = stepDurationMillis.toLong()
        var seconds = stepPrefix.toInt()

        // Posted rather than run directly, so the timer starts from the view's message queue on
        // the UI thread.
        val countdownAction = Runnable {
            listener?.onCountdownStarted()
            startScaleDownAnimation(seconds.toString())

            // Reports seconds - 1, so for stepPrefix "3" the first tick carries 2.
            listener?.onCountdownTick(startTime, seconds - 1)

            // Cancels a timer started by an earlier posted runnable, since stopCounter removes
            // only the latest one.
            countDownTimer?.cancel()

            countDownTimer = object : CountDownTimer(remainingMillis, 100) {

                override fun onTick(millisUntilFinished: Long) {
                    // Step down once a full second has passed since the last step.
                    if (millisUntilFinished < remainingMillis - stepDurationMillisStep) {
                        // Example with duration 3: remainingMillis starts at 3000, so the first
                        // step fires once a tick reports under 2000, leaving remainingMillis at
                        // 2000 and seconds one lower; the next step fires under 1000.
                        remainingMillis -= stepDurationMillisStep.toLong()
                        seconds--

                        listener?.onCountdownTick(startTime, seconds - 1)

                        startScaleDownAnimation(seconds.toString())
                    }
                }

                override fun onFinish() {
                    startScaleDownAnimation("GO")
                    audioPlayer.playStartSound()
                    listener?.onCountdownFinished()
                }
            }.start()
        }
        pendingAction = countdownAction
        post(countdownAction)
    }

    /** Stops a running or pending countdown. */
    fun stopCounter() {
        pendingAction?.let { removeCallbacks(it) }
        pendingAction = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun startScaleDownAnimation(text: String) {
        findViewById<AppCompatTextView>(R.id.countdown_text).text = text
        findViewById<AppCompatTextView>(R.id.countdown_text).alpha = 1F
        // Shrinks to a quarter of the size about the view's centre while fading out over 400 ms;
        // AnimationSet(true) applies the one accelerate interpolator to both.
        val scaleAnimation = ScaleAnimation(1.0f, 0.25f, 1.0f, 0.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        val s = AnimationSet(true).apply {
            interpolator = AccelerateInterpolator()
            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
            duration = 400
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // Non-numeric text such as "GO" ends the sequence.
                    try {
                        val signal: String
                        // When "3" finishes shrinking, step "2" is grown in; a shrinking "1" is
                        // followed by "GO".
                        if (text.toInt() == 1) {
                            signal = "GO"
                        } else {
                            signal = (text.toInt() - 1).toString()
                        }
                        playCountdownStep(signal)
                    } catch (e: Exception) {

                    }
                }

                override fun onAnimationStart(animation: Animation?) {}
            })
        }
        findViewById<AppCompatTextView>(R.id.countdown_text).startAnimation(s)
        // Keeps the shrunk, transparent end state until the next animation replaces it.
        findViewById<AppCompatTextView>(R.id.countdown_text).animation.fillAfter =
            true
    }

    /**
     * Sets the text, plays the sound for that step and grows the text in from a quarter of its
     * size over 200 ms.
     */
    private fun playCountdownStep(remainingSeconds: String) {
        audioPlayer.playCountdownSound(remainingSeconds)

        findViewById<AppCompatTextView>(R.id.countdown_text).apply {
            text = remainingSeconds
        }

        // Animate the countdown text entrance.
        val scaleAnimation: ScaleAnimation = ScaleAnimation(
            0.25f, 1f, 0.25f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = OvershootInterpolator()
        }

        val alphaAnimation: AlphaAnimation = AlphaAnimation(0f, 1f).apply {
            interpolator = AccelerateInterpolator()
        }

        // false lets each child keep its own interpolator: overshoot for the scale, accelerate for
        // the fade.
        val s: AnimationSet = AnimationSet(false).apply {
            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
            duration = 200
        }

        findViewById<AppCompatTextView>(R.id.countdown_text).startAnimation(s)
        findViewById<AppCompatTextView>(R.id.countdown_text).animation.fillAfter = true
    }

}
