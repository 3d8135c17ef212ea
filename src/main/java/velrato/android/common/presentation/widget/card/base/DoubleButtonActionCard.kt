/*
 * Inflates a two-button action card into itself, injects AccentColor in init and tints both button
 * labels with it. Only a Context constructor exists, so the view is built in code rather than
 * inflated from XML. The public methods set text and click listeners per button by looking up ids
 * in the inflated layout, and styleLeftButton turns the left button into a filled one.
 */
package velrato.android.common.presentation.widget.card.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.belvevia.certificatetransparency.setOnClick
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.R
import javax.inject.Inject

class DoubleButtonActionCard(context: Context) :
    RelativeLayout(context) {
    @Inject
    lateinit var accentColor: AccentColor

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_double_button_action_card, this, true)
        // Must precede the color calls below; accentColor is lateinit and throws if read before
        // injection.
        CommonInjector.getViewComponent(this).inject(this)
        setLeftButtonTextColor(accentColor.getColor())
        setRightButtonTextColor(accentColor.getColor())
    }

    private fun setLeftButtonTextColor(colorId: Int) {
        (findViewById<TextView>(R.id.bottom_left_action_button_text)).setTextColor(colorId)
    }

    private fun setRightButtonTextColor(colorId: Int) {
        (findViewById<TextView>(R.id.bottom_right_action_button_text)).setTextColor(colorId)
    }

    fun styleLeftButton() {
        // Swaps the scheme for the left button: white text on an accent-coloured background, while
        // the right button keeps accent-coloured text.
        this.setLeftButtonTextColor(getResources().getColor(R.color.white))
        (findViewById<CardView>(R.id.bottom_left_action_button)).setCardBackgroundColor(accentColor.getColor())
    }

    /**
     * The card is made clickable explicitly after the listener is attached.
     */
    fun setLeftButtonClickListener(listener: (View) -> Unit) {
        (findViewById<CardView>(R.id.bottom_left_action_button)).setOnClick(listener)
        (findViewById<View?>(R.id.bottom_left_action_button) as CardView).setClickable(true)
    }

    fun setLeftButtonText(@StringRes textId: Int) {
        (findViewById<TextView>(R.id.bottom_left_action_button_text)).setText(textId)
    }

    fun setRightButtonClickListener(listener: (View) -> Unit) {
        (findViewById<CardView>(R.id.bottom_right_action_button)).setOnClick(listener)
        (findViewById<View?>(R.id.bottom_right_action_button) as CardView).setClickable(true)
    }

    fun setRightButtonText(@StringRes textId: Int) {
        (findViewById<TextView>(R.id.bottom_right_action_button_text)).setText(textId)
    }
}
