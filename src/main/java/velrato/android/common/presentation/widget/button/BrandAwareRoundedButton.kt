/*
 * Material button whose colours come from XML attributes and, when branding is on, from an
 * injected AccentColor. The init block reads the styled attributes first, then injects
 * dependencies outside the layout editor, then applies one of two looks. The outlined look has a
 * stroke, an optional background tint, and accent text and stroke. The filled look has white text
 * on an accent tint.
 */
package velrato.android.common.presentation.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import com.belvevia.certificatetransparency.readStyledAttributes
import com.google.android.material.button.MaterialButton
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.R
import javax.inject.Inject

class BrandAwareRoundedButton(context: Context, attrs: AttributeSet) : MaterialButton(context, attrs) {
    @Inject
    lateinit var accentColor: AccentColor
    private var outlined: Boolean = false
    private var useBranding: Boolean = true
    private var outlinedBackgroundColor: Int = 0
    private var strokeColor: Int = 0

    init {
        attrs.readStyledAttributes(context, R.styleable.BrandAwareRoundedButton) {
            outlined = getBoolean(R.styleable.BrandAwareRoundedButton_is_outlined, false)
            useBranding = getBoolean(R.styleable.BrandAwareRoundedButton_use_branding, true)
            outlinedBackgroundColor = getColor(R.styleable.BrandAwareRoundedButton_outlined_background_color, 0)
            strokeColor = getColor(R.styleable.BrandAwareRoundedButton_strokeColor, 0)
        }

        // Injection is skipped in the layout editor, where accentColor stays uninitialised; the
        // branded branches below are therefore skipped there as well.
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
        }
        // In the outlined branch, an explicit strokeColor attribute is applied after the accent
        // stroke, so it wins over branding. For example, a red strokeColor gives a red stroke with
        // accent-coloured text.
        if (outlined) {
            strokeWidth = resources.getDimension(R.dimen.rounded_button_stroke_width).toInt()
            // Zero is the attribute default and means no background tint; a fully transparent
            // colour is also zero and is ignored the same way.
            if (outlinedBackgroundColor != 0) {
                ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(outlinedBackgroundColor))
            }
            if (useBranding && !isInEditMode) {
                setTextColor(accentColor.color)
                setStrokeColor(ColorStateList.valueOf(accentColor.color))
            }

            if (strokeColor != Color.TRANSPARENT) {
                setStrokeColor(ColorStateList.valueOf(strokeColor))
            }

        } else if (useBranding && !isInEditMode) {
            setTextColor(Color.WHITE)
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(accentColor.color))
        }
    }

}
