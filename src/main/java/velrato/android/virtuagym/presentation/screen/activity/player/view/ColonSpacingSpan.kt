package velrato.android.virtuagym.presentation.screen.activity.player.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Draws a colon of a time value (like 01:30) narrower than the font does, raised to the middle of
 * the digits, so the digits read as one group.
 */
class ColonSpacingSpan : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) * WIDTH_FACTOR).roundToInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val offset = (paint.measureText(text, start, end) * (1 - WIDTH_FACTOR)) / 2
        canvas.drawText(text, start, end, x - offset, y - paint.textSize * RAISE_FACTOR, paint)
    }

    companion object {
        private const val WIDTH_FACTOR = 0.6f
        private const val RAISE_FACTOR = 0.05f
    }
}
