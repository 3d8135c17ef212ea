/*
 * Extends the Material Slider to paint round dots at step positions along the track and a white
 * dot over the thumb, all sized from the thumb radius. The init block takes the brand primary
 * colour from the injector to tint the thumb and reads the dot colour from the StepSlider
 * styleable attributes. onDraw recomputes the dot positions on every frame and draws them beneath
 * the slider's own rendering, then adds the white dot on top.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.level.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.belvevia.certificatetransparency.readStyledAttributes
import com.google.android.material.slider.Slider
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlin.math.min

class StepSlider constructor(context: Context, attributeSet: AttributeSet) : Slider(context, attributeSet) {

    @Inject lateinit var primaryColor: PrimaryColor

    private var tickPositions = FloatArray(0)
    private var tickPaint: Paint = Paint()
    private var thumbPaint: Paint = Paint()

    init {
        val injector = Injector.viewComponent(this) as DaggerFitnessViewComponent
        primaryColor = injector.applicationComponent.primaryColor()
        thumbTintList = ColorStateList.valueOf(primaryColor.color)
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.strokeCap = Paint.Cap.ROUND
        // This width is later passed as the radius in drawCircle, so the white dot's radius is
        // half the thumb radius.
        thumbPaint.strokeWidth = thumbRadius * 0.5F
        thumbPaint.color = Color.WHITE
        tickPaint.style = Paint.Style.STROKE
        tickPaint.strokeCap = Paint.Cap.ROUND
        // With a round cap, drawPoints renders each tick as a dot whose diameter is this width.
        tickPaint.strokeWidth = thumbRadius * 1.5F
        attributeSet.readStyledAttributes(context, R.styleable.StepSlider) {
            // Reads the first StepSlider attribute; the default 0 is a fully transparent ARGB
            // colour.
            tickPaint.color = getInt(0, 0)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Draw a dot for every step on the track, limited to what fits on its width.
        val calculatedSize = ((valueTo - valueFrom) / stepSize + 1).toInt()
        // Allows one dot per two track heights: a 400 px track that is 20 px high fits at most 11.
        val maxNumberOfTicks = (trackWidth / (2 * trackHeight) + 1).toInt()
        val tickSize = min(calculatedSize, maxNumberOfTicks)
        // Each tick takes an x and a y slot, and the array is reallocated only when the tick count
        // changes.
        if (tickPositions.isEmpty() || tickPositions.size != tickSize * 2) {
            tickPositions = FloatArray(tickSize * 2)
        }
        // Dividing by tickSize - 1 puts the first dot at the left padding and the last at the far
        // end of the track.
        val distanceBetweenTicks = trackWidth.toFloat() / (tickSize - 1)
        var currentTickValue: Float
        val yPos = height.toFloat() / 2
        for (i in 0 until tickSize * 2 step 2) {
            // With a spacing of 100, i = 4 is tick 2, which lands at 200 plus the side padding.
            currentTickValue = (i / 2) * distanceBetweenTicks + trackSidePadding
            tickPositions[i] = currentTickValue
            tickPositions[i + 1] = yPos
        }
        canvas.drawPoints(tickPositions, 0, tickPositions.size, tickPaint)
        // Calling super after the dots makes the track and thumb paint over them.
        super.onDraw(canvas)
        // With value 2, valueTo 4 and a 400 px track, x is 200 plus the padding, which places the
        // dot on the thumb for a range starting at 0.
        canvas.drawCircle(trackSidePadding + value * (trackWidth / valueTo), height.toFloat() / 2, thumbPaint.strokeWidth, thumbPaint)
    }
}
