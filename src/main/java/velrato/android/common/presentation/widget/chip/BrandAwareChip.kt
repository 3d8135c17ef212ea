package velrato.android.common.presentation.widget.chip

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A chip outlined in the brand's accent color.
 */
class BrandAwareChip(context: Context, attributeSet: AttributeSet?) : Chip(context, attributeSet) {

    @Inject lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).injectBrandAwareChip(this)
            chipStrokeColor = ColorStateList.valueOf(accentColor.getColor())
        }
    }
}
