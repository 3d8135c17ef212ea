/*
 * Draws a circular progress arc that starts at the top and grows clockwise, with an optional
 * centered percentage label. The constructor reads XML attributes for stroke, colors, duration and
 * initial progress. setProgress animates the arc through a ValueAnimator whose updates write
 * sweepAngle and invalidate. onDraw then turns sweepAngle into the arc and label, so sweepAngle is
 * the one value shared between animation and drawing.
 */
package velrato.android.common.presentation.widget.circularprogressbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.belvevia.certificatetransparency.readStyledAttributes
import velrato.android.features.common.R

public class CircularProgressBar : View {
    private lateinit var paint: Paint
    private var showText: Boolean = false

    private var showRoundedCorners: Boolean = false

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Arc length in degrees; progress maps linearly, 3.6 degrees per unit, so progress 25 gives
     * 90.
     */
    private var sweepAngle = 0f

    /**
     * Only used when strictly between 0 and 1, as a fraction of view width; otherwise strokeWidth
     * applies.
     */
    private var strokeWidthPercentage: Float = 0f

    /**
     * Canvas angles start at three o'clock and run clockwise, so -90 puts the arc's start at
     * twelve o'clock.
     */
    private val startAngle: Float = -90f
    private val totalAngle: Float = 360f
    private var strokeWidth = 20f
    public var animationDuration = 400L
    private val maxProgress = 100

    // Gradient to be used for showing the progress. If this is empty, the progressColor
    // will be used instead for the entire progress
    private var gradient: IntArray = intArrayOf()
    private var progressColor: Int = Color.WHITE
    private var textColor: Int = Color.WHITE

    public var interpolator: Interpolator = LinearInterpolator()

    private var animator: ValueAnimator? = null

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        attrs.readStyledAttributes(this.context, R.styleable.CircularProgressBar) {
            strokeWidth = getDimension(R.styleable.CircularProgressBar_stroke_width, 20f)
            strokeWidthPercentage = getFloat(R.styleable.CircularProgressBar_stroke_width_percentage, 0f)
            animationDuration =
                getInt(R.styleable.CircularProgressBar_animation_duration, 400).toLong()
            showText = getBoolean(R.styleable.CircularProgressBar_show_text, false)
            showRoundedCorners = getBoolean(R.styleable.CircularProgressBar_show_rounded_corners, false)
            progressColor = getColor(R.styleable.CircularProgressBar_progress_color, Color.WHITE)
            textColor = getColor(R.styleable.CircularProgressBar_text_color, Color.WHITE)
            // Sets the arc directly, without animation, so the initial progress shows on first
            // draw.
            sweepAngle = totalAngle / maxProgress * getFloat(R.styleable.CircularProgressBar_progress, 0f)
        }
    }

    public fun setProgress(
        progress: Float,
        onEndAction: () -> Unit = {},
        startDelay: Long = 0L,
        duration: Long = animationDuration
    ) {
        // A running animator is cancelled first; the new one starts from its cancel callback, so
        // it begins at the sweepAngle the old one stopped at.
        animator?.let { anim ->
            if (anim.isStarted) {
                // This listener stays on the old animator; Android calls onAnimationEnd after
                // onAnimationCancel, so the old onEndAction still runs as well.
                anim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        startAnimator(progress, startDelay, onEndAction, duration)
                    }
                })
                anim.cancel()
            } else {
                startAnimator(progress, startDelay, onEndAction, duration)
            }
        } ?: startAnimator(progress, startDelay, onEndAction, duration)
    }

    private fun startAnimator(progress: Float, startDelay: Long, onAnimationEnd: () -> Unit, animationDuration: Long = this.animationDuration) {
        // A target of zero restarts the animation from an empty arc.
        if (progress == 0f) {
            sweepAngle = 0f
        }

        // Starting from the current sweepAngle lets a new target continue smoothly from wherever
        // the arc is drawn.
        val startValue = sweepAngle
        val endValue = totalAngle / maxProgress * progress

        val newAnimator = ValueAnimator.ofFloat(startValue, endValue).apply {
            duration = animationDuration
            this.startDelay = startDelay
            interpolator = this@CircularProgressBar.interpolator
            addUpdateListener { animation ->
                sweepAngle = (animation.animatedValue as Float).let { if (it.isNaN()) 0f else it }
                invalidate()
            }
            val endAction = onAnimationEnd
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    endAction()
                }
            })
        }
        // Kept so a later setProgress can detect and cancel this run.
        animator = newAnimator
        newAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewWidth = width
        viewHeight = height
        var stroke = strokeWidth

        // Example: width 200 and percentage 0.1 give a 20 pixel stroke.
        if (strokeWidthPercentage > 0f && strokeWidthPercentage < 1f) {
            stroke = viewWidth * strokeWidthPercentage
        }

        // The circle uses the smaller side, so it fits inside the top-left square of a non-square
        // view.
        val circleContainer = minOf(viewHeight, viewWidth)

        // Insetting by half the stroke keeps the full stroke width inside the bounds instead of
        // clipping it at the edges.
        val arc = RectF(
            stroke / 2f,
            stroke / 2f,
            circleContainer - (stroke / 2f),
            circleContainer - (stroke / 2f)
        )

        if (gradient.isNotEmpty()) {
            paint.shader = SweepGradient(
                width.toFloat() * 0.5f, height.toFloat() * 0.5f,
                gradient, null
            )
        } else {
            paint.color = progressColor
        }
        paint.strokeWidth = stroke
        paint.isAntiAlias = true
        paint.strokeCap = if (showRoundedCorners) Paint.Cap.ROUND else Paint.Cap.BUTT
        paint.style = Paint.Style.STROKE
        canvas.drawArc(arc, startAngle, sweepAngle, false, paint)
        if (showText) {
            paint.textSize = minOf(viewHeight, viewWidth) / 5f
            paint.textAlign = Paint.Align.CENTER
            paint.strokeWidth = 0f
            paint.color = textColor
            val xPos = canvas.width * 0.5f
            // Subtracting half of ascent plus descent moves the baseline so the glyphs are
            // centered vertically rather than sitting on the midline.
            val yPos = canvas.height * 0.5f - ((paint.descent() + paint.ascent()) * 0.5f)
            // The percentage is derived back from the animated angle, so 90 degrees shows "25 %"
            // and the label follows the animation.
            canvas.drawText("${((sweepAngle * maxProgress) / totalAngle).toInt()} %", xPos, yPos, paint)
        }
    }

    public fun setColor(color: Int) {
        // The view is not invalidated here; the new color shows on the next draw.
        progressColor = color
    }

    public fun setGradient(colors: IntArray) {
        val length = colors.size
        if (length > 1) {
            // Repeating the first color closes the sweep, so the colors meet without a hard seam
            // where the circle wraps. Arrays with fewer than two colors leave the current gradient
            // unchanged.
            gradient = colors.plus(colors.first())
        }
    }
}
