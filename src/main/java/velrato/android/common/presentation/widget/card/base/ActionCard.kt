/*
 * Inflates a single-button action card into itself, injects AccentColor and tints the button text
 * with it; both constructors run the same init. Each setter looks up a child of the inflated
 * layout by id, so none of them may be called before init has inflated it.
 */
package velrato.android.common.presentation.widget.card.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.gone
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.features.common.R
import javax.inject.Inject

class ActionCard : ConstraintLayout {
    @Inject
    lateinit var accentColor: AccentColor

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    fun init(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.widget_action_card, this, true)
        // Injection must run before the next line, because reading the lateinit accentColor
        // earlier throws.
        CommonInjector.getViewComponent(this).inject(this)
        this.setTextColor(accentColor.getColor())
    }

    /**
     * Hides the chevron image rather than showing it.
     */
    fun setupChevron() {
        val chevron = findViewById<BrandAwareImageView>(R.id.chevron)
        chevron.gone()
    }

    /**
     * Sets the listener on the card view and then forces it clickable.
     */
    fun setCardClickListener(listener: (View) -> Unit) {
        val actionCard = findViewById<CardView>(R.id.bottom_action_button)
        actionCard.setOnClick(listener)
        (findViewById<View?>(R.id.bottom_action_button) as CardView).setClickable(true)
    }

    fun setText(@StringRes textId: Int) {
        (findViewById<TextView>(R.id.bottom_action_button_text)).setText(textId)
    }

    /**
     * Takes a resolved color value, as init passes accentColor.getColor(), not a color resource
     * id.
     */
    fun setTextColor(colorId: Int) {
        (findViewById<TextView>(R.id.bottom_action_button_text)).setTextColor(colorId)
    }

    /**
     * Expects Gravity flags such as Gravity.CENTER.
     */
    fun setTextGravityAlignment(gravitiyAlignment: Int) {
        val buttonText = findViewById<TextView>(R.id.bottom_action_button_text)
        buttonText.setGravity(gravitiyAlignment)
    }

    fun setText(text: String) {
        val buttonText = findViewById<TextView>(R.id.bottom_action_button_text)
        buttonText.setText(text)
    }
}
