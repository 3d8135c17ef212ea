/*
 * Tints this radio button with a brand color, picking primary or accent from a flag read from the
 * layout attributes at construction. In the layout editor it uses a fixed holo blue and skips
 * injection; otherwise the injector fills both lateinit colors and every onDraw reapplies the
 * chosen tint after the normal draw.
 */
package velrato.android.common.presentation.widget.radio

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.widget.CompoundButtonCompat

import com.belvevia.certificatetransparency.usesPrimaryColor

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector

import javax.inject.Inject

class BrandAwareRadioButtonView (context: Context, attrs: AttributeSet) : AppCompatRadioButton(context, attrs) {
    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var primaryColor: PrimaryColor

    private var usePrimaryColor = attrs.usesPrimaryColor(context)

    init {
        if (isInEditMode) {
            setColor(resources.getColor(android.R.color.holo_blue_light))
        } else {
            CommonInjector.getViewComponent(this).inject(this)
        }
    }

    private fun setColor(color: Int) {
        CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(color))
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The lateinit colors are never injected in edit mode, so reading them here would throw.
        if (isInEditMode) return

        val color = if (usePrimaryColor) primaryColor else accentColor
        setColor(color.color)
    }
}
