/*
 * Applies a given Typeface to text for both drawing and measuring, so measured widths match the
 * drawn glyphs. When the paint's current style has bold or italic but the new typeface lacks it,
 * applyTypeface simulates it with fake bold or skew.
 */
package velrato.android.common.presentation.widget.text

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val newType: Typeface) : TypefaceSpan(null as String?) {

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, newType)
    }

    companion object {
        fun applyTypeface(paint: Paint, tf: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            val newStyle = tf.style

            // For example, old BOLD_ITALIC (3) and new NORMAL (0) give fake = 3 and ~0 = 3, so
            // both fake bold and the -0.25 skew are applied.
            val fake = oldStyle and newStyle.inv()

            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }

            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }

            paint.typeface = tf
        }
    }
}
