/*
 * Button with white text that draws a left-to-right two-colour gradient with rounded corners when
 * both gradient attributes are set, and otherwise keeps its themed background. Calling
 * setAsOutlined later replaces the background with a rounded stroked drawable and matches the text
 * colour to it.
 */
package velrato.android.common.presentation.widget.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.Button
import androidx.annotation.ColorRes
import com.belvevia.certificatetransparency.readStyledAttributes
import velrato.android.features.common.R

class GradientButton(context: Context, attrs: AttributeSet) : Button(context, attrs) {
    private var leftGradient: Int = 0
    private var rightGradient: Int = 0

    init {
        attrs.readStyledAttributes(context, R.styleable.GradientButton) {
            leftGradient = getColor(R.styleable.GradientButton_left_gradient, 0)
            rightGradient = getColor(R.styleable.GradientButton_right_gradient, 0)
        }

        // A colour of zero counts as unset, so both must be non-zero. Each is formatted as
        // eight-digit hex and parsed back; for example, 0xFF112233 becomes #ff112233.
        if (leftGradient != 0 && rightGradient != 0) {
            val sLeft = "#" + "%08x".format(leftGradient)
            val sRight = "#" + "%08x".format(rightGradient)
            val gd = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor(sLeft), Color.parseColor(sRight))
            )
            gd.cornerRadius = resources.getDimension(R.dimen.rounded_button_corner_radius)
            background = gd
        }
        setTextColor(Color.WHITE)
    }

    private fun setBackgroundOutline(color: Int) {
        val gd = GradientDrawable()
        gd.cornerRadius = resources.getDimension(R.dimen.rounded_button_corner_radius)
        gd.setStroke(resources.getDimension(R.dimen.rounded_button_stroke_width).toInt(), color)
        background = gd
    }

    fun setAsOutlined(@ColorRes colorId: Int) {
        // The colour is resolved from a resource id without a theme; an unknown id throws
        // Resources.NotFoundException.
        val color = resources.getColor(colorId)
        setTextColor(color)
        setBackgroundOutline(color)
    }
}
