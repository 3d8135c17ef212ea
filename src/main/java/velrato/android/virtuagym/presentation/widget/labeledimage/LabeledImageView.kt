/*
 * Stacks an icon, a value and a label vertically, each centred, and exposes a setter for each
 * part.
 */
package velrato.android.virtuagym.presentation.widget.labeledimage

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * An icon above a value and its label, such as the participants or the goal of a challenge.
 */
class LabeledImageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val value = TextView(context)
    private val label = TextView(context)

    /**
     * The order of addView sets the top-to-bottom order: icon, value, label.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Centres the text inside each text view, so wrapped lines stay centred too.
        value.gravity = Gravity.CENTER
        label.gravity = Gravity.CENTER
        addView(icon)
        addView(value)
        addView(label)
    }

    fun setIcon(@DrawableRes iconId: Int) = icon.setImageResource(iconId)

    fun setValue(text: String) {
        value.text = text
    }

    /**
     * Same as setValue(String), but takes a string resource.
     */
    fun setValue(@StringRes textId: Int) = value.setText(textId)

    fun setLabel(text: String) {
        label.text = text
    }
}
