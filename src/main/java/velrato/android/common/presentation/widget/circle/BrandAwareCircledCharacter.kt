/*
 * Draws a string of text centred inside a colour-tinted ring, over a second circle drawable. init
 * injects primaryColor, reads the character, colour and size from styled attributes, loads both
 * drawables and builds the TextPaint. updatePaint then caches the text width and font bottom that
 * onDraw uses to place the text. setCharacter and setColor rerun updatePaint so that these cached
 * measurements follow the new text or colour.
 */
package velrato.android.common.presentation.widget.circle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.belvevia.certificatetransparency.dpToPx
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.R
import javax.inject.Inject

class BrandAwareCircledCharacter(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    private var character: String? = null

    private var color: Int = 0
    private lateinit var textPaint: TextPaint
    private var textSize: Float = 0f
    private var textWidth: Float = 0.toFloat()
    private var descent: Float = 0.toFloat()
    var drawable: Drawable? = null
    private var paddingDrawable: Drawable? = null

    init {
        CommonInjector.getViewComponent(this).inject(this)
        color = primaryColor.color

        val typedArray = this.context.obtainStyledAttributes(
                attrs, R.styleable.BrandAwareCircledCharacter, 0, 0
        )

        character = typedArray.getString(R.styleable.BrandAwareCircledCharacter_circledCharacterCharacter)
        // The circledCharacterColor attribute, defaulting to black, is read only when the primary
        // colour is 0, so a nonzero primary colour always overrides it.
        if (color == 0) {
            color = typedArray.getColor(
                    R.styleable.BrandAwareCircledCharacter_circledCharacterColor,
                    Color.BLACK
            )
        }
        // Without the size attribute, textSize keeps its initial value of 0.
        textSize = typedArray.getDimension(R.styleable.BrandAwareCircledCharacter_circledCharacterSize, textSize)
        drawable = ResourcesCompat.getDrawable(this.context.resources, R.drawable.white_ring, null)
        paddingDrawable = ResourcesCompat.getDrawable(this.context.resources, R.drawable.white_circle_padding, null)
        // Recycled after the last attribute read, so the TypedArray must not be used past this
        // point.
        typedArray.recycle()
        textPaint = TextPaint()
        textPaint.flags = Paint.ANTI_ALIAS_FLAG
        textPaint.textAlign = Paint.Align.LEFT
        // Must run after textPaint is created, because updatePaint writes to it and measures the
        // character with it.
        updatePaint()
    }

    /**
     * Update the text paint object when the attributes for text
     * paint are changed.
     */
    fun updatePaint() {
        // Update TextPaint and text measurements.
        textPaint.textSize = textSize
        textPaint.color = color
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_semi_bold)

        // A null character is measured as the empty string, which gives a width of 0.
        textWidth = textPaint.measureText(character ?: "")
        val fm = textPaint.fontMetrics
        // The font's bottom extent below the baseline is kept as descent and used by onDraw to
        // centre the text vertically.
        descent = fm.bottom
    }

    fun getCharacter(): String? = character

    fun setCharacter(character: String?) {
        this.character = character
        updatePaint()
    }

    fun getColor(): Int = color

    fun setColor(color: Int) {
        this.color = color
        updatePaint()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A fixed offset of 3 dp, converted to pixels, pushes the baseline further down.
        val espace = 3f.dpToPx(context)
        val widthView = width
        val heightView = height
        drawable?.let {
            it.setBounds(0, 0, widthView, heightView)
            val wrappedDrawable = DrawableCompat.wrap(it)
            // The ring takes the current color as its tint; the padding circle is then drawn
            // untinted on top with the same bounds.
            DrawableCompat.setTint(wrappedDrawable, color)
            it.draw(canvas)
        }
        paddingDrawable?.let {
            it.setBounds(0, 0, widthView, heightView)
            it.draw(canvas)
        }
        // No character set draws no text. It centres the glyph horizontally: width 100 and
        // textWidth 20 give x = 40. With height 100 and descent 10, the baseline is espace + 55.
        canvas.drawText(character ?: "", (widthView - textWidth) / 2, espace + (heightView + descent) / 2, textPaint)
    }

    companion object {
    }
}
