package velrato.android.common.presentation.widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.belvevia.certificatetransparency.usesPrimaryColor
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Subclass of ImageView that tints the drawable with the brand's accent color, or with the brand's
 * primary color if the layout attributes ask for it.
 */
class BrandAwareImageView(context: Context, attributeSet: AttributeSet?) : AppCompatImageView(context, attributeSet) {

    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var primaryColor: PrimaryColor

    private var appliedColor = 0
    private var usePrimaryColor = false

    init {
        // usesPrimaryColor is an extension on the nullable attribute set; its result decides whether
        // primaryColor replaces accentColor when drawing.
        usePrimaryColor = attributeSet.usesPrimaryColor(context)
        // Layout previews skip injection, so a fixed tint stands in and onDraw skips the unset
        // colors.
        if (isInEditMode()) {
            setColorFilter(resources.getColor(android.R.color.holo_blue_light), PorterDuff.Mode.SRC_ATOP)
        } else {
            CommonInjector.getViewComponent(this).inject(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode()) return
        var color = accentColor.getColor()
        if (usePrimaryColor) {
            color = primaryColor.getColor()
        }
        // Only a changed color is applied, because setColorFilter invalidates the view and would
        // otherwise trigger onDraw again on every frame.
        if (appliedColor != color) {
            appliedColor = color
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
