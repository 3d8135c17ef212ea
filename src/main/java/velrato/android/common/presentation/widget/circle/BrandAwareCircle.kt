/*
 * Shows a circle background tinted with an injected brand colour. In edit mode injection is
 * skipped and a fixed red filter is shown instead. Otherwise the view is injected and filtered at
 * once, and onDraw reapplies the filter on each draw so that later colour changes appear.
 */
package velrato.android.common.presentation.widget.circle

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.belvevia.certificatetransparency.usesPrimaryColor
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.R
import javax.inject.Inject

class BrandAwareCircle(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var primaryColor: PrimaryColor

    /**
     * Read once from the attributes in init; when true the primary colour replaces the accent
     * colour.
     */
    private var usePrimaryColor: Boolean = false

    init {
        setBackgroundResource(R.drawable.white_circle)
        usePrimaryColor = attrs.usesPrimaryColor(getContext())

        if (isInEditMode) {
            background.setColorFilter(resources.getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP)
        } else {
            // Injection must come before updateColorFilter, which reads the lateinit colour fields
            // and would throw if they were still unset.
            CommonInjector.getViewComponent(this).inject(this)
            updateColorFilter()
        }
    }

    fun updateColorFilter() {
        var color = accentColor.color
        if (usePrimaryColor) {
            color = primaryColor.color
        }
        background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isInEditMode) {
            updateColorFilter()
        }
    }
}
