/*
 * Shows a heartbeat as circles that appear one by one in the middle of the view. The constructor
 * adds a fixed pool of hidden ripple child views. start() schedules a repeating task on a Handler
 * bound to the calling thread's looper, and each run of that task starts one idle ripple. stop()
 * clears the flag and removes the pending task. All ripples share the center and radius stored by
 * onMeasure and the single paint, whose color setZone changes.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.pulse.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateZone
import velrato.virtuagym.client.android.R
import kotlin.math.roundToInt

class HeartRatePulseView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private var centerX = 0f
    private var centerY = 0f
    private var maxRadius = 0f

    private lateinit var paint: Paint
    private var isPulsing: Boolean = false
    private var pulseInterval = 1000

    private lateinit var animationRunnable: Runnable
    private lateinit var animationHandler: Handler

    /**
     * Filled once in init and never resized, so at most this many ripples can animate at the same
     * time.
     */
    private val ripples: ArrayList<RippleView> = arrayListOf()

    inner class RippleView(context: Context) : View(context) {
        lateinit var rippleAnimation: Animation
        var isRunning = false

        init {
            // Stays hidden except while its animation runs, so an idle ripple never shows a still
            // circle.
            visibility = View.INVISIBLE

            rippleAnimation = AnimationUtils.loadAnimation(context, R.anim.pulse)
            rippleAnimation.duration = ANIMATION_DURATION.toLong()
            rippleAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    visibility = View.VISIBLE
                    // The pulse task reads this flag to skip ripples that are still busy.
                    isRunning = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    visibility = View.INVISIBLE
                    isRunning = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }

        override fun onDraw(canvas: Canvas) {
            // Every ripple draws the same circle; how it changes over time comes only from the
            // loaded pulse animation.
            canvas.drawCircle(centerX, centerY, maxRadius, paint)
        }
    }

    init {
        // In the layout editor preview no paint or ripples are created.
        if (!isInEditMode) {
            paint = Paint()
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            paint.color = Color.GRAY

            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

            val context = getContext()
            // About 2000 / interval ripples overlap: at 60 bpm (1000 ms) two run at once, so ten
            // cover intervals down to 200 ms; if all are busy, a tick starts nothing.
            for (i in 0 until MAX_RIPPLE_COUNT) {
                val rippleView = RippleView(context)
                ripples.add(rippleView)
                addView(rippleView, params)
            }
        }
    }

    fun start() {
        if (!isPulsing) {
            animationHandler = Handler()
            animationRunnable = object : Runnable {
                override fun run() {
                    if (isPulsing) {
                        // Start the first ripple that is not currently animating
                        for (ripple in ripples) {
                            if (!ripple.isRunning) {
                                ripple.startAnimation(ripple.rippleAnimation)
                                break
                            }
                        }

                        // pulseInterval is read again on every tick, so a new heart rate applies
                        // from the next pulse.
                        animationHandler.postDelayed(this, pulseInterval.toLong())
                    }
                }
            }

            // The first ripple appears one interval after start, not at once.
            animationHandler.postDelayed(animationRunnable, pulseInterval.toLong())
            isPulsing = true
        }
    }

    fun stop() {
        if (isPulsing) {
            isPulsing = false
            // Only the pending tick is removed; ripples already animating play to the end.
            animationHandler.removeCallbacks(animationRunnable)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val height = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        centerX = width * 0.5f
        centerY = height * 0.5f
        // For a 300x200 content area the center is (150, 100) and the radius is 100.
        maxRadius = (if (width > height) height else width) * 0.5f

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // Milliseconds between two pulses for the given beats per minute
    fun setHeartRate(heartRate: Int) {
        // At 75 bpm, 75 / 60 = 1.25 and 1000 / 1.25 = 800 ms.
        this.pulseInterval = (1000 / (heartRate / 60f)).roundToInt()
    }

    fun setZone(zone: HeartRateZone?) {
        // A null zone falls back to gray.
        paint.color = zone?.color ?: Color.GRAY
    }

    companion object {
        private const val MAX_RIPPLE_COUNT = 10
        private const val ANIMATION_DURATION = 2000
    }
}
