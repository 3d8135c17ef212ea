/*
 * A toggle option view that fills its title with the brand primary color and white text when
 * selected, or white with tertiary text color when not, and forwards taps on a click overlay to a
 * caller-supplied action. setState stores the selection, overlay visibility and action, then calls
 * updateColors to redraw from that state. The constructor injects primaryColor before its first
 * updateColors call, since updateColors reads that lateinit field.
 */
package velrato.android.common.presentation.widget.toggle

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.belvevia.certificatetransparency.tintWith
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.R
import javax.inject.Inject

class BrandAwareToggleOption @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : FrameLayout(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor
    private var selected = false
    private var clickOverlayVisible = false
    private var onClickAction: (() -> Unit)? = null

    init {
        inflate(R.layout.widget_brand_aware_toggle, true)

        // In edit mode primaryColor is never injected, so injection, coloring and the click
        // listener are all skipped to avoid touching the uninitialized lateinit field.
        if (!isInEditMode) {
            CommonInjector.injectorFor(this).inject(this)
            updateColors()
            // The listener reads onClickAction at tap time, so a later setState swaps the action
            // without registering a new listener.
            findViewById<View>(R.id.click_overlay).setOnClickListener { onClickAction?.invoke() }
        }
    }

    private fun updateColors() {
        val fillColor = if (selected) primaryColor.getColor() else Color.WHITE
        val fontColor = if (selected) Color.WHITE else ContextCompat.getColor(context, R.color.fg_text_tertiary)

        val tvOptionTitle = findViewById<AppCompatTextView>(R.id.option_title)
        // Mutating first keeps the tint on this view's background from spreading to other views
        // that share the same drawable resource.
        val background = tvOptionTitle.background.mutate()

        background.tintWith(fillColor)
        findViewById<AppCompatTextView>(R.id.option_title).setTextColor(fontColor)

        val clickOverlay = findViewById<View>(R.id.click_overlay)
        if (clickOverlayVisible) clickOverlay.visible()
        else clickOverlay.gone()
    }

    fun setState(isSelected: Boolean, isOverlayHidden: Boolean, onClick: (() -> Unit)?) {
        selected = isSelected
        // An unselected option always shows the overlay. A selected one shows it only when
        // isOverlayHidden is false. For example, setState(true, true, f) hides it, while
        // setState(false, true, f) still shows it.
        clickOverlayVisible = if (isSelected) {
            !isOverlayHidden
        } else {
            true
        }
        onClickAction = onClick
        updateColors()
    }

    fun setText(text: String) {
        findViewById<AppCompatTextView>(R.id.option_title).text = text
    }
}
